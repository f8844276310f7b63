// Stand-in for the sign-in library com.luluyou.loginlib: base of the library's and the app's screens
// (loading dialog, snackbar, title bar manager, Rx subscriptions that end when the screen is destroyed).
package com.luluyou.loginlib.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luluyou.loginlib.util.DialogUtil;
import com.luluyou.loginlib.util.DimenUtil;

import rx.Observable;
import rx.subjects.PublishSubject;

public class BaseActivity extends FragmentActivity {
    private final PublishSubject<Void> destroyed = PublishSubject.create();
    private ActionBarManager actionBarManager;

    @Override
    protected void onDestroy() {
        destroyed.onNext(null);
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public void showLoadingDialog(Context context) {
        DialogUtil.showLoadingDialog(context);
    }

    public void dismisLoading() {
        DialogUtil.dismisLoading();
    }

    public ActionBarManager getActionBarManager() {
        if (actionBarManager == null) {
            actionBarManager = new ActionBarManager(this);
        }
        return actionBarManager;
    }

    /** Ends the subscription when this screen is destroyed. */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return source -> source.takeUntil(destroyed);
    }

    /** A bar at the bottom of the screen with the message and an action; it goes on the action or after 3.5 s. */
    public void showSnackbar(String message, String action, View.OnClickListener listener) {
        ViewGroup content = findViewById(android.R.id.content);
        int pad = DimenUtil.dpToPx(this, 12);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        bar.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        bar.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView button = new TextView(this);
        button.setTextColor(Color.rgb(0xFF, 0xC1, 0x07));
        button.setText(action);
        button.setOnClickListener(v -> {
            content.removeView(bar);
            if (listener != null) {
                listener.onClick(v);
            }
        });
        bar.addView(button);
        content.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(() -> content.removeView(bar), 3500);
    }
}
