// Stand-in for Android-PullToRefresh: a layout around one refreshable view. A drag down at its start (or up at its
// end) past a distance asks the refresh listener to refresh (or to load more); no further pull is heard until
// onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float PULL_DISTANCE_DP = 64;

    private final T refreshableView;
    private OnRefreshListener2<T> refreshListener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        // The refreshable view is the only child here: this stub adds no header or footer loading
        // view, while the library shows one during a pull and a refresh.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && refreshListener != null && !refreshing) {
            float pulled = event.getY() - downY;
            float distance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
            // This stub has no mode, so a pull from either end is heard whenever the view is ready
            // for it; the library by default hears only the pull from the start unless its mode
            // allows the other end.
            if (pulled > distance && isReadyForPullStart()) {
                refreshing = true;
                refreshListener.onPullDownToRefresh(this);
            } else if (-pulled > distance && isReadyForPullEnd()) {
                refreshing = true;
                refreshListener.onPullUpToRefresh(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
