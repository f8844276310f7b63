/*
 * Action0 that shows the activity's loading dialog, the one MainActivity$30$1 dismisses; it
 * reaches the activity through the enclosing MainActivity$30.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

import rx.functions.Action0;

class MainActivity$30$2
implements Action0 {
    final MainActivity$30 outer;

    static {
        ELibrary.getLibrary().i1("MzY1");
    }

    MainActivity$30$2(MainActivity$30 outer) {
        this.outer = outer;
    }

    @Override
    public void call() {
        outer.activity.showLoadingDialog(outer.activity);
    }
}
