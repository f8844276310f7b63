package com.renladex.bike.ui;

import com.edog.ELibrary;
import com.luluyou.loginlib.model.response.ResponseModel;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a Void trigger into an Observable of ResponseModel, tied to the pay screen.
 */
class PayRequestFunc implements Func1<Void, Observable<ResponseModel>> {
    final PortagePayActivity activity;

    static {
        ELibrary.getLibrary().i1("NDE3");
    }

    PayRequestFunc(PortagePayActivity activity) {
        this.activity =  activity;
    }

    @Override
    public Observable<ResponseModel> call(Void aVoid) {

        return null;
    }
}
