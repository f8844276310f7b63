// Stand-in for the XRecyclerView widget: a RecyclerView that asks its LoadingListener to refresh when the list,
// at its top, is pulled down, and to load more when a scroll stops at its last item (not while a load runs, nor
// after setNoMore(true)). Its empty view shows instead of the list while the adapter has no items.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float PULL_DISTANCE_DP = 64;

    private LoadingListener loadingListener;
    private View emptyView;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;
    private float downY = -1;
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            showEmptyView();
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setEmptyView(View view) {
        emptyView = view;
        showEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        showEmptyView();
    }

    private void showEmptyView() {
        if (emptyView != null) {
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** True: every item is loaded, so the end of the list asks for no more. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
    }

    public void refreshComplete() {
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** Sees the whole gesture, also while a row handles the touches. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0) {
            if (!canScrollVertically(-1) && loadingListener != null
                    && e.getRawY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                loadingListener.onRefresh();
            }
            downY = -1;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingListener != null && loadingMoreEnabled && !loadingMore && !noMore) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                loadingMore = true;
                loadingListener.onLoadMore();
            }
        }
    }
}
