/*
 * Binds the drive-message view, appeal link and tip text of a HomeTopSingleUsing and routes the
 * appeal click to tvAppealClick().
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HomeTopSingleUsing_ViewBinding<T extends HomeTopSingleUsing> implements Unbinder {
  protected T target;

  private View tvAppealView;

  static {
    ELibrary.getLibrary().i1("NjMx");
  }

  @UiThread
  public HomeTopSingleUsing_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.drivemessageView = Utils.findRequiredViewAsType(source, R.id.bike_info, "field 'drivemessageView'", TopViewDriveMessageView.class);
    // findRequiredView followed by castView yields one view that is both the typed tvAppeal field
    // and the click source kept in tvAppealView.
    view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'tvAppeal' and method 'tvAppealClick'");
    target.tvAppeal = Utils.castView(view, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    tvAppealView = view;
    // The debouncing listener drops a repeat tap that comes before the first is handled, so one
    // double tap opens feedback only once.
    tvAppealView.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjMw");
      }

      @Override
      public void doClick(View clickedView) {
        target.tvAppealClick();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.drivemessageView = null;
    target.tvAppeal = null;
    target.tvTip = null;
    tvAppealView.setOnClickListener(null);
    tvAppealView = null;
    this.target = null;
  }
}
