// Stand-in for the XRecyclerView widget: a plain RecyclerView. The app sets no LoadingListener on it, so a
// pull or the end of the list asks for nothing, and the calls that end a refresh or a load have nothing to end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import android.support.v7.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
    }

    public void setNoMore(boolean noMore) {
    }

    public void refreshComplete() {
    }

    public void loadMoreComplete() {
    }
}
