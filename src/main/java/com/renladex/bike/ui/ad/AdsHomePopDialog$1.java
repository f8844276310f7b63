package com.renladex.bike.ui.ad;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener that keeps the dialog in outer for as long as a view holds the listener.
 */
class AdsHomePopDialog$1 implements View.OnClickListener {
    final AdsHomePopDialog outer;

    static {
        ELibrary.getLibrary().i1("NDU4");
    }

    AdsHomePopDialog$1(AdsHomePopDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.dismiss();
    }
}
