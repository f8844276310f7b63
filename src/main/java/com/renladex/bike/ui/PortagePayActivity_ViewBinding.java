/*
 * Binds the five views that PortagePayActivity and its helper classes use (pay button, amount,
 * tips, pay-method picker and phone number) to its fields, and nulls them again in unbind.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.PayView;
import com.edog.ELibrary;

public class PortagePayActivity_ViewBinding<T extends PortagePayActivity> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("NDIz");
  }

  @UiThread
  public PortagePayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, so once binding succeeds the activity's
    // code can use these fields without null checks.
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRechargeTips = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tips, "field 'tvRechargeTips'", TextView.class);
    target.payview = Utils.findRequiredViewAsType(source, R.id.payview, "field 'payview'", PayView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBottom = null;
    target.tvAmount = null;
    target.tvRechargeTips = null;
    target.payview = null;
    target.tvPhoneNumber = null;

    this.target = null;
  }
}
