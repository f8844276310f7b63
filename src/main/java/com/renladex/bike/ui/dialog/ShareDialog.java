/*
 * Share picker shown at the bottom of the screen, with two targets, WeChat session and WeChat
 * moments, each forwarding to a click handler supplied by the caller. show builds the dialog,
 * stores both handlers and shows it with the class's simple name as tag. ButterKnife binds the
 * layout's wechat and wechatmoments views to the two click methods, and onResume stretches the
 * window to full width at the bottom.
 */
package com.renladex.bike.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class ShareDialog extends DialogFragment {
    static {
        ELibrary.getLibrary().i1("NTc2");
    }

    private View.OnClickListener weChatSessionClickLister;
    private View.OnClickListener weChatTimeLineClickListener;

    public static ShareDialog show(FragmentManager fragmentManager, View.OnClickListener wehChatSession,
                            View.OnClickListener weChatTimeLine) {
        ShareDialog dialog = new ShareDialog();
        dialog.setWeChatSessionClickLister(wehChatSession);
        dialog.setWeChatTimeLineClickListener(weChatTimeLine);
        // The handlers live in plain fields, not arguments. A dialog the system recreates
        // therefore comes back with both set to null, and its buttons then only dismiss it.
        dialog.show(fragmentManager, ShareDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so size and gravity are applied again each time the dialog comes
        // back into view.
        setDialogSizeAndPosition();
    }

    /**
     * Full width, at the bottom of the screen.
     */
    private void setDialogSizeAndPosition() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setWeChatSessionClickLister(View.OnClickListener weChatSessionClickLister) {
        this.weChatSessionClickLister = weChatSessionClickLister;
    }

    public void setWeChatTimeLineClickListener(View.OnClickListener weChatTimeLineClickListener) {
        this.weChatTimeLineClickListener = weChatTimeLineClickListener;
    }

    @OnClick(R.id.wechat)
    public void onClickweChatSession(View v) {
        // Dismisses before calling the handler, so the handler runs with the dialog already
        // closing; with a null handler the click just closes it.
        dismiss();
        if (weChatSessionClickLister != null) {
            weChatSessionClickLister.onClick(v);
        }
    }

    @OnClick(R.id.wechatmoments)
    public void onClickweChatTimeLine(View v) {
        dismiss();
        if (weChatTimeLineClickListener != null) {
            weChatTimeLineClickListener.onClick(v);
        }
    }
}
