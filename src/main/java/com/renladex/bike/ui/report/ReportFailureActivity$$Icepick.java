/*
 * Saves and restores the activity's @State fields in a Bundle through Icepick: the category list
 * goes through SerializableListBundler, the expanded position as an int, and the bike code, photo
 * path and photo category as strings. Every key is read and written through one helper built with
 * this class's name as its prefix.
 */
package com.renladex.bike.ui.report;

import android.os.Bundle;

import com.renladex.bike.bundle.SerializableListBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportFailureActivity$$Icepick<T extends com.renladex.bike.ui.report.ReportFailureActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H;

  static {
    // Registering the list's key here is what makes getWithBundler and putWithBundler route that
    // field through SerializableListBundler.
    BUNDLERS.put("adapterUiModels", new SerializableListBundler());
    H = new Injector.Helper("com.renladex.bike.ui.report.ReportFailureActivity$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    // A null bundle, as on a first launch, leaves every field at its initializer, so
    // expandedPosition keeps its default.
    if (state == null) return;
    target.adapterUiModels = (List<ReportFailureActivity.AdapterUiModel>) H.getWithBundler(state, "adapterUiModels");
    target.expandedPosition = H.getInt(state, "expandedPosition");
    target.mBikeCode = H.getString(state, "mBikeCode");
    target.mTakePhotoPath = H.getString(state, "mTakePhotoPath");
    target.mTakePhotoCategoryId = H.getString(state, "mTakePhotoCategoryId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The superclass state is written first, then this class's keys.
    super.save(target, state);
    H.putWithBundler(state, "adapterUiModels", target.adapterUiModels);
    H.putInt(state, "expandedPosition", target.expandedPosition);
    H.putString(state, "mBikeCode", target.mBikeCode);
    H.putString(state, "mTakePhotoPath", target.mTakePhotoPath);
    H.putString(state, "mTakePhotoCategoryId", target.mTakePhotoCategoryId);
  }
}
