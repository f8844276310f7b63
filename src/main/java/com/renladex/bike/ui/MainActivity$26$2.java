/*
 * Second click listener type bound to a MainActivity$26 through the final outer field, alongside
 * MainActivity$26$1.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class MainActivity$26$2
implements View.OnClickListener {
    final MainActivity$26 outer;

    static {
        ELibrary.getLibrary().i1("MzU3");
    }

    MainActivity$26$2(MainActivity$26 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
    }
}
