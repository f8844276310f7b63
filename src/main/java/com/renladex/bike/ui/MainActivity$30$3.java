/*
 * Func1 from the rental billing rules response to a user-info stream. It stores the rules on the
 * activity and in the BikeManager singleton. It then either requests fresh user info or emits a
 * single null when nobody is signed in.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.api.volleyresponse.RentalBillingRulesResponse;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.renladex.bike.ui.home.BikeManager;
import com.edog.ELibrary;
import com.luluyou.loginlib.LoginLibrary;

import rx.Observable;
import rx.functions.Func1;

class MainActivity$30$3
implements Func1<RentalBillingRulesResponse, Observable<UserInfoResponse>> {
    final MainActivity$30 outer;

    static {
        ELibrary.getLibrary().i1("MzY2");
    }

    MainActivity$30$3(MainActivity$30 outer) {
        this.outer = outer;
    }

    @Override
    public Observable<UserInfoResponse> call(RentalBillingRulesResponse rentalBillingRulesResponse) {
        outer.activity.rentaBillingRules = rentalBillingRulesResponse.data;
        // Data must be non-null, since this line reads its items; the activity field above is
        // already set by then.
        BikeManager.getInstance().setRentalBillingRules(rentalBillingRulesResponse.data.items);
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            // Observable.just(null) emits one null item and completes, so the chain still reaches
            // its next step without a user-info request.
            return Observable.just(null);
        }
        return UserInfoRequester.refreshUserInfoObservable();
    }
}
