/*
 * Icepick injector for FeedbackCategorie.Item: save puts the three string fields and the two flags
 * into a Bundle, and restore reads them back from the same keys.
 */
package com.renladex.bike.model.response;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FeedbackCategorie$Item$$Icepick<T extends com.renladex.bike.model.response.FeedbackCategorie.Item> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * All fields are strings or booleans, so the bundler map stays empty and the helper can be built
   * inline.
   */
  private static final Injector.Helper H = new Injector.Helper("com.renladex.bike.model.response.FeedbackCategorie$Item$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state leaves the item as it is.
    if (state == null) return;
    target.id = H.getString(state, "id");
    target.name = H.getString(state, "name");
    target.code = H.getString(state, "code");
    target.isRidable = H.getBoolean(state, "isRidable");
    target.canBilling = H.getBoolean(state, "canBilling");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "id", target.id);
    H.putString(state, "name", target.name);
    H.putString(state, "code", target.code);
    H.putBoolean(state, "isRidable", target.isRidable);
    H.putBoolean(state, "canBilling", target.canBilling);
  }
}
