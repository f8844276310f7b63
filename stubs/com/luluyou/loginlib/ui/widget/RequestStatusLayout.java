// Stand-in for the sign-in library com.luluyou.loginlib: holds a screen's normal layout and a loading indicator.
// setStateLoading(mode): mode 1 hides the normal layout while loading, any other mode keeps it shown under the spinner.
package com.luluyou.loginlib.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class RequestStatusLayout extends FrameLayout {
    private View normalView;
    private final ProgressBar loadingView;

    public RequestStatusLayout(Context context) {
        super(context);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setNormalLayoutRes(int layoutRes) {
        if (normalView != null) {
            removeView(normalView);
        }
        normalView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(normalView, 0);
    }

    public void setStateLoading(int mode) {
        loadingView.setVisibility(VISIBLE);
        loadingView.bringToFront();
        if (normalView != null) {
            normalView.setVisibility(mode == 1 ? INVISIBLE : VISIBLE);
        }
    }

    public void setStateNormal() {
        loadingView.setVisibility(GONE);
        if (normalView != null) {
            normalView.setVisibility(VISIBLE);
        }
    }
}
