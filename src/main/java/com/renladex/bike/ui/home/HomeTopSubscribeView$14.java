/*
 * Boolean-to-Boolean function bound to a HomeTopSubscribeView; its call ignores both its argument
 * and the view and returns null.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$14 implements Func1<Boolean, Boolean> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjM1");
    }

    HomeTopSubscribeView$14(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public Boolean call(Boolean aBoolean) {


        return null;
    }
}
