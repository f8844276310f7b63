/*
 * Icepick injector that saves FeedbackCategorie's count and items into a Bundle and restores them,
 * under keys prefixed by this class name.
 */
package com.renladex.bike.model.response;

import android.os.Bundle;

import com.renladex.bike.bundle.SerializableListBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackCategorie$$Icepick<T extends com.renladex.bike.model.response.FeedbackCategorie> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H;

  static {
    // A generic List has no Bundle setter, so items go through SerializableListBundler.
    BUNDLERS.put("items", new SerializableListBundler());
    H = new Injector.Helper("com.renladex.bike.model.response.FeedbackCategorie$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    // A null state, as on a first start, leaves the target and its parent fields untouched.
    if (state == null) return;
    target.count = H.getInt(state, "count");
    target.items = (List<FeedbackCategorie.FeedbackCategoryClass>) H.getWithBundler(state, "items");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "count", target.count);
    H.putWithBundler(state, "items", target.items);
  }
}
