/*
 * Success step of the fine payment: for each response that reaches it, it hides the loading dialog
 * and shows a non-cancelable dialog telling the user to call service, with buttons to dismiss or
 * to dial.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;
import com.luluyou.loginlib.model.response.ResponseModel;
import com.luluyou.loginlib.ui.dialog.CommonDialog;

import rx.functions.Action1;

class ResponseAction implements Action1<ResponseModel> {
   final PortagePayActivity activity;

   static {
      ELibrary.getLibrary().i1("NDE0");
   }

   ResponseAction(PortagePayActivity activity) {
      this.activity =  activity;
   }

   @Override
   public void call(ResponseModel responseModel) {
      activity.dismisLoading();
      CommonDialog.show(activity, CommonDialog.paramsBuilder(activity)
              .setCancelable(false)
              .setTitle(R.string.portage_pay_success)
              .setMessage(R.string.no_bike_station_call_service)
              .setCancelButton(R.string.i_konw, null)
              .setOkButton(R.string.call_customer_service, CallServiceClickListener.lambdaFactory$(this))
              .build());
   }

   /**
    * Reached through CallServiceClickListener; the view argument is not used, and the number is
    * dialed through the activity's context.
    */
   static void callServiceTel(ResponseAction action, View view) {
      Util.callServiceTel(action.activity.getContext());
   }
}
