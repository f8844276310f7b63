package com.renladex.bike.ui;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.volleyresponse.BillsInfoResponse;
import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.util.NumericUtil;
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
        activity.showLoadingDialog(activity);
        String portage = NumericUtil.doubleRemovedTrailZero(AppSettings.getInstance().getAppSettings().parkingFineAmount);
        // The bill as the server holds it after the payment step: only a paid one goes on. A failure shows
        // its dialog here, so the pay button keeps its clicks for another try.
        return ApiClient.requestBills(activity, Deposit.newInstance(Deposit.Kind.ParkingFine, portage, activity.payview.getMethod()))
                .flatMap(response -> ((BillsInfoResponse) response).data.isPaid ? Observable.just(response)
                        : Observable.<ResponseModel>error(new ServiceThrowable(activity.getString(R.string.portage_pay_not_paid))))
                .doOnError(new PaymentErrorAction(activity, activity))
                .onErrorResumeNext(Observable.<ResponseModel>empty());
    }
}
