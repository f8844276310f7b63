/*
 * Handler for clicks on the phone-number text: it ignores the emitted item and calls
 * PortagePayActivity.callServiceTel with its activity and a null second argument, which that
 * method never reads.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

import rx.functions.Action1;

final class CallServiceTelAction implements Action1 {
   private final PortagePayActivity activity;

   static {
      ELibrary.getLibrary().i1("NDEy");
   }

   private CallServiceTelAction(PortagePayActivity activity) {
      this.activity = activity;
   }

   public static Action1 lambdaFactory$(PortagePayActivity activity) {
      return new CallServiceTelAction(activity);
   }

   @Override
   public void call(Object o) {
      PortagePayActivity.callServiceTel(activity, null);
   }
}
