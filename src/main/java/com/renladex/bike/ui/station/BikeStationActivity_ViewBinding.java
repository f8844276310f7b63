/*
 * The constructor stores the seven views of BikeStationActivity on the target, three of them found
 * through a required lookup that throws if a view is missing. It then attaches debounced click
 * listeners to open_wifi, map_logo and map_navi_mode. unbind reverses this once: it nulls the
 * fields, detaches the three listeners and clears the target.
 */
package com.renladex.bike.ui.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cheekiat.slideview.SlideView;

import com.amap.api.maps.MapView;
import com.renladex.bike.R;

/**
 * Written by hand in ButterKnife 8's generated style: binds the seven view fields and the three
 * click handlers of BikeStationActivity.
 */
public class BikeStationActivity_ViewBinding<T extends BikeStationActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so that unbind can remove their listeners. map_logo and
   * map_navi_mode have no field on the target.
   */
  private View viewMapLogo;

  private View viewMapNaviMode;

  private View viewOpenWifi;

  @UiThread
  public BikeStationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvLockHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvLockHint'", TextView.class);
    target.slideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideView'", SlideView.class);
    target.viewSwitcherLock = Utils.findRequiredViewAsType(source, R.id.view_switcher_lock, "field 'viewSwitcherLock'", ViewSwitcher.class);
    // open_wifi is both a field and a click source, so it is found once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.open_wifi, "field 'tvOpenWifi' and method 'onClickOpenWifi'");
    target.tvOpenWifi = Utils.castView(view, R.id.open_wifi, "field 'tvOpenWifi'", TextView.class);
    viewOpenWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenWifi();
      }
    });
    // map_logo is required to exist even though only its click is bound; without it binding
    // throws.
    view = Utils.findRequiredView(source, R.id.map_logo, "method 'onClickMapMyLocation'");
    viewMapLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMapMyLocation();
      }
    });
    // As with map_logo, only the click of map_navi_mode is bound, and the view must still be
    // present.
    view = Utils.findRequiredView(source, R.id.map_navi_mode, "method 'onClickMapNaviMode'");
    viewMapNaviMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMapNaviMode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.tvAddress = null;
    target.tvAmount = null;
    target.tvLockHint = null;
    target.slideView = null;
    target.viewSwitcherLock = null;
    target.tvOpenWifi = null;

    // Each anonymous listener holds the target, so it is detached before the view reference is
    // dropped.
    viewOpenWifi.setOnClickListener(null);
    viewOpenWifi = null;
    viewMapLogo.setOnClickListener(null);
    viewMapLogo = null;
    viewMapNaviMode.setOnClickListener(null);
    viewMapNaviMode = null;

    this.target = null;
  }
}
