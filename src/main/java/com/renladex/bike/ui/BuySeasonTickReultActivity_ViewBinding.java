/*
 * Binds BuySeasonTickReultActivity's three text views and attaches the return button's click
 * handler, then undoes both on unbind.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;

public class BuySeasonTickReultActivity_ViewBinding<T extends BuySeasonTickReultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnReturnHome;

  @UiThread
  public BuySeasonTickReultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvLiandou = Utils.findRequiredViewAsType(source, R.id.tv_liandou, "field 'tvLiandou'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_buy_seasontick_tip, "field 'tvTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_return_home, "method 'onClickReturnHomePage'");
    btnReturnHome = view;
    // Debouncing listener, so that repeated quick taps do not open the main screen more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturnHomePage();
      }
    });
  }

  /**
   * Removes the button's listener and clears the fields; it throws if called a second time,
   * because the target is null by then.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResult = null;
    target.tvLiandou = null;
    target.tvTip = null;

    btnReturnHome.setOnClickListener(null);
    btnReturnHome = null;

    this.target = null;
  }
}
