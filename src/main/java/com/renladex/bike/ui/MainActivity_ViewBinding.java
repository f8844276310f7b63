/*
 * Wires MainActivity's layout to its fields and click handlers. The constructor looks up each
 * required view in source, assigns it to the matching field of target and, for five views,
 * attaches a debouncing click listener that calls a handler method on target. unbind reverses
 * this, nulling the fields and detaching those five listeners, and it may run only once per
 * binding. The constructor needs the inflated layout, since a missing or wrongly typed view fails
 * at once instead of leaving a null field.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.home.HomeTopPopWindow;
import com.renladex.bike.ui.weight.AuthenticationStepView;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luluyou.loginlib.ui.widget.NavigationBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null last, and that null is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each view that gets a click listener is kept so unbind can detach it; three of the five
   * (message row, my-location and customer-service buttons) have no field on target to reach them
   * by.
   */
  private View viewMessage;

  private View viewMapMyLocation;

  private View viewMapCustomerService;

  private View viewMapRefresh;

  private View viewMapRecommendedStation;

  static {
    ELibrary.getLibrary().i1("NDAw");
  }

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field in its message, if the id is absent from source
    // or the view is not of the given class, so a wrong layout fails when the screen opens.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout_drawer, "field 'leftDrawer'", ViewGroup.class);
    target.mTopUseBikeView = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'mTopUseBikeView'", HomeTopPopWindow.class);
    target.onceTime = Utils.findRequiredViewAsType(source, R.id.rb_once_time, "field 'onceTime'", Button.class);
    target.daily = Utils.findRequiredViewAsType(source, R.id.rb_daily, "field 'daily'", Button.class);
    target.rgBikeWay = Utils.findRequiredViewAsType(source, R.id.rg_bike_way, "field 'rgBikeWay'", RadioGroup.class);
    target.viewSwitcherBtnMapTop = Utils.findRequiredViewAsType(source, R.id.view_switcher_btn_map_top, "field 'viewSwitcherBtnMapTop'", ViewSwitcher.class);
    target.btnMapTopHangTag = Utils.findRequiredViewAsType(source, R.id.btn_map_top_hang_tag, "field 'btnMapTopHangTag'", ImageView.class);
    target.btnQrLockHangTag = Utils.findRequiredViewAsType(source, R.id.hang_tag_qr_lock, "field 'btnQrLockHangTag'", ImageView.class);
    target.btnMapTop = Utils.findRequiredViewAsType(source, R.id.btn_map_top, "field 'btnMapTop'", TextView.class);
    target.btnMapMainContainer = Utils.findRequiredViewAsType(source, R.id.main_button_container, "field 'btnMapMainContainer'", ViewGroup.class);
    target.mapArea = Utils.findRequiredViewAsType(source, R.id.map_area, "field 'mapArea'", ViewGroup.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", ViewGroup.class);
    // One lookup serves both the field and the click handler, so the description names both;
    // castView then checks this same view's type for the field.
    view = Utils.findRequiredView(source, R.id.map_refresh_container, "field 'mapRefreshContainer' and method 'onClickMapRefresh'");
    target.mapRefreshContainer = Utils.castView(view, R.id.map_refresh_container, "field 'mapRefreshContainer'", ViewGroup.class);
    viewMapRefresh = view;
    // The debouncing listener drops a click that comes in before the re-enable step it posts after
    // the previous click has run, so a quick double tap refreshes the map once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("Mzk1");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMapRefresh();
      }
    });
    target.ivMapRefresh = Utils.findRequiredViewAsType(source, R.id.iv_map_refresh, "field 'ivMapRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_recommended_bike_station, "field 'ivMapRecommendedBikeStation' and method 'onClickMapRecommendedStation'");
    target.ivMapRecommendedBikeStation = Utils.castView(view, R.id.iv_map_recommended_bike_station, "field 'ivMapRecommendedBikeStation'", ImageView.class);
    viewMapRecommendedStation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("Mzk2");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMapRecommendedStation();
      }
    });
    target.cbMapMenu = Utils.findRequiredViewAsType(source, R.id.check_box_map_menu, "field 'cbMapMenu'", CheckBox.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepview, "field 'stepView'", AuthenticationStepView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    target.personalTopAdsView = Utils.findRequiredViewAsType(source, R.id.ads_personal_top, "field 'personalTopAdsView'", ViewGroup.class);
    target.personalBottomAdsView = Utils.findRequiredViewAsType(source, R.id.ads_personal_bottom, "field 'personalBottomAdsView'", ViewGroup.class);
    target.homeMarqueeAdsView = Utils.findRequiredViewAsType(source, R.id.ads_home_marquee, "field 'homeMarqueeAdsView'", ViewGroup.class);
    target.homeTopAdsView = Utils.findRequiredViewAsType(source, R.id.ads_home_top, "field 'homeTopAdsView'", ViewGroup.class);
    target.homeMiddleAdsView = Utils.findRequiredViewAsType(source, R.id.ads_home_middle, "field 'homeMiddleAdsView'", ViewGroup.class);
    // Bound only for its handler: no field on target holds this button, so viewMapMyLocation is
    // the only reference unbind has to detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_map_my_location, "method 'onClickMapMyLocation'");
    viewMapMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("Mzk3");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMapMyLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_customer_service, "method 'onClickMapCustomerService'");
    viewMapCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("Mzk4");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMapCustomerService();
      }
    });
    // The message row is likewise bound only for onClickMessage.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClickMessage'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("Mzk5");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMessage();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity holds no view references after unbinding; code that reads
    // them afterwards gets null.
    target.navigationBar = null;
    target.mDrawerLayout = null;
    target.leftDrawer = null;
    target.mTopUseBikeView = null;
    target.onceTime = null;
    target.daily = null;
    target.rgBikeWay = null;
    target.viewSwitcherBtnMapTop = null;
    target.btnMapTopHangTag = null;
    target.btnQrLockHangTag = null;
    target.btnMapTop = null;
    target.mapArea = null;
    target.btnMapMainContainer = null;
    target.mapContainer = null;
    target.mapRefreshContainer = null;
    target.ivMapRefresh = null;
    target.ivMapRecommendedBikeStation = null;
    target.cbMapMenu = null;
    target.stepView = null;
    target.avatar = null;
    target.personalTopAdsView = null;
    target.personalBottomAdsView = null;
    target.homeMarqueeAdsView = null;
    target.homeTopAdsView = null;
    target.homeMiddleAdsView = null;

    // Detaching each listener drops the anonymous listener's captured target, so these views no
    // longer keep the activity reachable.
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewMapMyLocation.setOnClickListener(null);
    viewMapMyLocation = null;
    viewMapCustomerService.setOnClickListener(null);
    viewMapCustomerService = null;
    viewMapRefresh.setOnClickListener(null);
    viewMapRefresh = null;
    viewMapRecommendedStation.setOnClickListener(null);
    viewMapRecommendedStation = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
