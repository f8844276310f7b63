/*
 * Handles a tap on one ad page by handing that ad's jump data to the pager adapter's click
 * listener.
 */
package com.renladex.bike.ui.adapter;

import android.view.View;

import com.renladex.bike.model.response.Ads;
import com.edog.ELibrary;

class AdClickListener implements View.OnClickListener {
    final AdImagePagerAdapter adapter;
    final Ads ad;

    static {
        ELibrary.getLibrary().i1("NDcx");
    }

    AdClickListener(AdImagePagerAdapter adapter, Ads ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    /**
     * The listener is read at click time, so one set after the page was built still gets the tap;
     * with none set nothing happens.
     */
    @Override public void onClick(View v) {
        if (adapter.mListener != null) {
            adapter.mListener.onClickAdImage(ad.data);
        }
    }
}
