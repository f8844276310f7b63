/*
 * Shows a read-only list. onCreate wires an ArrayAdapter of plain strings to the list view and
 * requests the feedbacks once. When the answer arrives it appends one formatted line per item, and
 * errors go to ErrorCodeAction.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.FeedbacksResponse;
import com.renladex.bike.rx.ErrorCodeAction;

/**
 * The member's past feedback, opened from FeedbackActivity: one line each, time, bike code and text.
 */
public class FeedbackHistoryActivity extends BaseUiActivity {

    private ArrayAdapter<String> mAdapter;

    /**
     * Starts the screen with no extras; it needs none.
     */
    public static void launchFrom(Context context) {
        context.startActivity(new Intent(context, FeedbackHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_history);
        navigationBar.setTitleText(R.string.title_feedback_history);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = (ListView) findViewById(R.id.list_view);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.feedback_history_empty);
        // The empty text shows while the adapter holds nothing, which covers the wait, an error
        // and an empty answer.
        listView.setEmptyView(tvEmpty);
        listView.setAdapter(mAdapter);
        ApiClient.requestGetFeedbacks(this).subscribe(response -> {
            // A missing data or item list leaves the list empty.
            if (response.data != null && response.data.items != null) {
                for (FeedbacksResponse.Item item : response.data.items) {
                    // Null parts become empty strings; for example, bike code "A1" with
                    // description "Flat tyre" and no time gives "  A1  Flat tyre".
                    mAdapter.add((item.createdAt == null ? "" : item.createdAt.toString("yyyy-MM-dd HH:mm"))
                            + "  " + (item.bikeCode == null ? "" : item.bikeCode)
                            + "  " + (item.description == null ? "" : item.description));
                }
            }
        }, new ErrorCodeAction(getContext()));
    }
}
