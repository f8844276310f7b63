/*
 * Dialog that shows a pager of ad images, with a page indicator and a close button. create()
 * stores the ads and an image-click listener, and onCreate hands both to an AdsHomePopDialog$2
 * adapter when the dialog is first built. Both must therefore be set before the first show().
 * show(c, ads) does this with no click listener and shows the dialog at once.
 */
package com.renladex.bike.ui.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.ui.adapter.AdImagePagerAdapter;
import com.edog.ELibrary;

import java.util.ArrayList;

/**
 * 首页广告
 * 继承Dialog
 */
public class AdsHomePopDialog extends Dialog {
    /**
     * Indicator初始化
     */
    private LinearLayout indicatorContainer;
    /**
     * Indicator初始化
     */
    private AdsHomePopDialogPageIndicator mIndicator;
     /**
      * The ads for the pager. setData writes this field and onCreate is the only place that reads
      * it.
      */
     private ArrayList<Ads> mAds;

    static {
        ELibrary.getLibrary().i1("NDYx");
    }

    public static AdsHomePopDialog show(Context c, ArrayList<Ads> ads) {
        AdsHomePopDialog dialog = create(c, ads, null);
        dialog.show();
        return dialog;
    }

    /**
     * 点击事件
     */
    private AdImagePagerAdapter.IClickAdImageListener mClickAdImageListener;

    /**
     * Dialog构造函数
     *
     * @param c
     * @param ads
     * @param imageClickListener 按钮的监听器
     */
    public static AdsHomePopDialog create(Context c, ArrayList<Ads> ads, AdImagePagerAdapter.IClickAdImageListener imageClickListener) {
        // The one-argument constructor applies the DialogDim80Percent theme.
        AdsHomePopDialog dialog = new AdsHomePopDialog(c);
        dialog.setData(ads);
        dialog.setOnClickAdImageListener(imageClickListener);
        return dialog;
    }

    public AdsHomePopDialog(Context context) {
        this(context, R.style.DialogDim80Percent);
    }

    public AdsHomePopDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ads_home_pop);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // $2 gives AdImagePagerAdapter its item layout and drawee id.
        AdsHomePopDialog$2 adapter = new AdsHomePopDialog$2(this, getContext());
        adapter.setData(mAds);
        adapter.setAdImageListener(mClickAdImageListener);
        pager.setAdapter(adapter);
        // The close button dismisses the dialog through $1.
        findViewById(R.id.close).setOnClickListener(new AdsHomePopDialog$1(this));
        indicatorContainer = (LinearLayout) findViewById(R.id.indicator_container);
        // The indicator is built from indicator_container after the pager already has its adapter.
        mIndicator = new AdsHomePopDialogPageIndicator(getContext(), indicatorContainer, pager, R.drawable.indicator_home_top_ads);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * This takes effect only before onCreate runs; a later call does not reach the adapter that is
     * already built.
     */
    public void setData(ArrayList<Ads> ads) {
        mAds = ads;
    }

    public void setOnClickAdImageListener(AdImagePagerAdapter.IClickAdImageListener mClickAdImageListener) {
        this.mClickAdImageListener = mClickAdImageListener;
    }

}
