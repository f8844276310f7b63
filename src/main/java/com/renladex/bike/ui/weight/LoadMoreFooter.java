/*
 * A text footer driven by a small state machine: startLoad and loaded allow a tap, while loading
 * and noMore block it. Each state method sets the text and the flag, then notifies OnLoadMore. A
 * tap calls loading, whose OnLoading callback is where the owner fetches, ending with loaded or
 * noMore.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.renladex.bike.R;

/**
 * List footer that shows the load-more state (start, loading, loaded, no more) and reports each
 * change to its OnLoadMore. A tap in the start or loaded state starts loading.
 */
public class LoadMoreFooter extends AppCompatTextView {

    public interface OnLoadMore {
        void OnStartLoad();

        void OnLoading();

        void OnLoaded();

        void OnNoMore();
    }

    private OnLoadMore mOnLoadMore;
    /**
     * False until startLoad or loaded runs, so taps before that do nothing.
     */
    private boolean mCanLoad;

    public LoadMoreFooter(Context context) {
        this(context, null);
    }

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setOnClickListener(v -> {
            // A tap while loading or after noMore is ignored, so no second fetch starts.
            if (mCanLoad) loading();
        });
    }

    public void setOnLoadMore(OnLoadMore onLoadMore) {
        mOnLoadMore = onLoadMore;
    }

    public void startLoad() {
        setText(R.string.load_more_start);
        mCanLoad = true;
        if (mOnLoadMore != null) mOnLoadMore.OnStartLoad();
    }

    public void loading() {
        setText(R.string.load_more_loading);
        mCanLoad = false;
        if (mOnLoadMore != null) mOnLoadMore.OnLoading();
    }

    public void loaded() {
        // Shows the same text as startLoad; only the callback differs.
        setText(R.string.load_more_start);
        mCanLoad = true;
        if (mOnLoadMore != null) mOnLoadMore.OnLoaded();
    }

    public void noMore() {
        setText(R.string.load_more_no_more);
        mCanLoad = false;
        if (mOnLoadMore != null) mOnLoadMore.OnNoMore();
    }
}
