/*
 * Connects the recharge layout to LiandouRechargeActivity. The constructor finds seven views,
 * assigns them to the activity's fields and routes clicks on the bottom button and on the price
 * link to onClickBtnBottom and onClickMoreLiandouPrice. The bottom button is both a field and a
 * click source, so one lookup serves both roles. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.renladex.bike.ui.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.renladex.bike.ui.weight.PayView;

public class LiandouRechargeActivity_ViewBinding<T extends LiandouRechargeActivity>
    implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131558588;

  private View view2131558718;

  @UiThread
  public LiandouRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the field name in its message, if the id is absent or the
    // view has the wrong type.
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'mViewSwitcher'", ViewSwitcher.class);
    target.tvLiandouAmount = Utils.findRequiredViewAsType(source, R.id.liandou_amount, "field 'tvLiandouAmount'", TextView.class);
    target.llScrollContent = Utils.findRequiredViewAsType(source, R.id.ll_scroll_content, "field 'llScrollContent'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", ExpandableHeightGridView.class);
    target.payview = Utils.findRequiredViewAsType(source, R.id.payview, "field 'payview'", PayView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClickBtnBottom'");
    // castView checks the type of the view already found instead of searching a second time.
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    view2131558588 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable message has run on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBottom(p0);
      }
    });
    target.rechargeInstruction = Utils.findRequiredViewAsType(source, R.id.recharge_instruction, "field 'rechargeInstruction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_liandou_price, "method 'onClickMoreLiandouPrice'");
    view2131558718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreLiandouPrice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewSwitcher = null;
    target.tvLiandouAmount = null;
    target.llScrollContent = null;
    target.gridView = null;
    target.payview = null;
    target.btnBottom = null;
    target.rechargeInstruction = null;

    // Detaching the listeners removes the anonymous handlers' hold on the activity.
    view2131558588.setOnClickListener(null);
    view2131558588 = null;
    view2131558718.setOnClickListener(null);
    view2131558718 = null;

    this.target = null;
  }
}
