/*
 * Boolean action bound to a HomeTopSubscribeView; its call takes a flag and makes no change to the
 * view.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

class HomeTopSubscribeView$9 implements Action1<Boolean> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjUw");
    }

    HomeTopSubscribeView$9(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public void call(Boolean aBoolean) {


    }
}
