/*
 * Copies the five string fields of an AdapterUiModel (id, code, name, pictureUrl, kind) into a
 * Bundle and back through Icepick, with keys under this class's name as prefix; the floating-layer
 * model is not among them, so restore leaves it as it was.
 */
package com.renladex.bike.ui.report;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ReportFailureActivity$AdapterUiModel$$Icepick<T extends com.renladex.bike.ui.report.ReportFailureActivity.AdapterUiModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.renladex.bike.ui.report.ReportFailureActivity$AdapterUiModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the model untouched.
    if (state == null) return;
    target.id = H.getString(state, "id");
    target.code = H.getString(state, "code");
    target.name = H.getString(state, "name");
    target.pictureUrl = H.getString(state, "pictureUrl");
    target.kind = H.getString(state, "kind");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "id", target.id);
    H.putString(state, "code", target.code);
    H.putString(state, "name", target.name);
    H.putString(state, "pictureUrl", target.pictureUrl);
    H.putString(state, "kind", target.kind);
  }
}
