/*
 * ClickableSpan holding a BuySeasonTicksActivity reference; its onClick body is empty, so a click
 * on the span has no effect.
 */
package com.renladex.bike.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import com.edog.ELibrary;

class BuySeasonTicksActivity$2 extends ClickableSpan {
    final BuySeasonTicksActivity activity;

    static {
        ELibrary.getLibrary().i1("Mjcw");
    }

    BuySeasonTicksActivity$2(BuySeasonTicksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
