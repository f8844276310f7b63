package com.renladex.bike.ui.ad;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renladex.bike.ui.adapter.AdImagePagerAdapter;

/**
 * One dot per page of the pager, put into the given container; the dot of the current page is
 * selected. The dot drawable is a selector on the selected state. With an infinite
 * AdImagePagerAdapter the dots follow its real count.
 */
public class MyPageIndicator implements ViewPager.OnPageChangeListener {
    protected final Context mContext;
    protected final LinearLayout mContainer;
    protected final ViewPager mPager;
    @DrawableRes
    protected final int mDotDrawable;

    public MyPageIndicator(Context context, LinearLayout container, ViewPager pager, @DrawableRes int dotDrawable) {
        mContext = context;
        mContainer = container;
        mPager = pager;
        mDotDrawable = dotDrawable;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the dots after the pager's data changed.
     */
    public void notifyDataSetChanged() {
        mContainer.removeAllViews();
        int count = getRealCount();
        int margin = (int) (3 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(mContext);
            dot.setImageResource(mDotDrawable);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = margin;
            mContainer.addView(dot, lp);
        }
        // A single page needs no indicator.
        mContainer.setVisibility(count > 1 ? LinearLayout.VISIBLE : LinearLayout.GONE);
        select(mPager.getCurrentItem());
    }

    private int getRealCount() {
        PagerAdapter adapter = mPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof AdImagePagerAdapter ? ((AdImagePagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    private void select(int position) {
        int count = mContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            mContainer.getChildAt(i).setSelected(i == position % count);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
