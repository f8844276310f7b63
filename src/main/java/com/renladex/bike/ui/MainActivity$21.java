/*
 * Click listener type that holds the MainActivity passed to its package-private constructor in the
 * final field activity.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class MainActivity$21
implements View.OnClickListener {
    final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzUw");
    }

    MainActivity$21(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
