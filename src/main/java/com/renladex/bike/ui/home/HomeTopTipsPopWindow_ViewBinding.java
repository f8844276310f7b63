/*
 * Connects one popup to its layout: the constructor looks up the address TextView in the source
 * view and stores it on the target, and unbind clears that field and the target so the binding can
 * be released only once.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;

/**
 * Written by hand in ButterKnife 8's generated style: binds the address text of the popup's
 * content view.
 */
public class HomeTopTipsPopWindow_ViewBinding<T extends HomeTopTipsPopWindow> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTopTipsPopWindow_ViewBinding(T target, View source) {
    this.target = target;

    // The view must exist with that id and be a TextView, or the lookup throws
    // IllegalStateException naming the field.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddress = null;

    this.target = null;
  }
}
