/*
 * Looks up the time view, finish button and tip text of a HomeTopDailyUsing and clears them again
 * on unbind.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.edog.ELibrary;

public class HomeTopDailyUsing_ViewBinding<T extends HomeTopDailyUsing> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("NjI1");
  }

  /**
   * Every lookup throws when its id is missing or the view has another class, so a changed layout
   * fails here rather than later.
   */
  @UiThread
  public HomeTopDailyUsing_ViewBinding(T target, View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeview, "field 'timeView'", HomeTopTimeView.class);
    target.btnFinishBike = Utils.findRequiredViewAsType(source, R.id.btn_bike_finish, "field 'btnFinishBike'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.timeView = null;
    target.btnFinishBike = null;
    target.tvTip = null;
    this.target = null;
  }
}
