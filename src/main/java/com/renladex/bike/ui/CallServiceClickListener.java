/*
 * Click listener for the success dialog's call-service button: it keeps the ResponseAction that
 * built the dialog and passes each click to ResponseAction.callServiceTel, which dials through
 * that action's activity.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class CallServiceClickListener implements View.OnClickListener {
   private final ResponseAction action;

   static {
      ELibrary.getLibrary().i1("NDEz");
   }

   private CallServiceClickListener(ResponseAction action) {
      this.action = action;
   }

   public static View.OnClickListener lambdaFactory$(ResponseAction action) {
      return new CallServiceClickListener(action);
   }

   @Override
   public void onClick(View view) {
      ResponseAction.callServiceTel(action, view);
   }
}
