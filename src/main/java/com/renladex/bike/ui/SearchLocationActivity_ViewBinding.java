/*
 * Binds SearchLocationActivity's layout. The search field becomes etLocation and reports each text
 * change to etLocationChanged; the list, hint, location and empty views become fields; and the
 * cancel button calls cancel through a debouncing listener. unbind nulls the fields, removes the
 * text watcher and click listener added here, and throws if run twice.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class SearchLocationActivity_ViewBinding<T extends SearchLocationActivity> implements Unbinder {
  protected T target;

  /**
   * The search field and its watcher are both kept, since removing a watcher needs the same
   * instance that was added.
   */
  private View viewEtSearch;
  private TextWatcher etSearchWatcher;
  private View viewCancel;

  static {
    ELibrary.getLibrary().i1("NDMz");
  }

  @UiThread
  public SearchLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etLocation' and method 'etLocationChanged'");
    target.etLocation = Utils.castView(view, R.id.et_search, "field 'etLocation'", EditText.class);
    viewEtSearch = view;
    etSearchWatcher = new TextWatcher() {
      static {
        ELibrary.getLibrary().i1("NDMx");
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards; it fires for every edit, including text set from code, so
        // etLocationChanged runs once per change.
        target.etLocationChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchWatcher);
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'mLocationView'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Looked up with no type check, so tvEmpty takes whatever view has this id.
    target.tvEmpty = Utils.findRequiredView(source, R.id.empty, "field 'tvEmpty'");
    view = Utils.findRequiredView(source, R.id.btn_navigation_cancel, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NDMy");
      }

      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLocation = null;
    target.mLocationView = null;
    target.tvHint = null;
    target.tvLocation = null;
    target.tvEmpty = null;

    ((TextView) viewEtSearch).removeTextChangedListener(etSearchWatcher);
    // The watcher was detached from the field just before these references are dropped; after this
    // nothing could remove it.
    etSearchWatcher = null;
    viewEtSearch = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
