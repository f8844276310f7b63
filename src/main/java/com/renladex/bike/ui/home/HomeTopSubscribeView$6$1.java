/*
 * Click listener created from a HomeTopSubscribeView$6; its onClick reads neither the clicked view
 * nor its outer action.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

class HomeTopSubscribeView$6$1 implements View.OnClickListener {

    final HomeTopSubscribeView$6 outer;

    static {
        ELibrary.getLibrary().i1("NjQ2");
    }

    HomeTopSubscribeView$6$1(HomeTopSubscribeView$6 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {


    }
}
