// Stand-in for the sign-in library com.luluyou.loginlib: a small non-cancelable dialog with a spinner and a text.
package com.luluyou.loginlib.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.luluyou.loginlib.util.DimenUtil;

public class LoadingDialogWithText extends Dialog {
    private final TextView textView;

    public LoadingDialogWithText(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        int pad = DimenUtil.dpToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setPadding(pad, 0, 0, 0);
        textView.setText("加载中...");
        root.addView(textView);
        setContentView(root);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }
}
