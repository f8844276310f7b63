package com.renladex.bike.ui.weight;

import android.os.Bundle;
import android.os.Parcelable;

import com.renladex.bike.bundle.SerializableBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Written by hand in Icepick's generated style for a View: the layer's own state goes into a
 * Bundle that also carries the parent's saved state.
 */
public class ReportFailureFloatingLayer$$Icepick<T extends com.renladex.bike.ui.weight.ReportFailureFloatingLayer> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H;

  static {
    BUNDLERS.put("mUiModel", new SerializableBundler());
    H = new Injector.Helper("com.renladex.bike.ui.weight.ReportFailureFloatingLayer$$Icepick.", BUNDLERS);
  }

  @Override public Parcelable restore(T target, Parcelable p) {
    Bundle state = (Bundle) p;
    target.mUiModel = (ReportFailureFloatingLayer.UiModel) H.getWithBundler(state, "mUiModel");
    return super.restore(target, p);
  }

  @Override public Parcelable save(T target, Parcelable p) {
    Bundle state = (Bundle) super.save(target, p);
    H.putWithBundler(state, "mUiModel", target.mUiModel);
    return state;
  }
}
