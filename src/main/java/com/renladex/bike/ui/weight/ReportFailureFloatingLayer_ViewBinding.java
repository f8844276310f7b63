/*
 * Binds the floating layer's triangle, grid, billing intro text and picture picker from views
 * found under a source view, and unbind clears those fields again. A binding object is built once
 * per layer and its unbind runs once, after which it can't be reused.
 */
package com.renladex.bike.ui.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;

/**
 * Written by hand in ButterKnife 8's generated style: binds the four view fields of the floating
 * layer from its inflated content.
 */
public class ReportFailureFloatingLayer_ViewBinding<T extends ReportFailureFloatingLayer> implements Unbinder {
  /**
   * The bound layer; set to null by unbind, and that null is what a second unbind checks for.
   */
  protected T target;

  @UiThread
  public ReportFailureFloatingLayer_ViewBinding(T target) {
    // Uses the layer itself as the view to search, so all four ids have to sit inside the layer's
    // own hierarchy.
    this(target, target);
  }

  @UiThread
  public ReportFailureFloatingLayer_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw when an id is missing or the view has another type, so
    // a layout change fails at binding time rather than later.
    target.triangle = Utils.findRequiredView(source, R.id.triangle, "field 'triangle'");
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
    target.canBillingIntro = Utils.findRequiredViewAsType(source, R.id.can_billing_intro, "field 'canBillingIntro'", TextView.class);
    target.pickPictureLayout = Utils.findRequiredViewAsType(source, R.id.layout_pick_pic, "field 'pickPictureLayout'", PickPictureLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.triangle = null;
    target.gridLayout = null;
    target.canBillingIntro = null;
    target.pickPictureLayout = null;

    this.target = null;
  }
}
