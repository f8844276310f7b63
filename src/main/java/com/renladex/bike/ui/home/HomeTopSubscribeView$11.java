/*
 * Boolean-to-String function bound to a HomeTopSubscribeView; its call reads neither the flag nor
 * the view and returns null.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$11 implements Func1<Boolean, String> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjMz");
    }

    HomeTopSubscribeView$11(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public String call(Boolean aBoolean) {


        return null;
    }
}
