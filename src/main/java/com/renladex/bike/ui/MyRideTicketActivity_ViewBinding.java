/*
 * Binds MyRideTicketActivity's tab strip, pager and root layout to its fields in the constructor
 * and nulls them in unbind, which throws if called a second time.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class MyRideTicketActivity_ViewBinding<T extends MyRideTicketActivity> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("NDEx");
  }

  @UiThread
  public MyRideTicketActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from source or the view has another class,
    // rather than leaving the field null.
    target.mTLTitles = Utils.findRequiredViewAsType(source, R.id.tlTitles, "field 'mTLTitles'", TabLayout.class);
    target.mVPContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mVPContent'", ViewPager.class);
    target.mRLRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRLRoot'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTLTitles = null;
    target.mVPContent = null;
    target.mRLRoot = null;

    // Cleared last so the guard at the top of unbind catches a repeat call.
    this.target = null;
  }
}
