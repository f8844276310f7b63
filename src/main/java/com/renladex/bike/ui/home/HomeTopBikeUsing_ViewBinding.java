/*
 * Looks up eight child views of a HomeTopBikeUsing in a source view and stores each in the
 * matching field of the target. Later it clears those fields so the panel no longer holds the
 * views.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.BatteryView;
import com.edog.ELibrary;
import com.luluyou.loginlib.ui.widget.LabelEditTextView;

public class HomeTopBikeUsing_ViewBinding<T extends HomeTopBikeUsing> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("NjE5");
  }

  /**
   * Each findRequiredViewAsType throws if the id is missing from the source or the view is not of
   * the given class. The quoted text only names the field in that error.
   */
  @UiThread
  public HomeTopBikeUsing_ViewBinding(T target, View source) {
    this.target = target;

    target.homeTopSingleUsingBike = Utils.findRequiredViewAsType(source, R.id.singleusing, "field 'homeTopSingleUsingBike'", HomeTopSingleUsing.class);
    target.homeTopDailyUsing = Utils.findRequiredViewAsType(source, R.id.dailyusing, "field 'homeTopDailyUsing'", HomeTopDailyUsing.class);
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    target.lable1 = Utils.findRequiredViewAsType(source, R.id.lable1, "field 'lable1'", LabelEditTextView.class);
    target.lable2 = Utils.findRequiredViewAsType(source, R.id.lable2, "field 'lable2'", LabelEditTextView.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.batteryview, "field 'batteryView'", BatteryView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewswitcher, "field 'viewSwitcher'", FrameLayout.class);
    target.tvBikeStatus = Utils.findRequiredViewAsType(source, R.id.tv_bike_status, "field 'tvBikeStatus'", TextView.class);
  }

  /**
   * After one unbind the target is null, so a second call throws IllegalStateException instead of
   * silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.homeTopSingleUsingBike = null;
    target.homeTopDailyUsing = null;
    target.tvAppeal = null;
    target.lable1 = null;
    target.lable2 = null;
    target.batteryView = null;
    target.viewSwitcher = null;
    target.tvBikeStatus = null;
    // Dropping the target last is what marks this binder as used; the null check above relies on
    // it.
    this.target = null;
  }
}
