/*
 * Binds BikeConfirmActivity's nine view fields by id from the given root view and sets them back
 * to null on unbind.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;

public class BikeConfirmActivity_ViewBinding<T extends BikeConfirmActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BikeConfirmActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view has a different
    // type, naming the field in the message.
    target.tvDailyRentIntro = Utils.findRequiredViewAsType(source, R.id.tv_rent_explain, "field 'tvDailyRentIntro'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.laindou_balance, "field 'tvBalance'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.hasReadRules = Utils.findRequiredViewAsType(source, R.id.cb_has_read_rule, "field 'hasReadRules'", CheckBox.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.tvBikeCode = Utils.findRequiredViewAsType(source, R.id.tv_bikecode, "field 'tvBikeCode'", TextView.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
    target.tvPackageTimeType = Utils.findRequiredViewAsType(source, R.id.tv_package_time_type, "field 'tvPackageTimeType'", TextView.class);
    target.tvUnlockTime = Utils.findRequiredViewAsType(source, R.id.tv_unloked_time, "field 'tvUnlockTime'", TextView.class);
  }

  /**
   * Can run only once; the target is cleared at the end, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDailyRentIntro = null;
    target.tvBalance = null;
    target.tvPrice = null;
    target.hasReadRules = null;
    target.btn_confirm = null;
    target.tvBikeCode = null;
    target.tvWalletBalance = null;
    target.tvPackageTimeType = null;
    target.tvUnlockTime = null;

    this.target = null;
  }
}
