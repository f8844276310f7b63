/*
 * Connects the result layout to CashDepositRefundResultActivity. The constructor looks up three
 * text views and two clickable views in source, stores the text views in the target's fields and
 * forwards clicks to its two handlers. unbind undoes all of this and may be called only once.
 */
package com.renladex.bike.ui.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;

public class CashDepositRefundResultActivity_ViewBinding<T extends CashDepositRefundResultActivity>
    implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View view2131558641;

  private View view2131558588;

  @UiThread
  public CashDepositRefundResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has another type.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvExtraInfo = Utils.findRequiredViewAsType(source, R.id.tv_extra_info, "field 'tvExtraInfo'", TextView.class);
    target.tvMoneyFlag = Utils.findRequiredViewAsType(source, R.id.tv_money_flag, "field 'tvMoneyFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_account_details, "method 'onClickAccountDetails'");
    view2131558641 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable message has run on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccountDetails(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "method 'onClickConfirm'");
    view2131558588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAmount = null;
    target.tvExtraInfo = null;
    target.tvMoneyFlag = null;

    // Removing the listeners drops the anonymous handlers' references to the activity.
    view2131558641.setOnClickListener(null);
    view2131558641 = null;
    view2131558588.setOnClickListener(null);
    view2131558588 = null;

    this.target = null;
  }
}
