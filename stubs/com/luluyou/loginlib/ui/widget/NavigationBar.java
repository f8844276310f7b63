// Stand-in for the sign-in library com.luluyou.loginlib: a title bar built in code: back mark, left views, title,
// right views. The back mark calls the activity's onBackPressed unless another listener is set.
package com.luluyou.loginlib.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luluyou.loginlib.util.DimenUtil;

public class NavigationBar extends LinearLayout {
    private final TextView backView;
    private final LinearLayout leftContainer;
    private final TextView titleView;
    private final LinearLayout rightContainer;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DimenUtil.dpToPx(context, 48));
        backView = new TextView(context);
        backView.setText("‹");
        backView.setTextSize(26);
        backView.setPadding(DimenUtil.dpToPx(context, 12), 0, DimenUtil.dpToPx(context, 12), 0);
        backView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        leftContainer = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        rightContainer = new LinearLayout(context);
        addView(backView);
        addView(leftContainer);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightContainer);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void hideBackView() {
        backView.setVisibility(GONE);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setVisibility(VISIBLE);
        backView.setOnClickListener(listener);
    }

    public void addLeftView(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        leftContainer.addView(view);
    }

    public void addRightView(int drawableRes, View.OnClickListener listener) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(drawableRes);
        addRightView(view, listener);
    }

    public TextView addRightView(String text, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(DimenUtil.dpToPx(getContext(), 12), 0, DimenUtil.dpToPx(getContext(), 12), 0);
        addRightView(view, listener);
        return view;
    }

    private void addRightView(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        rightContainer.addView(view);
    }
}
