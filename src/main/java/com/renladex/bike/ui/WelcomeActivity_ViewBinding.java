/*
 * ButterKnife view binding for WelcomeActivity. The constructor fills seven view fields of the
 * target from the source view, and unbind() clears them and drops the target. Each lookup goes
 * through findRequiredViewAsType, which throws an exception naming the field when the id is
 * missing or belongs to a view of another type.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("NDU3");
  }

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups run in field order, so the first one that fails stops the rest and leaves the
    // later fields unset.
    target.mIVDefaultAd = Utils.findRequiredViewAsType(source, R.id.ivDefaultAd, "field 'mIVDefaultAd'", ImageView.class);
    target.mFLFlash = Utils.findRequiredViewAsType(source, R.id.flFlash, "field 'mFLFlash'", FrameLayout.class);
    target.mFLAutoFlash = Utils.findRequiredViewAsType(source, R.id.flAutoFlash, "field 'mFLAutoFlash'", FrameLayout.class);
    target.mSDVFlash = Utils.findRequiredViewAsType(source, R.id.sdvFlash, "field 'mSDVFlash'", SimpleDraweeView.class);
    target.mTVSkipFlash = Utils.findRequiredViewAsType(source, R.id.tvSkipFlash, "field 'mTVSkipFlash'", TextView.class);
    target.mCBAutoFlash = Utils.findRequiredViewAsType(source, R.id.cbAutoFlash, "field 'mCBAutoFlash'", ConvenientBanner.class);
    target.mTVSkipAutoFlash = Utils.findRequiredViewAsType(source, R.id.tvSkipAutoFlash, "field 'mTVSkipAutoFlash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIVDefaultAd = null;
    target.mFLFlash = null;
    target.mFLAutoFlash = null;
    target.mSDVFlash = null;
    target.mTVSkipFlash = null;
    target.mCBAutoFlash = null;
    target.mTVSkipAutoFlash = null;

    // Setting the target to null both marks the binding as cleared and releases the activity.
    this.target = null;
  }
}
