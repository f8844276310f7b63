/*
 * Icepick injector that keeps FeedbackRestrictionActivity's picked image file, its image url list
 * and its url map across state saves. save writes them after the parent's fields, and restore
 * reads them before calling the parent.
 */
package com.renladex.bike.ui;

import android.os.Bundle;

import com.renladex.bike.bundle.MapBundler;
import com.renladex.bike.bundle.SerializableBundler;
import com.renladex.bike.bundle.SerializableListBundler;

import icepick.Bundler;
import icepick.Injector;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackRestrictionActivity$$Icepick<T extends com.renladex.bike.ui.FeedbackRestrictionActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H;

  static {
    // Each field is stored through its own bundler under its field name.
    BUNDLERS.put("imagePath", new SerializableBundler());
    BUNDLERS.put("imageUrl", new SerializableListBundler());
    BUNDLERS.put("urlMap", new MapBundler());
    H = new Injector.Helper("com.renladex.bike.ui.FeedbackRestrictionActivity$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    // No saved state means nothing to restore, so the activity keeps its field defaults.
    if (state == null) return;
    // Unchecked casts: each key must hold the type that save wrote for it, namely a File, a string
    // list and a string map.
    target.imagePath = (File) H.getWithBundler(state, "imagePath");
    target.imageUrl = (List<String>) H.getWithBundler(state, "imageUrl");
    target.urlMap = (Map<String, String>) H.getWithBundler(state, "urlMap");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "imagePath", target.imagePath);
    H.putWithBundler(state, "imageUrl", target.imageUrl);
    H.putWithBundler(state, "urlMap", target.urlMap);
  }
}
