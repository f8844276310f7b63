package com.renladex.bike.ui.bike;

import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Error callback for the second share button's server call; unlike the first, it shows no toast.
 */
class BikeFinishActivity$3 implements Action1<Throwable> {
   final BikeFinishActivity activity;

   static {
      ELibrary.getLibrary().i1("NDk0");
   }

   BikeFinishActivity$3(BikeFinishActivity activity) {
      this.activity = activity;
   }

   @Override
   public void call(Throwable throwable) {
   }
}
