package com.renladex.bike.ui.ad;

import android.content.Context;

import com.renladex.bike.R;
import com.renladex.bike.ui.adapter.AdImagePagerAdapter;
import com.edog.ELibrary;

/**
 * 内部图片的适配器
 */
class AdsHomePopDialog$2 extends AdImagePagerAdapter {
    final AdsHomePopDialog this$0;

    static {
        ELibrary.getLibrary().i1("NDYw");
    }

    /**
     * Image pager adapter for the dialog. The Context goes to AdImagePagerAdapter, and the dialog
     * is kept separately in this$0.
     */
    AdsHomePopDialog$2(AdsHomePopDialog this$0, Context context) {
        super(context);
        this.this$0 = this$0;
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
