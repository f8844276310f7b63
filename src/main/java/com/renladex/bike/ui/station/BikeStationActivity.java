/*
 * Shows a list of bike stations on an AMap map, follows the user's location fixes, and lets the
 * user pick a station, see the straight-line distance and a walking route to it, and lock the
 * current bike with a slide gesture. Stations from the launching intent are held in three
 * LongSparseArrays keyed by station id (data, marker, polygon), and mSelectedStationId names the
 * highlighted one; every lookup goes through that id. Each successful fix moves a my-location
 * marker and, while the fix lies inside the selected station's polygon, a hidden
 * validLocationOffsetCircle that remembers the last such fix. When the slide finishes, the marker,
 * that circle and the polygons decide which coordinates and station id go into the Lock command,
 * and the command's errors open dialogs whose buttons can resend it. onCreate must set up the map
 * before drawing the stations, and draw them before any selection is applied.
 */
package com.renladex.bike.ui.station;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cheekiat.slideview.SlideView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.event.OrderStateEvent;
import com.renladex.bike.event.WifiStateChangedEvent;
import com.renladex.bike.map.AMapLocationChangedEvent;
import com.renladex.bike.map.AMapSensorEventHelper;
import com.renladex.bike.map.AMapServicesClient;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.map.overlay.BikeStationWalkRouteOverlay;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.BikeStation;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.service.AMapLocationService;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.PortagePayActivity;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.renladex.bike.ui.dialog.HelpLockBtAfterOpenWifiDialogFragment;
import com.renladex.bike.ui.dialog.NoStationDialog;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.navi.RouteNaviActivity;
import com.renladex.bike.util.NetworkUtil;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.Util;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.luluyou.loginlib.event.SDKEventBus;
import com.luluyou.loginlib.ui.dialog.CommonDialog;
import com.luluyou.loginlib.ui.widget.LoadingDialogWithText;
import com.luluyou.loginlib.util.DebugLog;
import com.luluyou.loginlib.util.ListUtil;
import com.luluyou.loginlib.util.ToastUtil;
import com.luluyou.loginlib.util.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Callers enter through launchFrom; the activity reads its stations and its selection only once,
 * in onCreate, from the two intent extras named below.
 */
public class BikeStationActivity extends BaseUiActivity {
    private static final String INTENT_KEY_SELECTED_INDEX = "selected_index";
    private static final String INTENT_KEY_BIKE_STATIONS = "bike_stations";

    private static final boolean ENABLE_DEBUG = false;

    /**
     * Selects the first station of the list.
     */
    public static void launchFrom(Context context, ArrayList<BikeStation> bikeStations) {
        launchFrom(context, bikeStations, 0);
    }
    /**
     * The list travels as a parcelable ArrayList extra and the index as an int; the index is a
     * position in this list, which the activity turns into a station id when it reads the extras.
     */
    public static void launchFrom(Context context, ArrayList<BikeStation> bikeStations, int selectedIndex) {
        Intent intent = new Intent(context, BikeStationActivity.class);
        intent.putParcelableArrayListExtra(INTENT_KEY_BIKE_STATIONS, bikeStations);
        intent.putExtra(INTENT_KEY_SELECTED_INDEX, selectedIndex);
        context.startActivity(intent);
    }

    private AMapSensorEventHelper mSensorHelper;
    @BindView(R.id.map)
    MapView mMapView;
    private AMap mMap;

    /**
     * Stations keyed by id; LongSparseArray keeps its keys in ascending order, so iteration
     * follows id order, not the order of the intent list. mBikeStationMarkers and
     * mBikeStationPolygons use the same keys, so an id present here must be present in both.
     */
    private LongSparseArray<BikeStation> mBikeStations = new LongSparseArray<>();
    /**
     * Id of the highlighted station; it stays at 0 if the intent index matches no list position.
     */
    private long mSelectedStationId;
    /**
     * Flag. Set on the first successful location, when the camera moves there and the walk route is calculated.
     */
    private boolean mHasSuccessfulPosition = false;
    /**
     * Accuracy circle around the user; created on the first successful fix and afterwards only
     * moved and resized.
     */
    private Circle mMyLocationCircle;
    /**
     * Null until the first successful fix; the distance, route, navigation and slide code treat
     * null as "location unknown".
     */
    private Marker mMyLocationMarker;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_hint)
    TextView tvLockHint;
    @BindView(R.id.slide_view)
    SlideView slideView;
    @BindView(R.id.view_switcher_lock)
    ViewSwitcher viewSwitcherLock;
    /**
     * Each marker carries its BikeStation through setObject, which the click listener and the info
     * window adapter read back.
     */
    private LongSparseArray<Marker> mBikeStationMarkers = new LongSparseArray<>();
    /**
     * Only the selected station's polygon is visible, but the slide handler tests the other
     * polygons in this map as well.
     */
    private LongSparseArray<Polygon> mBikeStationPolygons = new LongSparseArray<>();
    @BindView(R.id.open_wifi)
    TextView tvOpenWifi;

    private Handler mHandler = new Handler();
    private AMapEventListener mAMapEventListener = new AMapEventListener();

    private Circle debugValidLocationOffsetCircleCenter;
    /**
     * Non-null only while the latest fixes stay near a fix that fell inside the selected station's
     * polygon; its center is that fix. It is created hidden and never shown, so it acts only as a
     * containment test and as a flag read by the slide handler and the info window.
     */
    private Circle validLocationOffsetCircle;
    private TextView debugTextView;
    private TextView debugTextView2;

    /**
     * Walk route currently drawn; clearWalkRouteOverlay removes it before each new route result is
     * handled.
     */
    private BikeStationWalkRouteOverlay routeOverlay;
    /**
     * Latest walk route request, unsubscribed in onDestroy so its callback does not run against
     * the destroyed map.
     */
    private Subscription walkRouteSubscription;
    /**
     * Route-calculation progress dialog, built lazily and reused; it is separate from the loading
     * dialog shown while locking.
     */
    private LoadingDialogWithText loadingDialog;

    //region APP lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getNavigationBar().setTitleText(R.string.title_bike_stations);
        setContentView(R.layout.activity_bike_stations);
        ButterKnife.bind(BikeStationActivity.this);
        registerEventBus();
        SDKEventBus.getDefault().register(this);

        // MapView must receive onCreate before setUpMap calls getMap.
        mMapView.onCreate(savedInstanceState);
        setUpMap();
        getBikeStationsFromIntent();
        // Needs mMap from setUpMap, because markers and polygons are added to it.
        drawBikeStations();
        // Applies the highlight to the station picked in the intent. This dereferences the marker
        // and the polygon for mSelectedStationId, so the intent must have held a station at the
        // selected index. Distance and route are skipped at this point because no location fix
        // exists yet.
        resetSelectedBikeStation(mSelectedStationId);
        displayBikeStationDetails(mBikeStations.get(mSelectedStationId));
        // The lock control starts hidden and is shown only when the current order and bike pass
        // the checks in refreshUnlockButton.
        refreshUnlockButton();
        // Sets the initial state of the open-Wi-Fi hint; later changes come from
        // WifiStateChangedEvent.
        tvOpenWifi.setVisibility(NetworkUtil.isWifiEnabled(getContext()) ? View.GONE : View.VISIBLE);
        // When the slide completes, this chooses the lock coordinates and station id in one of
        // three cases.
        slideView.setOnFinishListener(new SlideView.OnFinishListener() {
            @Override
            public void onFinish() {
                // Without any fix, the lock is sent with latitude and longitude 0 and station id
                // 0, and requestLockBluetooth leaves that station id out of the command.
                if (null == mMyLocationMarker) {
                    // 找不到位置, 不带坐标锁车
                    requestLockBluetooth(BikeManager.getInstance().getCurOrder(), BikeManager.getInstance().getCurBike(), false,
                            0, 0, 0L);
                    return;
                }
                // With no remembered fix inside the selected station, the handler looks for
                // another station whose polygon holds the current marker position.
                if (null == validLocationOffsetCircle) {
                    LatLng latLng = mMyLocationMarker.getPosition();
                    //遍历点,看是否在某一区域内
                    for (int i = 0; i < mBikeStationPolygons.size(); i++) {
                        long stationId = mBikeStationPolygons.keyAt(i);
                        BikeStation station = mBikeStations.get(stationId);
                        Polygon polygon = mBikeStationPolygons.get(stationId);
                        // The selected station is skipped here; a fix inside its polygon is
                        // recorded by the location handler as validLocationOffsetCircle and goes
                        // through the else branch instead. The first other station whose polygon
                        // matches, in ascending id order, supplies the station id.
                        if (stationId != mSelectedStationId && polygon.contains(latLng)) {
                            requestLockBluetooth(BikeManager.getInstance().getCurOrder(), BikeManager.getInstance().getCurBike(), false,
                                    latLng.latitude, latLng.longitude, stationId);
                            return;
                        }
                    }
                    // 不在指定区域内, 使用手机坐标锁车
                    requestLockBluetooth(BikeManager.getInstance().getCurOrder(), BikeManager.getInstance().getCurBike(), false,
                            latLng.latitude, latLng.longitude, 0L);
                } else {
                    // Uses the remembered fix, not the current marker position. Example with the
                    // default 10 m radius: a fix inside the selected polygon at point A creates
                    // the circle at A. A later fix 6 m away but outside the polygon keeps the
                    // circle, so the lock still sends A and the selected station id. A fix 15 m
                    // away removes the circle, and the next slide falls back to the polygon search
                    // above.
                    requestLockBluetooth(BikeManager.getInstance().getCurOrder(), BikeManager.getInstance().getCurBike(), false,
                            validLocationOffsetCircle.getCenter().latitude, validLocationOffsetCircle.getCenter().longitude,
                            mSelectedStationId);
                }
            }
        });
    }

    /**
     * Decides whether the slide-to-lock control is shown and which label it carries.
     */
    private void refreshUnlockButton() {
        // Hidden first so that every early return leaves it hidden.
        setLockButtonVisible(false);
        final Order.Item order = BikeManager.getInstance().getCurOrder();
        final Bike bike = BikeManager.getInstance().getCurBike();

        // 按钮展示条件: 订单已确认, 单车未锁且为蓝牙车
        if (order == null || !OrderStatus.Confirmed.equals(order.status) || bike == null || bike.isLocked || 2 != bike.kind) {
            DebugLog.w("【找停车位】: 订单或单车状态有误.");
            return;
        }
        setLockButtonVisible(true);
        // Puts the slider back at its start so it can be slid again.
        slideView.reset();
        // The label depends on whether BikeManager.orderIsSingleBike holds for the order; the same
        // test later decides what happens after a successful lock.
        if (BikeManager.orderIsSingleBike(order)) {
            setSlideViewText(getString(R.string.slide_lock_bluetooth_button_single));
        } else {
            setSlideViewText(getString(R.string.slide_lock_bluetooth_button_not_single));
        }
    }

    private void setLockButtonVisible(boolean visible) {
        viewSwitcherLock.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setSlideViewText(String text) {
        slideView.setSlideText("             " + text + "    ");
    }

    /**
     * Builds the dialog once with the route-calculation text and then reuses it. The isShowing
     * check keeps repeated route requests from calling show on a dialog that is already open.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogWithText(getContext());
            loadingDialog.setText(R.string.loading_calculate_route);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, which lets onDestroy call
     * it unconditionally.
     */
    private void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends a Lock command for the bike and handles the outcome. forced goes straight into the
     * command and is set to true only by two retry buttons below. Every retry reuses the
     * coordinates and station id captured in this call, not the latest location.
     */
    final void requestLockBluetooth(final Order.Item order, final Bike bike, final boolean forced, final double latitude, final double longitude, final long stationId) {
        // 可以锁车的条件： 订单已确认, 单车未锁且为蓝牙车
        if (order == null || !OrderStatus.Confirmed.equals(order.status) || bike == null || bike.isLocked || 2 != bike.kind) {
            // A failed guard only writes a log line, so the visible result is no request and an
            // unchanged slider.
            DebugLog.w("【找停车位-锁车】: 订单或单车状态有误.");
            return;
        }
        // Computed before the request, and the success callback acts on this value.
        final boolean isBillingSingle = BikeManager.orderIsSingleBike(order);

        // Uses the showLoadingDialog(Context) overload, closed through dismisLoading, not the
        // route dialog held in loadingDialog.
        showLoadingDialog(getContext());
        // Child 1 of the switcher is shown while the request runs; both callbacks switch back to
        // child 0.
        viewSwitcherLock.setDisplayedChild(1);
        BikeCommand.Builder builder = new BikeCommand.Builder(BikeCommand.CommandCode.Lock)
                .bikeId(bike.id)
                .bikeCode(bike.code)
                .billingCode(order.billingCode)
                .isForced(forced)
                .latitude(latitude)
                .longitude(longitude);
        // A station id of 0 or less is left out of the command; the slide handler passes 0 when no
        // station applies.
        if (stationId > 0) {
            builder.stationId(stationId);
        }
        BikeCommand command = builder.build();
        // Both callbacks first close the loading dialog, restore the switcher and reset the
        // slider, so the control is usable again whatever the result.
        ApiClient.requestPostBikeCommand(command)
                .subscribe(new Action1<BikeCommandResponse>() {
                    @Override
                    public void call(BikeCommandResponse bikeCommandResponse) {
                        dismisLoading();
                        viewSwitcherLock.setDisplayedChild(0);
                        slideView.reset();
                        // For a single-bike order the finish screen opens with the order id;
                        // otherwise only a toast is shown. In both cases this activity closes.
                        if (isBillingSingle) {
                            BikeFinishActivity.launchForm(getContext(), String.valueOf(order.id));
                            finish();
                        } else {
                            ToastUtil.showToast(getString(R.string.toast_lock_bluetooth_bike_success_not_single));
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismisLoading();
                        viewSwitcherLock.setDisplayedChild(0);
                        slideView.reset();
                        //时限
                        if (throwable instanceof ClientThrowable) {
                            // A ClientThrowable gets a non-cancellable dialog with only an OK
                            // button and no retry.
                            CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                                    .setCancelable(false)
                                    .setTitle(getString(R.string.unlock_time_out))
                                    .setMessage(getString(R.string.dialog_message_time_out_no_network))
                                    .setOkButton(getString(R.string.P0_4_D2_3), null)
                                    .build();
                            CommonDialog.show(getContext(), params);
                        } else if (throwable instanceof ServiceThrowable && 4701 == ((ServiceThrowable) throwable).getCode()) {
                            // Code 4701 offers two retries. The cancel button resends with forced
                            // set to true. The OK button resends unforced, either at once when
                            // Wi-Fi is enabled or through a help dialog whose button resends.
                            CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                                    .setCancelable(true)
                                    .setShowClose(true)
                                    .setTitle(getString(R.string.dialog_title_error_code_4701))
                                    .setMessage(throwable.getMessage())
                                    .setCancelButton(R.string.dialog_cancel_error_code_4701, new CommonDialog.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            requestLockBluetooth(order, bike, true, latitude, longitude, stationId);
                                        }
                                    })
                                    .setOkButton(getString(R.string.dialog_ok_error_code_4701), new CommonDialog.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Wi-Fi state is checked when the button is clicked,
                                            // not when the dialog was built.
                                            if (NetworkUtil.isWifiEnabled(getContext())) {
                                                ToastUtil.showToast(R.string.lock_bt_after_open_wifi);
                                                requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                                            } else {
                                                HelpLockBtAfterOpenWifiDialogFragment.showDialog(getSupportFragmentManager(), R.drawable.dialog_help_lock_bt_after_open_wifi,
                                                        getString(R.string.wifi_already_enabled_lock_bt), new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // 再锁一次
                                                                requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                                                            }
                                                        });
                                            }
                                        }
                                    })
                                    .build();
                            CommonDialog.show(getContext(), params);
                        } else if (throwable instanceof ServiceThrowable && (4703 == ((ServiceThrowable) throwable).getCode() || 47031 == ((ServiceThrowable) throwable).getCode())) {
                            // 周围没有停车位的Dialog
                            String price = NumericUtil.doubleRemovedTrailZero(AppSettings.getInstance().getAppSettings().parkingFineAmount);
                            // The fine comes from app settings, with trailing zeros removed by
                            // NumericUtil and the currency's customFormatting string put in front;
                            // the same price and currency string also fill the portage section.
                            String message = String.format(getString(R.string.no_bike_station_need_pay), AppSettings.getInstance().getAppSettings().currency.customFormatting + price);
                            String serviceTel = AppSettings.getInstance().getAppSettings().tel;
                            // Both 4703 and 47031 open this dialog; the only difference between
                            // them is the title.
                            int titleId = 4703 == ((ServiceThrowable) throwable).getCode() ? R.string.dialog_title_error_code_4701 : R.string.toast_no_nearby_station;
                            // The dialog cannot be cancelled, so the user leaves through the close
                            // control or one of the buttons. These call the service number, open
                            // PortagePayActivity to pay the parking fee, or retry the lock with
                            // the same Wi-Fi check as for 4701.
                            NoStationDialog.Params params = NoStationDialog.paramsBuilder(getContext())
                                    .setCancelable(false)
                                    .setShowClose(true)
                                    .setTitle(titleId)
                                    .setMessage(message)
                                    .setCallService(R.string.no_bike_station_call_service)
                                    .setPhoneNumber(serviceTel, new NoStationDialog.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 联系客服
                                            Util.callServiceTel(getContext());
                                        }
                                    })
                                    .setImageId(R.drawable.fg_no_station_dialog_ad, null)
                                    .setPortageTitle(getString(R.string.no_bike_station_portage_title))
                                    .setPortageWarning(getString(R.string.no_bike_station_portage_warning))
                                    .setPortage(AppSettings.getInstance().getAppSettings().currency.customFormatting, price)
                                    .setCancelButton(R.string.no_bike_station_pay_portage, new NoStationDialog.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 支付停车费
                                            PortagePayActivity.launchFrom(BikeStationActivity.this);
                                        }
                                    })
                                    .setOkButton(R.string.dialog_ok_error_code_4701, new NoStationDialog.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 再锁一次
                                            if (NetworkUtil.isWifiEnabled(getContext())) {
                                                ToastUtil.showToast(R.string.lock_bt_after_open_wifi);
                                                requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                                            } else {
                                                HelpLockBtAfterOpenWifiDialogFragment.showDialog(getSupportFragmentManager(), R.drawable.dialog_help_lock_bt_after_open_wifi,
                                                        getString(R.string.wifi_already_enabled_lock_bt), new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // 再锁一次
                                                                requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                                                            }
                                                        });
                                            }
                                        }
                                    })
                                    .build();
                            NoStationDialog.show(getContext(), params);
                        } else if (throwable instanceof ServiceThrowable && 47011 == ((ServiceThrowable) throwable).getCode()) {
                            // 单车不在位的Dialog
                            CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                                    .setCancelable(true)
                                    .setTitle(R.string.dialog_title_no_bike_station)
                                    .setMessage(R.string.dialog_message_no_bike_station)
                                    .setCancelButton(R.string.cancel, null)
                                    .setOkButton(R.string.lock_now, new CommonDialog.OnClickListener() {
                                        // Code 47011 asks for confirmation: OK resends with forced
                                        // set to true, and cancel only closes the dialog.
                                        @Override
                                        public void onClick(View view) {
                                            requestLockBluetooth(order, bike, true, latitude, longitude, stationId);
                                        }
                                    })
                                    .build();
                            CommonDialog.show(getContext(), params);

                        } else {
                            // Any other error shows its message as a toast.
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Rebuilds mBikeStations from the intent and turns the selected list position into a station
     * id.
     */
    private void getBikeStationsFromIntent() {
        // Defaults to position 0 when the extra is missing.
        int selectedIndex = getIntent().getIntExtra(INTENT_KEY_SELECTED_INDEX, 0);
        // Cleared so the map holds exactly the stations from the intent.
        mBikeStations.clear();
        ArrayList<Parcelable> data = getIntent().getParcelableArrayListExtra(INTENT_KEY_BIKE_STATIONS);
        // A missing list leaves the map empty and mSelectedStationId unchanged.
        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                // The extra must hold only BikeStation items; the cast fails on anything else.
                BikeStation station = (BikeStation) data.get(i);
                // A duplicated id keeps the later station. Example: stations with ids 7, 9 and 7
                // leave two entries, and index 2 selects id 7, which holds the data of the third
                // item.
                mBikeStations.put(station.id, station);
                if (selectedIndex == i) {
                    mSelectedStationId = station.id;
                }
            }
        }
    }

    /**
     * Adds one marker and one hidden polygon per station, both keyed by the station's id so that
     * selection and hit tests can find them.
     */
    private void drawBikeStations() {
        for (int i = 0; i < mBikeStations.size(); i++) {
            BikeStation item = mBikeStations.get(mBikeStations.keyAt(i));
            Marker station = createBikeStationMarker(item);
            mBikeStationMarkers.put(item.id, station);
            Polygon polygon = createBikeStationPolygon(item);
            mBikeStationPolygons.put(item.id, polygon);
        }
    }

    /**
     * The snippet carries the station's total spaces; zIndex 1 keeps station markers above the
     * my-location marker at 0.
     */
    private Marker createBikeStationMarker(BikeStation bikeStation) {
        LatLng latLng = new LatLng(bikeStation.gLatitude, bikeStation.gLongitude, false);
        MarkerOptions markerOptions = new MarkerOptions()
                .title(bikeStation.name)
                .snippet("totalSpaces = " + bikeStation.totalSpaces)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_bike_station_normal)))
                .position(latLng)
                .zIndex(1.0f)
                .visible(true);
        final Marker marker = mMap.addMarker(markerOptions);
        // Attaches the station so the listeners can recover it from the marker.
        marker.setObject(bikeStation);
        return marker;
    }

    /**
     * Builds the station's area from points, where each row holds latitude at index 0 and
     * longitude at index 1.
     */
    private Polygon createBikeStationPolygon(BikeStation station) {
        List<LatLng> latLngs = new ArrayList<>(station.points.length);
        for (int i = 0; i < station.points.length; i++) {
            latLngs.add(new LatLng(station.points[i][0], station.points[i][1], false));
        }
        // Starts hidden; resetSelectedBikeStation shows only the selected one.
        PolygonOptions polygonOptions = new PolygonOptions()
                .addAll(latLngs)
                .strokeColor(ContextCompat.getColor(getContext(), R.color.bike_station_polygon_stroke))
                .strokeWidth(getResources().getDimensionPixelSize(R.dimen.llloginsdk_common_stroke_width))
                .fillColor(ContextCompat.getColor(getContext(), R.color.bike_station_polygon_fill))
                .visible(false);
        return mMap.addPolygon(polygonOptions);
    }

    @Deprecated
    private void configSelectedBikeStationPolygon(BikeStation station) {
        List<LatLng> latLngs = new ArrayList<>(station.points.length);
        for (int i = 0; i < station.points.length; i++) {
            latLngs.add(new LatLng(station.points[i][0], station.points[i][1], false));
        }
    }

    /**
     * Straight-line distance in metres from the my-location marker to the selected station.
     * calculateDistance writes it, and the info window reads it when rendered.
     */
    private float distanceToSelectedBikeStation;
    /**
     * Does nothing until a fix exists. Otherwise it stores the distance and reopens the selected
     * marker's info window, so getInfoContents renders the new value.
     */
    private void calculateDistance(double gLatitude, double gLongitude) {
        if (null != mMyLocationMarker) {
            distanceToSelectedBikeStation
                    = AMapUtils.calculateLineDistance(mMyLocationMarker.getPosition(), new LatLng(gLatitude, gLongitude, false));
            mBikeStationMarkers.get(mSelectedStationId).showInfoWindow();
        }
    }

    /**
     * Highlights stationId. If it differs from the current selection, the old marker's icon is
     * restored, its polygon is hidden and the remembered fix is dropped, because that fix belonged
     * to the old station's area.
     */
    private void resetSelectedBikeStation(long stationId) {
        mBikeStationMarkers.get(stationId).setIcon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.map_marker_bike_station_selected)));
        mBikeStationPolygons.get(stationId).setVisible(true);
        // When called from onCreate the two ids are equal, so only the highlight is applied.
        if (stationId != mSelectedStationId) {
            mBikeStationMarkers.get(mSelectedStationId).setIcon(
                    BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.map_marker_bike_station_normal)));
            mBikeStationPolygons.get(mSelectedStationId).setVisible(false);
            removeLocationOffsetCircle();
        }
        // Updated only after the old selection is restyled, because the lines above still need the
        // old id.
        mSelectedStationId = stationId;
        BikeStation selectedStation = mBikeStations.get(mSelectedStationId);
        // Both calls do nothing until the first fix; the location handler repeats them once a fix
        // arrives.
        calculateDistance(selectedStation.gLatitude, selectedStation.gLongitude);
        calculateWalkRoute(selectedStation.gLatitude, selectedStation.gLongitude);
    }

    /**
     * Fills the bottom panel with the station's name and its total spaces.
     */
    private void displayBikeStationDetails(@NonNull BikeStation bikeStation) {
        tvAddress.setText(bikeStation.name);
        tvAmount.setText(String.valueOf(bikeStation.totalSpaces));
    }

    /**
     * Requests a walking route from the my-location marker to the given point; without a fix
     * nothing happens and no dialog is shown.
     */
    private void calculateWalkRoute(double latitude, double longitude) {
        if (null != mMyLocationMarker) {
            LatLng to = new LatLng(latitude, longitude, false);
            showLoadingDialog();
            // The route is computed on the io scheduler and delivered on the main thread, where
            // the overlay and dialog changes are made.
            walkRouteSubscription = AMapServicesClient.calculateWalkRouteObservable(mMyLocationMarker.getPosition(), to)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<WalkRouteResult>() {
                        @Override
                        public void call(WalkRouteResult routeResult) {
                            dismissLoadingDialog();
                            // The old overlay is removed whether or not the new result holds a
                            // path, so a failed request leaves no stale route on the map.
                            clearWalkRouteOverlay();
                            if (null == routeResult || ListUtil.isEmpty(routeResult.getPaths())) {
                                ToastUtil.showToast(R.string.bike_station_route_analysis_failure);
                                return;
                            }
                            // Only the first returned path is drawn, and the camera zooms to fit
                            // it.
                            WalkPath walkPath = routeResult.getPaths().get(0);
                            routeOverlay = new BikeStationWalkRouteOverlay(getContext(), mMap, walkPath,
                                    routeResult.getStartPos(), routeResult.getTargetPos());
                            routeOverlay.addToMap();
                            routeOverlay.zoomToSpan();
                            int dis = (int) walkPath.getDistance();
                            int dur = (int) walkPath.getDuration();
                        }
                    }, new Action1<Throwable>() {
                        // Errors are handled like an empty result.
                        @Override
                        public void call(Throwable throwable) {
                            dismissLoadingDialog();
                            clearWalkRouteOverlay();
                            ToastUtil.showToast(R.string.bike_station_route_analysis_failure);
                        }
                    });
        }
    }

    /**
     * Removes the drawn route and forgets it, so repeated calls do nothing.
     */
    private void clearWalkRouteOverlay() {
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
            routeOverlay = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded from the activity.
        mMapView.onResume();
        // mSensorHelper exists once setUpMap has run. It is pointed at the my-location marker
        // again, which may still be null before the first fix.
        if (null != mSensorHelper) {
            mSensorHelper.registerSensorListener();
            mSensorHelper.setCurrentMarker(mMyLocationMarker);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Sensor updates stop while the activity is paused.
        if (null != mSensorHelper) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed before teardown so the activity's window is not leaked. Pending handler work
        // and a walk route still being calculated are dropped before the map view is destroyed.
        dismissLoadingDialog();
        SDKEventBus.getDefault().unregister(this);
        unregisterEventBus();
        mHandler.removeCallbacksAndMessages(null);
        if (walkRouteSubscription != null) {
            walkRouteSubscription.unsubscribe();
        }
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state so that onCreate can pass it back to MapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }
    //endregion APP lifecycle

    //region Event bus
    public void onEvent(OrderStateEvent event) {
        // Updates the slide label for a single-bike order whose countdown has run out.
        Order.Item order = event.order;
        Bike bike = event.bike;
        // Any order that is not confirmed, or for which orderIsSingleBike does not hold, is
        // ignored.
        if (order == null || !OrderStatus.Confirmed.equals(order.status) || !BikeManager.orderIsSingleBike(order)) {
            return;
        }
        // 倒计时结束, 单车未锁且为蓝牙车
        if ((order.countdown <= 0) && bike != null && !bike.isLocked && 2 == bike.kind) {
            // When the countdown is at or below 0 and the bike is unlocked and of kind 2, the
            // label switches back to the single-bike text.
            setSlideViewText(getString(R.string.slide_lock_bluetooth_button_single));
        }
    }

    /**
     * Handles every location update; only successful fixes are used.
     */
    public void onEvent(AMapLocationChangedEvent event) {
        AMapLocation aMapLocation = event.aMapLocation;
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            LatLng select = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude(), false);
            // The fix's accuracy becomes the circle radius in metres.
            configMyLocationCircle(select, aMapLocation.getAccuracy());
            configMyLocationMarker(select);
            mSensorHelper.setCurrentMarker(mMyLocationMarker);

            // 两种可能: Polygon包含当前点， validLocationOffsetCircle包含当前点
            Polygon selectedPolygon = mBikeStationPolygons.get(mSelectedStationId);
            // There are three cases. Inside the selected polygon, the remembered fix moves to this
            // point. Outside the polygon but inside the circle, the remembered fix stays where it
            // was. Outside both, the remembered fix is dropped.
            if (selectedPolygon.contains(select)) {
                // Creates the circle on the first fix inside the polygon and only moves it
                // afterwards.
                addLocationOffsetCircle(select);
                if (null != debugTextView2) {
                    debugTextView2.setText("距离上次有效坐标: 0米.");
                }
            } else if (null != validLocationOffsetCircle && validLocationOffsetCircle.contains(select)) {
                if (null != debugTextView2) {
                    float distance = AMapUtils.calculateLineDistance(validLocationOffsetCircle.getCenter(), select);
                    debugTextView2.setText("距离上次有效坐标: " + distance + "米");
                }
            } else {
                removeLocationOffsetCircle();
                if (null != debugTextView2) {
                    debugTextView2.setText("没有有效的位置记录");
                }
            }
            // The distance in the info window is refreshed on every successful fix.
            BikeStation selectedStation = mBikeStations.get(mSelectedStationId);
            calculateDistance(selectedStation.gLatitude, selectedStation.gLongitude);
            // Runs once, on the first successful fix. It centres the camera there at zoom 18 and
            // computes the walk route that onCreate skipped for lack of a location.
            if (!mHasSuccessfulPosition) {
                mHasSuccessfulPosition = true;
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(select, 18));
                calculateWalkRoute(selectedStation.gLatitude, selectedStation.gLongitude);
            }
        }
    }

    public void onEvent(WifiStateChangedEvent event) {
        // Only the final enabled and disabled states change the hint; the transitional states
        // leave it as it is.
        switch (event.wifiState) {
            case WifiManager.WIFI_STATE_ENABLING:
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                tvOpenWifi.setVisibility(View.GONE);
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                tvOpenWifi.setVisibility(View.VISIBLE);
                break;
        }
    }
    //endregion Event bus

    //region Click handlers
    @OnClick(R.id.map_logo)
    public void onClickMapMyLocation() {
        // With a fix, the camera moves to it and keeps its zoom; without one, the location service
        // is asked to start.
        if (null != mMyLocationMarker) {
            mMap.animateCamera(CameraUpdateFactory.changeLatLng(mMyLocationMarker.getPosition()));
        } else {
            AMapLocationService.startLocation(getContext());
        }
    }

    @OnClick(R.id.map_navi_mode)
    public void onClickMapNaviMode() {
        // Navigation needs both the user's fix and the selected station's marker; otherwise the
        // tap does nothing.
        if (null != mMyLocationMarker) {
            Marker selectedBikeStationMarker = mBikeStationMarkers.get(mSelectedStationId);
            if (null != selectedBikeStationMarker) {
                RouteNaviActivity.launchFrom(getContext(), mMyLocationMarker.getPosition(), selectedBikeStationMarker.getPosition());
            }
        }
    }

    @OnClick(R.id.open_wifi)
    public void onClickOpenWifi() {
        // Opens the system Wi-Fi settings screen.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
    //endregion Click handler

    //region Event bus
    private void registerEventBus() {
        // The isRegistered checks keep the activity from being registered twice or unregistered
        // when it is not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    //endregion Event bus

    //region Map
    private void setUpMap() {
        // Runs its body once; later calls keep the existing mMap.
        if (mMap == null) {
            mMap = mMapView.getMap();
            UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false); // 不显示缩放控件
            uiSettings.setRotateGesturesEnabled(false); // 关闭地图的旋转手势
            uiSettings.setTiltGesturesEnabled(false); // 关闭地图的倾斜手势
            uiSettings.setMyLocationButtonEnabled(false); // 不显示地图的定位按钮
            uiSettings.setCompassEnabled(false); // 不显示地图的指南针
            uiSettings.setGestureScaleByMapCenter(true); // 以地图中心点进行缩放

            // The helper is created and registered here; onResume and onPause register and
            // unregister it again.
            mSensorHelper = new AMapSensorEventHelper(this);
            mSensorHelper.registerSensorListener();
            // One listener handles marker clicks and also supplies the info window contents.
            mMap.setOnMarkerClickListener(mAMapEventListener);
            mMap.setInfoWindowAdapter(mAMapEventListener);

            // Before any fix, the camera starts at the app's stored location at zoom 18, if one
            // exists.
            LocationInfo info = MainApplication.getApplication().getAppLocation();
            if (null != info) {
                LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude(), false);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            }
        }
    }

    /**
     * Created on first use and then moved and resized in place, so only one accuracy circle
     * exists.
     */
    private void configMyLocationCircle(LatLng latLng, double radius) {
        if (null != mMyLocationCircle) {
            mMyLocationCircle.setCenter(latLng);
            mMyLocationCircle.setRadius(radius);
        } else {
            CircleOptions circleOptions = new CircleOptions()
                    .strokeWidth(1)
                    .fillColor(Color.argb(10, 0, 0, 180))
                    .strokeColor(Color.argb(180, 3, 145, 255))
                    .center(latLng)
                    .radius(radius)
                    .zIndex(0f);
            mMyLocationCircle = mMap.addCircle(circleOptions);
        }
    }

    /**
     * Created on first use and afterwards only moved. It is made non-clickable so taps on it do
     * not reach the marker click listener.
     */
    private void configMyLocationMarker(LatLng latLng) {
        if (null != mMyLocationMarker) {
            mMyLocationMarker.setPosition(latLng);
        } else {
            MarkerOptions markerOptions = new MarkerOptions()
                    .title("My location")
                    .snippet("My location")
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.map_marker_bike_station_my_location)))
                    .anchor(0.5f, 0.5f)
                    .zIndex(0f)
                    .position(latLng);
            mMyLocationMarker = mMap.addMarker(markerOptions);
            mMyLocationMarker.setClickable(false);
        }
    }

    /**
     * The radius is the parkingFilteringParameters setting in metres, or 10 when that setting is 0
     * or less; for example, a setting of 0 gives a 10 m circle and 25 gives 25 m. The radius is
     * fixed when the circle is created, so a changed setting applies only after the circle is
     * removed and made again.
     */
    private void addLocationOffsetCircle(LatLng latLng) {
        if (null != validLocationOffsetCircle) {
            validLocationOffsetCircle.setCenter(latLng);
            // Moving an existing circle keeps it hidden; it is never drawn.
            validLocationOffsetCircle.setVisible(false);
        } else {
            CircleOptions circleOptions = new CircleOptions()
                    .strokeWidth(1)
                    .fillColor(Color.parseColor("#7fffff00"))
                    .strokeColor(Color.YELLOW)
                    .center(latLng)
                    .radius(AppSettings.getInstance().getAppSettings().parkingFilteringParameters > 0 ? AppSettings.getInstance().getAppSettings().parkingFilteringParameters : 10)
                    .zIndex(0f)
                    .visible(false);
            validLocationOffsetCircle = mMap.addCircle(circleOptions);
        }
    }

    /**
     * A null field means "no remembered fix" to the slide handler and the info window.
     */
    private void removeLocationOffsetCircle() {
        if (null != validLocationOffsetCircle) {
            validLocationOffsetCircle.remove();
            validLocationOffsetCircle = null;
        }
    }

    /**
     * Marker clicks and info windows act only on markers that carry a BikeStation; the my-location
     * marker carries none.
     */
    private final class AMapEventListener implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // A station click updates the panel and moves the selection; returning true marks the
            // click as handled.
            if (BikeStation.class.isInstance(marker.getObject())) {
                BikeStation bikeStation = (BikeStation) marker.getObject();
                displayBikeStationDetails(bikeStation);
                resetSelectedBikeStation(bikeStation.id);
                return true;
            }
            // Other markers fall back to the map's default click handling.
            return false;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null lets AMap use its default frame around the view from getInfoContents.
            return null;
        }

        /**
         * Only the selected station gets a distance view; every other marker gets null.
         */
        @Override
        public View getInfoContents(Marker marker) {
            View view = null;
            if (BikeStation.class.isInstance(marker.getObject())) {
                BikeStation bikeStation = (BikeStation) marker.getObject();
                if (bikeStation.id == mSelectedStationId) {
                    view = getLayoutInflater().inflate(R.layout.info_window_bike_station_distance, null);
                    renderDistanceInfoWindow(bikeStation, view);
                }
            }
            return view;
        }

        private void renderDistanceInfoWindow(BikeStation bikeStation, View view) {
            TextView tvDistance = ((TextView) view.findViewById(R.id.tv_distance));
            // The float distance is cut to whole metres; for example, 123.8 becomes "123".
            tvDistance.setText(String.valueOf((int) distanceToSelectedBikeStation));

            if (null != debugTextView) {
                debugTextView.setText("真实距离: " + String.valueOf(distanceToSelectedBikeStation) + "米");
            }

            // While a remembered fix exists, the window shows the arrived background with its
            // children hidden; otherwise it shows the distance background with its children
            // visible.
            if (null != validLocationOffsetCircle) {
                view.setBackgroundResource(R.drawable.bg_bike_station_arrived);
                ViewUtil.hideAllChildrenViews((ViewGroup) view);
            } else {
                view.setBackgroundResource(R.drawable.bg_bike_station_distance);
                ViewUtil.showAllChildrenViews((ViewGroup) view);
            }
        }
    }
    //endregion Map
}
