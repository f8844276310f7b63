/*
 * Saves an UpLoadBikeActivity's imagePath and orderId into the state Bundle and reads them back on
 * restore. Both directions use the same keys, and the parent injector is called for anything
 * further.
 */
package com.renladex.bike.ui.bike;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Written by hand in Icepick's generated style: saves and restores UpLoadBikeActivity's two
 * @State fields.
 */
public class UpLoadBikeActivity$$Icepick<T extends com.renladex.bike.ui.bike.UpLoadBikeActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.renladex.bike.ui.bike.UpLoadBikeActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state, as on a first start, leaves both fields as they are.
    if (state == null) return;
    target.imagePath = (File) H.getSerializable(state, "imagePath");
    target.orderId = H.getString(state, "orderId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "imagePath", target.imagePath);
    H.putString(state, "orderId", target.orderId);
  }
}
