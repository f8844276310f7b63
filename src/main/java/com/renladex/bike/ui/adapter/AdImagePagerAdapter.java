package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.response.Ads;
import com.edog.ELibrary;

import java.util.List;

/**
 * Abstract pager for ad images. Subclasses supply the page layout and the id of the image view
 * inside it, so one adapter can serve differently styled banners.
 */
public abstract class AdImagePagerAdapter extends PagerAdapter {
    private boolean mInfiniteScroll;
    private Context mContext;
    private List<Ads> mAds;
    private IClickAdImageListener mListener;

    static {
        ELibrary.getLibrary().i1("NDU5");
    }

    /**
     * Defaults to non-infinite scrolling.
     */
    public AdImagePagerAdapter(Context context) {
        this(context, false);
    }

    /**
     * The infinite flag is fixed at construction; there is no setter for it.
     */
    public AdImagePagerAdapter(Context context, boolean infinite) {
        mContext = context;
        mInfiniteScroll = infinite;
    }

    public void setAdImageListener(IClickAdImageListener listener) {

    }

    @Override public int getCount() {
        return 0;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return false;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        return null;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {

    }

    public int getRealCount() {
        return 0;
    }

    public void setData(List<Ads> ads) {

    }

    public List<Ads> getData() {
        return null;
    }

    @LayoutRes protected abstract int getLayoutRes();

    @IdRes protected abstract int getDraweeViewId();

    /**
     * Implemented by the host screen to receive the jump data of a tapped ad image.
     */
    public interface IClickAdImageListener {
        void onClickAdImage(JumpKindData jumpData);
    }
}
