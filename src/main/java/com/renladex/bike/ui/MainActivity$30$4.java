package com.renladex.bike.ui;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.RentalBillingRulesResponse;
import com.renladex.bike.model.response.AppSettings;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

/**
 * Step from AppSettings to billing rules; with MainActivity$30$3 the types chain settings, billing
 * rules, then user info.
 */
class MainActivity$30$4
implements Func1<AppSettings, Observable<RentalBillingRulesResponse>> {
    final MainActivity$30 this$1;

    static {
        ELibrary.getLibrary().i1("MzY3");
    }

    MainActivity$30$4(MainActivity$30 outer) {
        this.this$1 = outer;
    }

    @Override
    public Observable<RentalBillingRulesResponse> call(AppSettings appSettings) {
        // kind 0: the rules of every bike kind.
        return ApiClient.requestGetRentalBillingRules(this$1.this$0, 0);
    }
}
