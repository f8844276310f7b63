/*
 * Loads page 1 of the messages into mMessages, mirrors it as title rows in a plain list adapter,
 * and updates both in place when a message is marked read. mMessages and the adapter stay in the
 * same order, so a tapped row position indexes straight into mMessages. showMessages must run
 * after any change to mMessages to keep the two in step.
 */
package com.renladex.bike.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.MessageResponse;
import com.renladex.bike.model.request.MessageRequest;
import com.renladex.bike.model.request.PutMessageRequest;
import com.renladex.bike.rx.ErrorCodeAction;
import com.luluyou.loginlib.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in member's messages, newest page first. Tapping one shows its content and marks it
 * read.
 */
public class MessageActivity extends BaseUiActivity {

    /**
     * Only page 1 is ever requested with this size, so a larger inbox is cut at this many rows.
     */
    private static final int PAGE_SIZE = 100;

    private ListView lvMessage;
    private View tvEmpty;
    private ArrayAdapter<String> mAdapter;
    /**
     * Source of every adapter row, in the same order, so list positions index it directly.
     */
    private final List<MessageResponse.Item> mMessages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        navigationBar.setTitleText(R.string.title_message);
        lvMessage = (ListView) findViewById(R.id.lv_message);
        tvEmpty = findViewById(R.id.empty);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvMessage.setAdapter(mAdapter);
        lvMessage.setOnItemClickListener((parent, view, position, id) -> readMessage(position));
        requestMessages();
    }

    private void requestMessages() {
        DialogUtil.showLoadingDialog(this);
        ApiClient.getMessage(MessageRequest.newInstance(1, PAGE_SIZE)).subscribe(response -> {
            DialogUtil.dismisLoading();
            // Cleared before filling so a repeated request replaces rows rather than appending;
            // missing data or items leaves it empty and shows the empty view.
            mMessages.clear();
            if (response.data != null && response.data.items != null) {
                mMessages.addAll(response.data.items);
            }
            showMessages();
        }, throwable -> {
            DialogUtil.dismisLoading();
            new ErrorCodeAction(this).call(throwable);
        });
    }

    private void showMessages() {
        mAdapter.clear();
        for (MessageResponse.Item item : mMessages) {
            // Unread titles get a "● " prefix, e.g. an unread "Refund" shows as "● Refund".
            mAdapter.add(item.isRead ? item.title : "● " + item.title);
        }
        // Toggled by hand here, since no empty view is set on the list.
        tvEmpty.setVisibility(mMessages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void readMessage(int position) {
        MessageResponse.Item item = mMessages.get(position);
        DialogUtil.showDialogOk(this, item.title, item.content, getString(R.string.i_konw), true, null);
        // Only unread items reach the server, while the dialog above opens either way. On success
        // the local flag flips and the rows are rebuilt, so the dot goes without reloading the
        // list.
        if (!item.isRead) {
            ApiClient.putMessageRead(PutMessageRequest.newInstance(item.id)).subscribe(response -> {
                item.isRead = true;
                showMessages();
            }, throwable -> new ErrorCodeAction(this).call(throwable));
        }
    }
}
