/*
 * Feeds a ViewPager with ad pages. Each page is inflated from a layout the subclass names, its
 * drawee view is loaded with the ad's image URL, and a tap goes through AdClickListener to the
 * listener given to setAdImageListener. In infinite mode the pager gets a huge page count and
 * every position is mapped back onto the ad list by remainder.
 */
package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.util.ImageLoader;
import com.edog.ELibrary;

import java.util.List;

public abstract class AdImagePagerAdapter extends PagerAdapter {
    private boolean mInfiniteScroll;
    private Context mContext;
    private List<Ads> mAds;
    /**
     * Package-private so AdClickListener can read it on each click.
     */
    IClickAdImageListener mListener;

    static {
        ELibrary.getLibrary().i1("NDU5");
    }

    public AdImagePagerAdapter(Context context) {
        this(context, false);
    }

    public AdImagePagerAdapter(Context context, boolean infinite) {
        mContext = context;
        mInfiniteScroll = infinite;
    }

    public void setAdImageListener(IClickAdImageListener listener) {
        mListener = listener;
    }

    /**
     * Infinite scrolling with more than one ad pages on without end; the pages repeat the ads.
     */
    @Override public int getCount() {
        // With zero or one ad the real count is used, so a single ad never scrolls onto copies of
        // itself.
        return mInfiniteScroll && getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // With 3 ads, position 7 gives 7 % 3 = 1, the second ad; no ads means a count of 0, so no
        // page is requested.
        Ads ad = mAds.get(position % getRealCount());
        View view = LayoutInflater.from(mContext).inflate(getLayoutRes(), container, false);
        // The subclass's drawee id must name a SimpleDraweeView in its layout, or the cast fails.
        ImageLoader.displayImage((SimpleDraweeView) view.findViewById(getDraweeViewId()), ad.data.imageUrl);
        view.setOnClickListener(new AdClickListener(this, ad));
        container.addView(view);
        // The page view is its own key object, which is why isViewFromObject compares by identity
        // and destroyItem removes it directly.
        return view;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getRealCount() {
        return mAds == null ? 0 : mAds.size();
    }

    public void setData(List<Ads> ads) {
        mAds = ads;
        notifyDataSetChanged();
    }

    public List<Ads> getData() {
        return mAds;
    }

    @LayoutRes protected abstract int getLayoutRes();

    @IdRes protected abstract int getDraweeViewId();

    public interface IClickAdImageListener {
        void onClickAdImage(JumpKindData jumpData);
    }
}
