/*
 * Click listener type whose final field activity keeps the MainActivity it was constructed with.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class MainActivity$23
implements View.OnClickListener {
    final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzUy");
    }

    MainActivity$23(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
