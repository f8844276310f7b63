package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Receives a second count as an Integer and keeps the enclosing view.
 */
class HomeTopSubscribeView$20 implements Action1<Integer> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjQy");
    }

    HomeTopSubscribeView$20(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public void call(Integer sec) {


    }
}
