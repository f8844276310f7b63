/*
 * Boolean action bound to a HomeTopSubscribeView that receives an isRefresh flag; its call has no
 * effect on the view.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

class HomeTopSubscribeView$16 implements Action1<Boolean> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjM2");
    }

    HomeTopSubscribeView$16(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public void call(Boolean isRefresh) {


    }
}
