/*
 * Click listener nested one level below MainActivity$26$1, whose own outer field in turn reaches
 * MainActivity$26.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class MainActivity$26$1$1
implements View.OnClickListener {
    final MainActivity$26$1 outer;

    static {
        ELibrary.getLibrary().i1("MzU1");
    }

    MainActivity$26$1$1(MainActivity$26$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
    }
}
