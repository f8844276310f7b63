/*
 * Rx Func1 from a Boolean to an Observable of BikeCommandResponse, holding the BikeInfoVoidAction
 * that created it; call returns null whatever Boolean arrives.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class BikeInfoCommandFunc implements Func1<Boolean, Observable<BikeCommandResponse>> {
    final BikeInfoVoidAction owner;

    static {
        ELibrary.getLibrary().i1("NjYz");
    }

    @Override
    public Observable<BikeCommandResponse> call(Boolean aBoolean) {
        return null;
    }

    BikeInfoCommandFunc(BikeInfoVoidAction owner) {
        this.owner = owner;
    }
}
