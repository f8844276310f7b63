/*
 * Func1 that ignores the AppSettings value and starts the rental billing rules request for the
 * activity. The response type it returns is the input that MainActivity$30$3 takes.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.RentalBillingRulesResponse;
import com.renladex.bike.model.response.AppSettings;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class MainActivity$30$4
implements Func1<AppSettings, Observable<RentalBillingRulesResponse>> {
    final MainActivity$30 outer;

    static {
        ELibrary.getLibrary().i1("MzY3");
    }

    MainActivity$30$4(MainActivity$30 outer) {
        this.outer = outer;
    }

    @Override
    public Observable<RentalBillingRulesResponse> call(AppSettings appSettings) {
        // kind 0: the rules of every bike kind.
        return ApiClient.requestGetRentalBillingRules(outer.activity, 0);
    }
}
