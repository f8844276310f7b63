package com.renladex.bike.ui.ad;

import android.content.Context;

import com.renladex.bike.R;
import com.renladex.bike.ui.adapter.AdImagePagerAdapter;
import com.edog.ELibrary;

/**
 * 内部图片的适配器
 */
class AdsHomePopDialog$2 extends AdImagePagerAdapter {
    final AdsHomePopDialog outer;

    static {
        ELibrary.getLibrary().i1("NDYw");
    }

    /**
     * Image pager adapter for the dialog. The Context goes to AdImagePagerAdapter, and the dialog
     * is kept separately in outer.
     */
    AdsHomePopDialog$2(AdsHomePopDialog outer, Context context) {
        super(context);
        this.outer = outer;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_ad_image;
    }

    @Override
    protected int getDraweeViewId() {
        return R.id.drawee_view;
    }
}
