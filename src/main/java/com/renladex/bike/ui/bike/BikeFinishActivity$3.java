package com.renladex.bike.ui.bike;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.ToastUtil;

import rx.functions.Action1;

/**
 * Error callback for the second share button's server call: the share failure, as for the first.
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
      ToastUtil.showToast(activity.getString(R.string.share_failure));
   }
}
