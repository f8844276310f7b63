/*
 * String-to-Boolean function bound to a HomeTopSubscribeView; its call reads neither the string
 * nor the view and returns null.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$10 implements Func1<String, Boolean> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjMy");
    }

    HomeTopSubscribeView$10(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public Boolean call(String s) {


        return null;
    }
}
