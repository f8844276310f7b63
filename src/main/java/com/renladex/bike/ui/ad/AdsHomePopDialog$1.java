package com.renladex.bike.ui.ad;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener that keeps the dialog in this$0 for as long as a view holds the listener.
 */
class AdsHomePopDialog$1 implements View.OnClickListener {
    final AdsHomePopDialog this$0;

    static {
        ELibrary.getLibrary().i1("NDU4");
    }

    AdsHomePopDialog$1(AdsHomePopDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        this$0.dismiss();
    }
}
