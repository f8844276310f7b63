/*
 * Rx Func1 that turns a Void emission into a Boolean and holds the BikeInfoVoidAction that created
 * it; call returns null for any input.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Func1;

class BikeInfoBoolFunc implements Func1<Void, Boolean> {
    final BikeInfoVoidAction owner;

    static {
        ELibrary.getLibrary().i1("NjY0");
    }

    @Override
    public Boolean call(Void aVoid) {
        return null;
    }

    BikeInfoBoolFunc(BikeInfoVoidAction owner) {
        this.owner = owner;
    }
}
