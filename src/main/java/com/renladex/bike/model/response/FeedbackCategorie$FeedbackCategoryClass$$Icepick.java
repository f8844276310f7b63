/*
 * Icepick injector for FeedbackCategorie.FeedbackCategoryClass. save writes five string fields and
 * the item list into a Bundle after the parent injector's fields, and restore reads them back
 * before handing over to the parent.
 */
package com.renladex.bike.model.response;

import android.os.Bundle;

import com.renladex.bike.bundle.SerializableListBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackCategorie$FeedbackCategoryClass$$Icepick<T extends com.renladex.bike.model.response.FeedbackCategorie.FeedbackCategoryClass> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H;

  static {
    // Only the item list needs a bundler; the strings go in through the helper's string calls.
    BUNDLERS.put("items", new SerializableListBundler());
    H = new Injector.Helper("com.renladex.bike.model.response.FeedbackCategorie$FeedbackCategoryClass$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    // There is nothing to restore on a null state, so the target keeps its current values.
    if (state == null) return;
    target.id = H.getString(state, "id");
    target.code = H.getString(state, "code");
    target.name = H.getString(state, "name");
    target.pictureUrl = H.getString(state, "pictureUrl");
    target.kind = H.getString(state, "kind");
    // Unchecked cast: this key must hold the list of Item that save wrote.
    target.items = (List<FeedbackCategorie.Item>) H.getWithBundler(state, "items");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "id", target.id);
    H.putString(state, "code", target.code);
    H.putString(state, "name", target.name);
    H.putString(state, "pictureUrl", target.pictureUrl);
    H.putString(state, "kind", target.kind);
    H.putWithBundler(state, "items", target.items);
  }
}
