package com.renladex.bike.ui.report;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout that watches one descendant view: a touch that starts outside that view while it
 * is shown is reported to the listener, and when the listener returns true the touch is consumed.
 */
public class CustomLinearLayout extends LinearLayout {

    public interface OnViewOutsideTouchedListener {
        /**
         * @return true to consume the touch
         */
        boolean onViewOutsideTouched(View view);
    }

    private View mWatchedView;
    private OnViewOutsideTouchedListener mListener;
    private final Rect mRect = new Rect();
    private boolean mConsuming;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnViewOutsideTouchedListener(View view, OnViewOutsideTouchedListener listener) {
        mWatchedView = view;
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mConsuming = false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mWatchedView != null && mListener != null
                && mWatchedView.getVisibility() == View.VISIBLE) {
            mWatchedView.getGlobalVisibleRect(mRect);
            if (!mRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                mConsuming = mListener.onViewOutsideTouched(mWatchedView);
                return mConsuming;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch intercepted above is consumed to its end.
        return mConsuming || super.onTouchEvent(event);
    }
}
