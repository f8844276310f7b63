/*
 * Binding runs once, in the constructor, which stores each required view on the target and throws
 * IllegalStateException if one is missing or of the wrong type. unbind nulls those fields and then
 * the target, so a second unbind throws.
 */
package com.renladex.bike.ui.unlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;

/**
 * Written by hand in ButterKnife 8's generated style: binds the six view fields of
 * BluetoothUnlockActivity.
 */
public class BluetoothUnlockActivity_ViewBinding<T extends BluetoothUnlockActivity> implements Unbinder {
  /**
   * Becomes null in unbind; that null is what the guard there checks.
   */
  protected T target;

  @UiThread
  public BluetoothUnlockActivity_ViewBinding(T target, View source) {
    this.target = target;

    // All six views are required, so this layout must contain every id with a matching type.
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.anim, "field 'ivAnim'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.tvBikeCode = Utils.findRequiredViewAsType(source, R.id.tv_bikecode, "field 'tvBikeCode'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.unlock_progress, "field 'progressBar'", ProgressBar.class);
    target.vsState = Utils.findRequiredViewAsType(source, R.id.vs_state, "field 'vsState'", ViewSwitcher.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard makes unbind usable once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAnim = null;
    target.ivSuccess = null;
    target.tvBikeCode = null;
    target.progressBar = null;
    target.vsState = null;
    target.tvState = null;

    // Cleared last, after the fields, so that the guard above fails on any later call.
    this.target = null;
  }
}
