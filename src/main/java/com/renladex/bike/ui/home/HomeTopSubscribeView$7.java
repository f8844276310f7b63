/*
 * Boolean-to-Boolean function bound to a HomeTopSubscribeView with a showSubscribed argument; its
 * call ignores the argument and returns null.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$7 implements Func1<Boolean, Boolean> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjQ4");
    }

    HomeTopSubscribeView$7(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public Boolean call(Boolean showSubscribed) {


        return null;
    }
}
