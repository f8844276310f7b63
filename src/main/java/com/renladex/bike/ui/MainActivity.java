/*
 * Runs the home screen of a bike rental app. It shows a map with the rider's location, nearby
 * bikes, a walk route to a picked bike or station and, while riding, bike stations, plus a side
 * drawer of account details, a menu pop-up, unlock and lock buttons and several ad slots. State
 * changes arrive as bus events (sign-in, sign-out, user info, order state, order push, location
 * fix), and each handler calls refresh methods that work out visibility from the current order and
 * bike. BikeManager holds the current order, bike and billing rule, while this class keeps the map
 * markers and lists that mirror them. Lifecycle calls are forwarded to both map views.
 */
package com.renladex.bike.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BuildConfig;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.api.volleyresponse.BikeStationsResponse;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.api.volleyresponse.RentalBillingRulesResponse;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.common.AppConstants;
import com.renladex.bike.event.BillRulesChanagedEvent;
import com.renladex.bike.event.DailtRentConfirmEvent;
import com.renladex.bike.event.OnCancelVersionUpdateEvent;
import com.renladex.bike.event.OrderPushEvent;
import com.renladex.bike.event.OrderStateEvent;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.map.AMapLocationChangedEvent;
import com.renladex.bike.map.AMapServicesClient;
import com.renladex.bike.map.AMapSensorEventHelper;
import com.renladex.bike.map.LatLngAddress;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.map.MapViewController;
import com.renladex.bike.map.overlay.WalkRouteOverlay;
import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.push.OrderPush;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.request.MessageRequest;
import com.renladex.bike.model.request.Version;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.BikeStation;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.service.AMapLocationService;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.ad.AdsHomePopDialog;
import com.renladex.bike.ui.ad.AdsViewController;
import com.renladex.bike.ui.adapter.AdImagePagerAdapter;
import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.renladex.bike.ui.bike.BikeParkingPhotoActivity;
import com.renladex.bike.ui.bluetooth.BluetoothShakeActivity;
import com.renladex.bike.ui.dialog.BikeMthodDialog;
import com.renladex.bike.ui.dialog.DialogFragmentCheckVersion;
import com.renladex.bike.ui.dialog.HelpDialogFragment;
import com.renladex.bike.ui.dialog.HelpViewPagerDialogFragment;
import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.renladex.bike.ui.dialog.NetWorkErrorDialog;
import com.renladex.bike.ui.dialog.NoStationDialog;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.home.BikeMethodPop;
import com.renladex.bike.ui.home.HomMapMenuPopView;
import com.renladex.bike.ui.home.HomeTopPopWindow;
import com.renladex.bike.ui.home.InterceptOnClickListener;
import com.renladex.bike.ui.home.AbsLockButtonController.State;
import com.renladex.bike.ui.home.LockButtonControllerImpl;
import com.renladex.bike.ui.order.MyOrderActivity;
import com.renladex.bike.ui.report.ReportFailureActivity;
import com.renladex.bike.ui.station.BikeStationActivity;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;
import com.renladex.bike.ui.user.MessageActivity;
import com.renladex.bike.ui.weight.AuthenticationStepView;
import com.renladex.bike.util.GlobalStuff;
import com.renladex.bike.util.ImageLoader;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.Util;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.event.SDKEventBus;
import com.luluyou.loginlib.event.SignedInEvent;
import com.luluyou.loginlib.event.SignedOutEvent;
import com.luluyou.loginlib.ui.BaseActivity;
import com.luluyou.loginlib.ui.dialog.CommonDialog;
import com.luluyou.loginlib.ui.widget.NavigationBar;
import com.luluyou.loginlib.util.DebugLog;
import com.luluyou.loginlib.util.DialogUtil;
import com.luluyou.loginlib.util.JSONParser;
import com.luluyou.loginlib.util.ListUtil;
import com.luluyou.loginlib.util.ToastUtil;
import com.luluyou.loginlib.util.ViewUtil;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import productflavor.MapViewControllerImpl;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Besides the screen itself, the activity answers the billing pop-up's item clicks (onItemClick)
 * and the daily-rules dialog's confirm and cancel buttons (onClickConfirm, onClickCancel).
 */
public class MainActivity extends BaseActivity
        implements BaseRecyclerViewAdapter.RecyclerViewOnItemClickListener, BikeMthodDialog.ButtonOnClickListener {

    private static final boolean USE_MOCK_LOCATION = false;

    /**
     * Stacking order on the map: the my-location circle and marker at 0 sit under bikes and
     * stations at 1, the start icon at 2, and the draggable start marker with its shadow at 3. The
     * start point is therefore drawn above every other marker and stays easy to grab.
     */
    public static final float MAP_Z_LEVEL_BIKE = 1;
    public static final float MAP_Z_LEVEL_START_POINT_INTRO = 2;
    public static final float MAP_Z_LEVEL_START_POINT = 3;
    public static final float MAP_Z_LEVEL_MY_LOCATION = 0;
    /**
     * Request codes come from GlobalStuff.getFreshInt when the class loads, so their values are
     * not written in the source; results must be matched against these fields, never against
     * literals.
     */
    @Deprecated
    private static final int REQUEST_CODE_SCAN = GlobalStuff.getFreshInt();
    public static final String INTENT_KEY_UNLOCK_SUCCESS = "bike_unlocked";
    /**
     * Results that come back with either of these two codes carry a Tip under "extra_city", which
     * onActivityResult turns into the new walk start point.
     */
    public static final int REQUEST_CODE_EDITLOCATION = GlobalStuff.getFreshInt();
    public static final int REQUEST_CODE_SEARCHLOCATION = GlobalStuff.getFreshInt();

    // >> Views - START >>---------------------------------------------------------------------------

    /**
     * 用于展现地图的元件.
     */
    private MapView mMapView;

    /**
     * Kept so that showNetWorkErrorDialog can close the dialog already on screen before it opens
     * another; only dissMissNetWorkErrorDialog sets it back to null.
     */
    private CommonDialog netWorkErrorDialog;
    /**
     * Rebuilt whenever it is null or no longer showing, so a second call while the dialog is open
     * does nothing and a later call makes a fresh one.
     */
    private AdsHomePopDialog adsHomePopDialog;
    /**
     * Holds the first ad-group response that arrives; after that requestGetAdGroupsObservable
     * replays it instead of fetching again, so a failed fetch is the only case that is retried on
     * the next refresh.
     */
    private AdGroupsResponse mAdGroupsResponse;
    /**
     * Keeps the update dialog to one showing per activity, even though refresh runs again on each
     * connectivity change and each sign-in.
     */
    private boolean hasVersionUpdateDialogShowed = false;
    /**
     * Cached result of the version check. hasNewVersion reads it to hold back the home pop-up ad
     * while an update is being offered.
     */
    private VersionResponse mVersionResponse;

    @BindView(R.id.map_area)
    ViewGroup mapArea;

    @BindView(R.id.map_container)
    ViewGroup mapContainer;

    /**
     * Text button that is visible while the view switcher shows child 1. refreshUserInfoDisplay
     * sets its text and its click action from the user's verification, deposit and balance state.
     */
    @BindView(R.id.btn_map_top)
    TextView btnMapTop;

    /**
     * Image that is visible while the view switcher shows child 0. Its picture and its click
     * action also change with the user's state.
     */
    @BindView(R.id.btn_map_top_hang_tag)
    ImageView btnMapTopHangTag;

    /**
     * 地图上的"刷新"按钮容器.
     */
    @BindView(R.id.map_refresh_container)
    ViewGroup mapRefreshContainer;

    /**
     * 地图上的"刷新"按钮.
     */
    @BindView(R.id.iv_map_refresh)
    ImageView ivMapRefresh;

    @BindView(R.id.iv_map_recommended_bike_station)
    ImageView ivMapRecommendedBikeStation;

    /**
     * Endless spin for the refresh icon, built on the first load and reused afterwards. end()
     * stops it at 360 degrees, which looks the same as the starting angle of 0.
     */
    private ObjectAnimator rotate;

    /**
     * 用于在首页大地图中间悬挂的"扫码开锁标识, 注意: 需要根据订单状态进行切换".
     */
    @BindView(R.id.hang_tag_qr_lock)
    ImageView btnQrLockHangTag;

    /**
     * Child 0 holds the hang-tag image and child 1 the text button; resetMapButtons and
     * refreshUserInfoDisplay pick which one is displayed.
     */
    @BindView(R.id.view_switcher_btn_map_top)
    ViewSwitcher viewSwitcherBtnMapTop;

    /**
     * 地图主区域的底部开锁按钮的容器.
     */
    @BindView(R.id.main_button_container)
    ViewGroup btnMapMainContainer;

    /**
     * Marks the pending verification step: refreshUserInfoDisplay selects 1 when the real name is
     * missing and 2 when the deposit is missing.
     */
    @BindView(R.id.stepview)
    AuthenticationStepView stepView;

    /**
     * 首页菜单按钮.
     */
    @BindView(R.id.check_box_map_menu)
    CheckBox cbMapMenu;

    /**
     * "一次用车" 菜单项.
     */
    @BindView(R.id.rb_once_time)
    Button onceTime;

    /**
     * "按日租用" 菜单项.
     */
    @BindView(R.id.rb_daily)
    Button daily;

    /**
     * Its tag holds the billing code last passed to selectTab, and getCurRentaBill reads that code
     * back to find the matching rule.
     */
    @BindView(R.id.rg_bike_way)
    RadioGroup rgBikeWay;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    /**
     * Uses the drawer click listener, but no branch there matches the avatar's id. A tap from a
     * signed-out user therefore opens sign-in, and a tap from a signed-in user does nothing.
     */
    @BindView(R.id.avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.main_drawer_layout_drawer)
    ViewGroup leftDrawer;

    /**
     * 左侧的抽屉菜单整体.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    /**
     * 连豆显示.
     */
    private TextView myLiandou;
    /**
     * 我的用车券显示.
     */
    private TextView myRideTicket;
    /**
     * 我的信用.
     */
    private TextView myCredit;

    /**
     * 季票组件;
     */
    private TextView tvSeasonTick;
    /**
     * Shows the season-ticket time that is left, formatted in refreshUserInfoDisplay from a count
     * of seconds.
     */
    private TextView tvSeasonCountDown;

    /**
     * Holds one section per user state (the authentication prompt, the riding history).
     * resetDrawer hides all of its children, and refreshUserInfoDisplay then shows the section
     * that applies.
     */
    private ViewGroup userStatusContainer;

    /**
     * Riding totals shown in the drawer: kilometres ridden and the calorie figure worked out from
     * them in refreshUserInfoDisplay.
     */
    private TextView totalKm, burnedKcal;
    // << Views - END <<-----------------------------------------------------------------------------

    // >> Menu Popup Window - START >>--------------------------------------------------------------
    /**
     * 点击首页菜单按钮后弹出的 "弹出菜单" 所在的容器, 此区域的空白位置可以点击来隐藏弹出菜单.
     */
    private ViewGroup mMenuPopViewContainer;

    /**
     * Menu inside mMenuPopViewContainer; its taps go to mOnMenuItemClickListener, which first
     * unchecks the menu box.
     */
    private HomMapMenuPopView mMenuPopView;
    // << Menu Popup Window - END <<----------------------------------------------------------------

    // >> Ads - START >>----------------------------------------------------------------------------
    @BindView(R.id.ads_personal_top)
    ViewGroup personalTopAdsView;

    @BindView(R.id.ads_home_marquee)
    ViewGroup homeMarqueeAdsView;

    @BindView(R.id.ads_home_top)
    ViewGroup homeTopAdsView;

    @BindView(R.id.ads_home_middle)
    ViewGroup homeMiddleAdsView;

    @BindView(R.id.ads_personal_bottom)
    ViewGroup personalBottomAdsView;

    /**
     * One list per ad position, filled by readAdsFromGroups. A position that is missing from a
     * response keeps the list it had before.
     */
    private ArrayList<Ads> mHomePopAds;
    private ArrayList<Ads> mPersonalTopAds;
    private ArrayList<Ads> mHomeMarqueeAds;
    private ArrayList<Ads> mHomeTopAds;
    private ArrayList<Ads> mHomeMiddleAds;
    private ArrayList<Ads> mPersonalBottomAds;

    /**
     * Set when the user closes a slot, and never cleared while the activity lives.
     * refreshAdsDisplay and checkNetWorkConnect check these flags, so a closed slot is not opened
     * again on later refreshes.
     */
    private boolean homePopAdsClosed;
    private boolean personalTopAdsClosed;
    private boolean homeTopAdsClosed;
    private boolean homeMiddleAdsClosed;
    private boolean personalBottomAdsClosed;

    /**
     * Created lazily the first time their slot is shown, then reused for later data. onDestroy
     * hands all four to destroyAdsControllers, which skips any that were never created.
     */
    private AdsViewController personalTopAdsViewController;
    private AdsViewController homeTopAdsViewController;
    private AdsViewController homeMiddleAdsViewController;
    private AdsViewController personalBottomAdsViewController;

    // << Ads - END <<------------------------------------------------------------------------------


    /**
     * 高德地图.
     */
    private AMap mMap;
    /**
     * Controller for the map kept in mapContainer. It gets the same lifecycle calls as mMapView,
     * except onLowMemory, which only it receives.
     */
    private MapViewController mMapViewController;
    /**
     * Walk route searches run asynchronously, and their results arrive in
     * AMapEventListener.onWalkRouteSearched.
     */
    private RouteSearch mRouteSearch;
    /**
     * Turns the my-location marker with the device sensors. onResume registers it and gives it the
     * marker; onPause unregisters it and clears the marker.
     */
    private AMapSensorEventHelper mSensorHelper;
    /**
     * 当前的位置.
     */
    @Nullable
    public LatLngAddress mMyLocationPoint;
    /**
     * Start of the walk route. It follows each location fix while its name is the "my location"
     * string, and is replaced by a searched or edited address or by a dragged marker. A start set
     * from a drag has a null name, so later fixes leave it alone.
     */
    @Nullable
    public LatLngAddress mWalkStartPoint;
    /**
     * End of the walk route. When the start point changes it is read again, so the route is drawn
     * anew to the same end.
     */
    @Nullable
    public LatLngAddress mWalkEndPoint;
    /**
     * 定位精度范围的圆.
     */
    private Circle mMyLocationCircle;
    /**
     * 我的位置的图标标识.
     */
    private Marker mMyLocationMarker;
    /**
     * 步行路径开始标识.
     */
    private Marker mWalkStartMarker;
    /**
     * 步行路径开始标识的阴影.
     */
    private Marker mWalkStartMarkerShadow;
    private Marker mNearestBikeMarkerIntro;
    private Marker mNearestBikeStationMarkerIntro;
    private Marker mWalkStartMarkerIntro;
    /**
     * Non-null while a walk route is drawn. While it is set, location fixes do not move the start
     * point.
     */
    private WalkRouteOverlay walkRouteOverlay;
    /**
     * 用于展示当前用户已经预定的自行车.
     */
    private Marker mOrderedBikeMarker;
    @BindView(R.id.home_top)
    public HomeTopPopWindow mTopUseBikeView;
    /**
     * How long, in milliseconds, to wait before zooming to the first fix: setUpMap sets 2000 after
     * sending the camera to the last known city, and the delayed zoom sets it back to 0.
     */
    private int showMyLocationDelay = 0;
    /**
     * Switches the bottom buttons between unlock, lock and loading states. Its two unlock
     * listeners can carry an interceptor that takes the tap first.
     */
    private LockButtonControllerImpl mLockButtonController;
    /**
     * Pop-up listing the once rules, built on first use by showOnceRules.
     */
    private BikeMethodPop mBikeMethodPop;
    RentalBillingRules rentaBillingRules;
    /**
     * Starts at 0, so the first back press is always far more than 1500 ms after it and only shows
     * the toast.
     */
    private long lastBackPressedTime;
    /**
     * When true, each location fix moves the camera to the rider at zoom 18. It is switched on by
     * ride state or by the my-location button, and any touch gesture on the map switches it off.
     */
    private boolean followingMode = false;
    /**
     * check if current bounds change was caused by user action.
     */
    private boolean actionByUser = false;

    /**
     * Registered in onResume and unregistered in onPause. The connectivity broadcast is sticky, so
     * registering delivers the current state at once: every resume runs checkNetWorkConnect, and
     * while connected that means a full refresh.
     */
    private BroadcastReceiver netWorkChanagedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetWorkConnect();
        }
    };

    /**
     * Shared by the once-rules pop-up and the daily dialog's cancel button. Because justUi is
     * true, only the radio is checked again; the rule in BikeManager stays as it is.
     */
    private PopupWindow.OnDismissListener rulesDismissDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Closed without a pick: the radios show the billing method in use again.
            RentalBillingRules.Item rule = BikeManager.getInstance().getCurRentalBillingRules();
            // When no rule is set, the single-use billing code is used to pick the radio.
            selectTab(rule == null ? MainApplication.BILLINGCODE_SINGLE : rule.code, true);
        }
    };

    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // The badge shows whether unread messages wait; a failed count leaves it as it is.
            if (LoginLibrary.getInstance().isUserSignedIn()) {
                ApiClient.getMessageStats(new MessageRequest())
                        .subscribe(new MainActivity$3$1(new MainActivity$3(MainActivity.this)), Actions.empty());
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    /**
     * Entries that need a member send a signed-out user to sign in. Settings and credit have no
     * screen: settings offers to sign out, credit says it is still being developed.
     */
    private View.OnClickListener mOnDrawerItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();
            if (view.getId() == R.id.report_failure) {
                goReportFailureActivity();
            } else if (id == R.id.charge_my_phone) {
                startActivity(new Intent(getContext(), BatteryChargingForMobileActivity.class));
            } else if (id == R.id.user_guide) {
                HelpViewPagerDialogFragment.newInstance(AppConstants.HELP_HOME_USAGE_IMAGE_RESOURCES)
                        .show(getSupportFragmentManager(), null);
            } else if (id == R.id.tv_activities_center) {
                ActCenterActivity.launchFrom(getContext());
            } else if (id == R.id.my_credit_container) {
                ToastUtil.showToast(R.string.debug_toast_still_developing);
            } else if (!LoginLibrary.getInstance().isUserSignedIn()) {
                LoginLibrary.getInstance().goSignIn();
            } else if (id == R.id.my_liandou_container) {
                LiandouRechargeActivity.launchFrom(getContext());
            } else if (id == R.id.my_ride_ticket_container) {
                startActivity(new Intent(getContext(), MyRideTicketActivity.class));
            } else if (id == R.id.drawer_need_authentication_click) {
                // The step shown: real name first, then the deposit.
                startActivity(new Intent(getContext(), MainApplication.getApplication().getUserInfo().isRealNameVerified
                        ? PayCashDepositForBTOnlyActivity.class : RealNameAuthenticationActivity.class));
            } else if (id == R.id.tipoff) {
                startActivity(new Intent(getContext(), FeedbackRestrictionActivity.class));
            } else if (id == R.id.invite_friend) {
                startActivity(new Intent(getContext(), InviteActivity.class));
            } else if (id == R.id.my_seasonticks) {
                // A holder's entry reads the time left: the ticket list, whose button leads on to the ticket's state.
                startActivity(new Intent(getContext(), BikeManager.getInstance().isSeasonTickUser()
                        ? BuySeasonTicksActivity.class : SeasonTicketActivity.class));
            } else if (id == R.id.tv_my_route || id == R.id.tv_my_order) {
                startActivity(new Intent(getContext(), MyOrderActivity.class));
            } else if (id == R.id.settings) {
                // Signing out needs confirmation. The cancel text comes before the sign-out text,
                // and only the sign-out button's listener calls signOut.
                DialogUtil.showDialogOkCancel(getContext(), getString(R.string.dialog_title_sign_out),
                        getString(R.string.cancel), getString(R.string.sign_out),
                        v -> LoginLibrary.getInstance().signOut(false));
            }
        }
    };

    /**
     * Entries the drawer also has go the same way; money incorrect is shown only while riding a
     * bike, whose code the feedback screen takes.
     */
    private View.OnClickListener mOnMenuItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unchecking the box first hides the pop-up through its check listener, before the
            // chosen entry runs.
            cbMapMenu.setChecked(false);
            final int id = v.getId();
            if (id == HomMapMenuPopView.VIEW_ID_FAILURE) {
                goReportFailureActivity();
            } else if (id == HomMapMenuPopView.VIEW_ID_HELP) {
                HelpViewPagerDialogFragment.newInstance(AppConstants.HELP_UNLOCK_IMAGE_RESOURCES)
                        .show(getSupportFragmentManager(), null);
            } else if (id == HomMapMenuPopView.VIEW_ID_SEARCH_LOCATION) {
                mTopUseBikeView.getTopViewAddressView().showEditAddress();
            } else if (id == HomMapMenuPopView.VIEW_ID_CHARGE_PHONE || id == HomMapMenuPopView.VIEW_ID_TIPOFF) {
                // These two ids are passed on to the drawer listener, which acts on the view's id
                // just as for a tap in the drawer.
                mOnDrawerItemClickListener.onClick(v);
            } else if (!LoginLibrary.getInstance().isUserSignedIn()) {
                LoginLibrary.getInstance().goSignIn();
            } else if (id == HomMapMenuPopView.VIEW_ID_SEASON_TICKET) {
                startActivity(new Intent(getContext(), SeasonTicketActivity.class));
            } else if (id == HomMapMenuPopView.VIEW_ID_CHARGE_BIKE) {
                LiandouRechargeActivity.launchFrom(getContext());
            } else if (id == HomMapMenuPopView.VIEW_ID_MONEY_INCORRECT) {
                FeedbackActivity.launchForm(getContext(), BikeManager.getInstance().getCurBike().code, null, null);
            }
        }
    };

    private AMapEventListener mAMapEventListener = new AMapEventListener();

    /**
     * CLEAR_TOP finishes any screens above an existing home screen in the task and brings that one
     * back to the top, instead of stacking a second copy.
     */
    public static void launchFrom(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Set in onCreate and cleared in onDestroy. Outside that span getInstance returns null, so
     * callers must check for it.
     */
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts before the views exist. Fixes come back as AMapLocationChangedEvent,
        // which the handler below receives once the event bus registration further down is done.
        AMapLocationService.startLocation(getContext());

        //1.获取instance
        instance = this;

        //2.sdk 事件 - 注册
        SDKEventBus.getDefault().register(this);
        //3.应用级事件 - 注册
        EventBus.getDefault().register(this);
        //4.设置 view
        setContentView(R.layout.activity_main);
        //5. 注解 - 注册
        ButterKnife.bind(this);

        //6. 初始化 ui
        initNavigationBar();
        // Both init methods look up views inside the bound layout, so they must run after
        // ButterKnife.bind.
        initDrawerView();
        initMenuPopupWindow();
        mTopUseBikeView.setActivity(this);
        mTopUseBikeView.setOnDismissListener(new HomeTopPopWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Must be built before refreshUserInfoDisplay runs below, because that method sets
        // interceptors on this controller's unlock listeners.
        mLockButtonController = new LockButtonControllerImpl(btnMapMainContainer);
        // Both unlock listeners are InterceptOnClickListener, so an interceptor chosen from the
        // user's state (sign-in, verification, deposit, top-up) can take the tap before
        // onRealClick runs.
        mLockButtonController.setOnUnlockBtClickListener(new InterceptOnClickListener() {
            @Override
            public void onRealClick(View v) {
                startBluetoothActivity();
            }
        });
        mLockButtonController.setOnUnlockQrClickListener(new InterceptOnClickListener() {
            @Override
            public void onRealClick(View v) {
                startScanActivity();
            }
        });

        //6. 初始化 model 状态
        refreshUserInfoDisplay(MainApplication.getApplication().getUserInfo());

        //7. 初始化地图
        mMapViewController = new MapViewControllerImpl(getContext(), mapContainer);
        // Both map views must get onCreate with the saved state before setUpMap reads the map from
        // mMapView.
        mMapViewController.onCreate(savedInstanceState);

        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        setUpMap();

        // Each radio opens the rules of its kind to pick from: once in the tabbed pop-up (onItemClick),
        // daily in the dialog with the read-rules box.
        onceTime.setOnClickListener(v -> showOnceRules());
        daily.setOnClickListener(v -> showDailyRules());

        // The check box alone decides whether the menu pop-up is visible; INVISIBLE keeps the
        // container's layout space.
        cbMapMenu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mMenuPopViewContainer.setVisibility(View.VISIBLE);
                } else {
                    mMenuPopViewContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The application decides whether the order must be checked here; the check itself runs in
        // MainApplication.
        if (MainApplication.getApplication().isShouldCheckOrderAtMain()) {
            MainApplication.getApplication().checkOrderState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCHLOCATION && resultCode == Activity.RESULT_OK) {
            // A searched address becomes the new start point, and the camera jumps there at zoom
            // 17. The top panel closes only when a bike is selected without an order.
            mWalkStartPoint = LatLngAddress.newInstance(data.<Tip>getParcelableExtra("extra_city"));
            final LatLng newStartLatLng = mWalkStartPoint.getLatLng();
            configWalkStartMarker();
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newStartLatLng, 17));
            if (BikeManager.getInstance().bikeWithoutOrder()) {
                mTopUseBikeView.dismiss();
            }
        } else if (requestCode == REQUEST_CODE_EDITLOCATION && resultCode == Activity.RESULT_OK) {
            // An edited address moves the start point and its marker, updates the top panel's
            // start field and draws the route again to the current end point.
            mWalkStartPoint = LatLngAddress.newInstance(data.<Tip>getParcelableExtra("extra_city"));
            if (mWalkStartPoint != null) {
                final LatLng newStartLatLng = mWalkStartPoint.getLatLng();
                configWalkStartMarker();
                mMap.moveCamera(CameraUpdateFactory.changeLatLng(newStartLatLng));

                mTopUseBikeView.getTopViewAddressView().setStartAddress(mWalkStartPoint);
                mAMapEventListener.calculateWalkRoute(newStartLatLng, mWalkEndPoint.getLatLng());
            }
        } else if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            // The bike was unlocked by its code: the member's ongoing order is fetched and shown.
            UserInfoRequester.refreshUserInfo();
        }
    }

    /**
     * The span colours only the title's third character, from index 2 up to but not including 3.
     * The title string must therefore have at least three characters.
     */
    private void initNavigationBar() {
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.title_main));
        builder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.yellow_2)),
                2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        navigationBar.setTitleText(builder);
        navigationBar.hideBackView();

        // Right button opens the activity centre; the left image opens the side drawer.
        navigationBar.addRightView(R.drawable.home_nav_bar_activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActCenterActivity.launchFrom(getContext());
            }
        });

        ImageView leftView = new ImageView(getContext());
        leftView.setImageResource(R.drawable.home_nav_bar_me_with_padding);
        navigationBar.addLeftView(leftView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(leftDrawer);
            }
        });
    }

    private void initDrawerView() {
        mDrawerLayout.addDrawerListener(mDrawerListener);
        avatar.setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.login_or_register).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.settings).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.my_liandou_container).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.my_ride_ticket_container).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.my_credit_container).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.drawer_need_authentication_click).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.report_failure).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.tipoff).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.charge_my_phone).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.invite_friend).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.user_guide).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.my_seasonticks).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.tv_my_route).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.tv_my_order).setOnClickListener(mOnDrawerItemClickListener);
        leftDrawer.findViewById(R.id.tv_activities_center).setOnClickListener(mOnDrawerItemClickListener);
        this.userStatusContainer = (ViewGroup) leftDrawer.findViewById(R.id.user_status_container);
        this.myLiandou = (TextView) leftDrawer.findViewById(R.id.my_liandou);
        this.myRideTicket = (TextView) leftDrawer.findViewById(R.id.my_ride_ticket);
        this.myCredit = (TextView) leftDrawer.findViewById(R.id.my_credit);
        this.totalKm = (TextView) leftDrawer.findViewById(R.id.total_km);
        this.burnedKcal = (TextView) leftDrawer.findViewById(R.id.burned_Kcal);
        this.stepView.setTextSize(12);
        this.stepView.setImageViewBackgroudColor(Color.WHITE);
        this.stepView.setSelectedDrawable(R.drawable.user_center_drawable);
        this.tvSeasonTick = (TextView) findViewById(R.id.tv_season_ticks);
        this.tvSeasonCountDown = (TextView) findViewById(R.id.season_tick_countdown);

        // The "uk" flavour hides the invite-a-friend row; the comparison ignores case.
        if (BuildConfig.FLAVOR.equalsIgnoreCase("uk")) {
            findViewById(R.id.ll_invite_friend).setVisibility(View.GONE);
        }
    }

    private void initMenuPopupWindow() {
        this.mMenuPopViewContainer = (ViewGroup) findViewById(R.id.menu_pop_container);
        mMenuPopViewContainer.setOnClickListener(MainActivity$$Lambda$1.lambdaFactory$(this));

        mMenuPopView = (HomMapMenuPopView) mMenuPopViewContainer.findViewById(R.id.menu_pop);
        mMenuPopView.setOnItemClickListener(mOnMenuItemClickListener);
    }

    /**
     * Sets both the check box and the container, so the pop-up is hidden even if the check box was
     * already unchecked and its listener does not fire.
     */
    void hideMenuPopup(View v) {
        cbMapMenu.setChecked(false);
        mMenuPopViewContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * The Bike is attached to the marker so click handlers can read it back with getObject. Kind 2
     * gets the bluetooth icon and any other kind the normal one.
     */
    private Marker createBikeMarker(Bike bike) {
        MarkerOptions markerOptions = new MarkerOptions()
                .title("bikeId = " + bike.id)
                .snippet("bkeCode = " + bike.code)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        2 == bike.kind ? R.drawable.map_marker_bike_bluetooth : R.drawable.map_marker_bike_normal)))
                .position(new LatLng(bike.latitude, bike.longitude))
                .zIndex(MAP_Z_LEVEL_BIKE);
        Marker bikeMarker = mMap.addMarker(markerOptions);
        bikeMarker.setObject(bike);
        return bikeMarker;
    }

    /**
     * Markers use the station's coordinates held in gLatitude and gLongitude. The caller decides
     * whether they start visible: stations are only shown while riding.
     */
    private Marker createBikeStationMarker(BikeStation bikeStation, boolean visible) {
        final LatLng latLng = new LatLng(bikeStation.gLatitude, bikeStation.gLongitude);

        MarkerOptions markerOptions = new MarkerOptions()
                .title(bikeStation.name)
                .snippet("totalSpaces = " + bikeStation.totalSpaces)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_bike_station_normal)))
                .position(latLng)
                .zIndex(MAP_Z_LEVEL_BIKE)
                .visible(visible);
        Marker marker = mMap.addMarker(markerOptions);
        marker.setObject(bikeStation);
        return marker;
    }

    /**
     * Does nothing until the camera has a position; otherwise it loads bikes around the centre of
     * the current view.
     */
    private void requestBikesAroundMapCenter() {
        LatLng target = null;
        if (mMap.getCameraPosition() != null) {
            target = mMap.getCameraPosition().target;
        }
        if (target != null) {
            requestNearbyBikes(target.latitude, target.longitude);
        }
    }

    /**
     * The API takes longitude before latitude, and the loading spinner and dialog run until one of
     * the three callbacks ends them.
     */
    private void requestNearbyBikes(final double latitude, final double longitude) {
        setLoadingIconStatus(true);
        showLoadingDialog(getContext());
        ApiClient.requestGetBikes(
                getContext(),
                longitude,
                latitude,
                0,
                new ApiCallback<GetBikesResponse>() {
                    @Override
                    public void onSuccess(Map<String, String> headers, GetBikesResponse response) {
                        DialogUtil.dismisLoading();
                        setLoadingIconStatus(false);

                        // 第一步, 清空地图上已有的车.
                        clearNearbyBikeMarkers();
                        // The fresh data makes the list current, so a later
                        // refreshOrderAndBikeDisplay will not fetch again because of stale data.
                        mIsNearbyBikeDataDirty = false;

                        // When nearby bikes are hidden the old markers are still cleared but no
                        // new ones are added, and mBikes and mBikeMarkers are left empty together.
                        if (mNearbyBikeVisible && response.results != null) {
                            for (Bike bike : response.results) {
                                // 第二步, 添加新的车到列表中.
                                Marker newMarker = createBikeMarker(bike);
                                mBikes.add(bike);
                                mBikeMarkers.add(newMarker);
                            }
                        }
                    }

                    // A transport failure and a non-success API status are handled the same way:
                    // stop the spinner, close the loading dialog and offer a retry.
                    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String message) {
                        setLoadingIconStatus(false);
                        DialogUtil.dismisLoading();
                        showNetWorkErrorDialog();
                    }

                    public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
                        setLoadingIconStatus(false);
                        DialogUtil.dismisLoading();
                        showNetWorkErrorDialog();
                    }
                });
    }

    /**
     * An open drawer is closed first. Otherwise two presses within 1500 ms are needed: a press at
     * t=0 shows the toast and records 0, a second at t=1200 leaves the screen, and one at t=1600
     * shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(leftDrawer)) {
            mDrawerLayout.closeDrawer(leftDrawer);
        } else {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressedTime) > 1500) {
                ToastUtil.showToast(R.string.toast_finish_main_activity_on_next_back_press);
                lastBackPressedTime = currentTime;
            } else {
                super.onBackPressed();
            }
        }
    }

    public RentalBillingRules getRentaBillingRules() {
        return rentaBillingRules;
    }

    /**
     * Case-insensitive lookup that returns the first item whose code matches, or null when none
     * does.
     */
    public RentalBillingRules.Item getRentaBillingRuleByCode(String code) {
        RentalBillingRules.Item item = null;
        for (RentalBillingRules.Item temp : rentaBillingRules.items) {
            if (temp.code.equalsIgnoreCase(code)) {
                item = temp;
                break;
            }
        }
        return item;
    }

    /**
     * Uses the code stored as the radio group's tag by selectTab, looked up in the current rule
     * list.
     */
    public RentalBillingRules.Item getCurRentaBill() {
        return RentalBillingRules.getRentalBillingRule(getRentaBillingRules().items, (String) rgBikeWay.getTag());
    }

    /**
     * Looks for stations around the rider, in recommended mode; processFinishBike returns at once
     * when there is no current order or bike.
     */
    @OnClick(R.id.iv_map_recommended_bike_station)
    public void onClickMapRecommendedStation() {
        processFinishBike(BikeManager.getInstance().getCurOrder(), BikeManager.getInstance().getCurBike(), true);
    }

    @OnClick(R.id.map_refresh_container)
    public void onClickMapRefresh() {
        if (BikeManager.getInstance().bikeWithoutOrder()) {
            mTopUseBikeView.dismiss();
        }
        requestBikesAroundMapCenter();
    }

    @OnClick(R.id.btn_map_my_location)
    public void onClickMapMyLocation() {
        if (BikeManager.getInstance().bikeWithoutOrder()) {
            mTopUseBikeView.dismiss();
        }
        // While the current order is Pending, the start point stays where it is. In every other
        // case it snaps back to the rider's location.
        boolean resetStartPointToLocationPoint = !(BikeManager.getInstance().getCurOrder() != null && OrderStatus.Pending.equals(BikeManager.getInstance().getCurOrder().status));
        if (mMyLocationPoint != null) {
            mMap.animateCamera(CameraUpdateFactory.changeLatLng(mMyLocationPoint.getLatLng()));
            if (resetStartPointToLocationPoint) {
                mWalkStartPoint = mMyLocationPoint;
                configWalkStartMarker();
            }
            // Also reloads stations around the fix, replacing the station markers.
            requestGetBikeStations(false, mMyLocationPoint.getLatLng(), null);
        } else {
            // Without a fix, clearing the flag means the next successful fix zooms the map and
            // loads nearby bikes, just as the first fix after start does.
            mHasSuccessfulPosition = false;
            AMapLocationService.startLocation(getContext());
        }
        // 骑行中时, 地图跟随当前位置.
        if (isBikeRiding()) {
            followingMode = true;
            actionByUser = false;
        }
    }

    @OnClick(R.id.btn_map_customer_service)
    public void onClickMapCustomerService() {
        // The number comes with the app settings, fetched first when not held: signed out, that
        // opens the sign-in screen instead.
        AppSettings.getInstance().requetAppSettings().subscribe(settings -> {
            Spanned title = GoBikeHtml.fromHtml(this, R.string.P1_0_D2_1, settings.data.tel);
            DialogUtil.showDialogOkCancel(getContext(), title, getString(R.string.P1_0_D2_2), getString(R.string.call), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Util.callServiceTel(getContext());
                }
            });
        }, throwable -> DebugLog.w("no service tel: " + throwable.getMessage()));
    }

    /**
     * An unsettled billing code only logs. With no order and no single-use selection, the chosen
     * rule must be for bike kind 1: if so, the confirm screen opens for the scan, and otherwise a
     * mismatch dialog appears. In every other case the code-entry screen opens with purpose 1.
     */
    private void startScanActivity() {
        if (!BikeManager.getInstance().isCurRentalBillingRulesCodeLegal()) {
            DebugLog.i("请求数据中，请稍候再试");
        } else if (BikeManager.getInstance().getCurOrder() == null && !BikeManager.getInstance().isSelectedSingleBike()) {
            if (1 == BikeManager.getInstance().getCurRentalBillingRules().bikeKind) {
                BikeConfirmActivity.launchFormForResult(
                        MainActivity.this,
                        null,
                        BikeManager.getInstance().getCurRentalBillingRules().code,
                        true,
                        BikeConfirmActivity.REQUESTCODE_SCAN);
            } else {
                CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                        .setCancelable(false)
                        .setMessage(R.string.billing_code_bluetooth_mismatch_bike_qr)
                        .setOkButton(R.string.P0_4_D2_3, null)
                        .build();
                CommonDialog.show(getContext(), params);
            }
        } else {
            Intent intent = new Intent(getContext(), GetBikeCodeActivity.class);
            intent.putExtra("bike_code_purpose", 1);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    /**
     * Same checks as startScanActivity, but the rule must be for bike kind 2. When an order exists
     * or single use is selected, the shake screen opens directly without waiting for a result.
     */
    public void startBluetoothActivity() {
        if (!BikeManager.getInstance().isCurRentalBillingRulesCodeLegal()) {
            DebugLog.i("请求数据中，请稍候再试");
        } else if (BikeManager.getInstance().getCurOrder() == null && !BikeManager.getInstance().isSelectedSingleBike()) {
            if (2 == BikeManager.getInstance().getCurRentalBillingRules().bikeKind) {
                BikeConfirmActivity.launchFormForResult(
                        MainActivity.this,
                        null,
                        BikeManager.getInstance().getCurRentalBillingRules().code,
                        true,
                        BikeConfirmActivity.REQUESTCODE_BLUETOOTH);
            } else {
                CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                        .setCancelable(false)
                        .setMessage(R.string.billing_code_qr_mismatch_bike_bluetooth)
                        .setOkButton(R.string.P0_4_D2_3, null)
                        .build();
                CommonDialog.show(getContext(), params);
            }
        } else {
            Intent intent = new Intent(this, BluetoothShakeActivity.class);
            this.startActivity(intent);
        }

    }

    @OnClick(R.id.rl_message)
    public void onClickMessage() {
        // Signed-in users get the message list, with the drawer closed first; signed-out users are
        // sent to sign in.
        if (LoginLibrary.getInstance().isUserSignedIn()) {
            mDrawerLayout.closeDrawer(leftDrawer);
            Intent intent = new Intent(this, MessageActivity.class);
            startActivity(intent);
        } else {
            LoginLibrary.getInstance().goSignIn();
        }
    }

    private void setUpMap() {
        // Runs only once: later calls find mMap already set and skip the setup and listener
        // wiring.
        if (mMap == null) {
            mMap = mMapView.getMap();
            final UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            // Pinch zoom stays centred on the map centre instead of the fingers, and rotate and
            // tilt are turned off, so the camera stays flat and north-up.
            uiSettings.setGestureScaleByMapCenter(true);

            mSensorHelper = new AMapSensorEventHelper(this);
            mSensorHelper.registerSensorListener();

            // One AMapEventListener object receives every map callback, so marker, camera, gesture
            // and route state all live in that single inner class.
            mMap.setOnCameraChangeListener(mAMapEventListener);
            mMap.setOnMapClickListener(mAMapEventListener);
            mMap.setOnMarkerClickListener(mAMapEventListener);
            mMap.setOnMarkerDragListener(mAMapEventListener);
            mMap.setInfoWindowAdapter(mAMapEventListener);
            mMap.setOnInfoWindowClickListener(mAMapEventListener);
            mMap.setAMapGestureListener(mAMapEventListener);

            mRouteSearch = new RouteSearch(getContext());
            mRouteSearch.setRouteSearchListener(mAMapEventListener);

            // 移动到城市范围;
            final LocationInfo info = MainApplication.getApplication().getLastCityInfo();
            DebugLog.i("city info : " + JSONParser.toJson(info));

            // With a known city the camera starts on it at zoom 10. mHasCityShow and the 2000 ms
            // delay then make the first fix wait before zooming in.
            if (info != null && !TextUtils.isEmpty(info.getCity())) {
                DebugLog.i("-------------------------- animate to city position");
                showMyLocationDelay = 2000;
                mHasCityShow = true;
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(info.getLatitude(), info.getLongitude()), 10));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mMapViewController.onResume();
        mMapView.onResume();
        // onCreate leaves the sensor listener registered from setUpMap, so it is registered again
        // here and gets the current marker, which may still be null before the first fix.
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
            mSensorHelper.setCurrentMarker(mMyLocationMarker);
        }
        // Paired with the unregister in onPause, so the receiver is registered only while the
        // screen is in front.
        registerNetWorkChanagedListener();
    }

    @Override
    protected void onPause() {
        super.onPause();

        unregisterReceiver(netWorkChanagedReceiver);
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
        }

        mMapViewController.onPause();
        mMapView.onPause();

        // Clearing the last position makes the next station run request at once. Removing every
        // callback on the handler also drops the delayed city-to-location zoom if it is still
        // waiting.
        refreshBikeStationsRunnable.lastRefreshLocation = null;
        mBikeStationHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mMapViewController.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only the controller gets the low-memory call; mMapView does not.
        mMapViewController.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        DebugLog.d("onDestroy...");

        //1.清理 instance
        instance = null;

        //2.sdk 事件注销
        SDKEventBus.getDefault().unregister(this);
        //3.应用级事件 - 注销
        EventBus.getDefault().unregister(this);

        //4.mapview 回调
        mHasSuccessfulPosition = false;
        mMapViewController.onDestroy();
        mMapView.onDestroy();

        mTopUseBikeView.onDestroy();

        // Ends BikeManager's shared state along with the screen; the static instance is cleared
        // and both buses unregistered before this.
        BikeManager.getInstance().onDestory();

        AppSettings.getInstance().destroy();
        destroyAdsControllers(
                homeTopAdsViewController,
                homeMiddleAdsViewController,
                personalTopAdsViewController,
                personalBottomAdsViewController);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
        /*---------------------* EventBUS Subscribers *---------------------*/

    public void onEvent(BillRulesChanagedEvent event) {
        // A change in billing rules reloads settings, rules, user info, version and ads.
        refresh();
    }

    private boolean isUserSign;

    public void onEvent(SignedInEvent event) {
        // Work is done only when the event reports a signed-in user; push registration and the
        // analytics profile are updated either way.
        this.isUserSign = event.signInResponseData.isUserSignedIn();

        if (isUserSign) {
            // Clears the selected order and bike and any drawn route before reloading, so nothing
            // from before sign-in stays on the map.
            BikeManager.getInstance().refresh(null, null);
            clearWalkRouteOverlay();
            refresh();
        }
        MainApplication.getApplication().setJPushMember(event);
        MobclickAgent.onProfileSignIn(MainApplication.getApplication().getMemberId());
    }

    /**
     * Undoes each piece of signed-in state: session, analytics profile, drawer and buttons,
     * BikeManager, top panel, bike and order markers, hang tag, stations and track upload.
     */
    public void onEvent(SignedOutEvent event) {
        MainApplication.getApplication().clearSession();
        MobclickAgent.onProfileSignOff();
        resetUI();
        BikeManager.getInstance().refresh(null, null);
        mTopUseBikeView.reset();
        refreshOrderAndBikeDisplay(null, null);
        refreshQrLockHangTag(null, null);
        refreshBikeStations(null, null);
        AMapLocationService.stopUploadTrack(MainApplication.getApplication());
        dismisLoading();
        // A passive sign-out also brings the home screen to the top with CLEAR_TOP, closing any
        // screens opened from it.
        if (event.bPassive) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        followingMode = false;
        actionByUser = false;
    }

    /**
     * False until the first successful fix after start, or after the my-location button finds no
     * fix. That first fix zooms the map and loads nearby bikes.
     */
    private boolean mHasSuccessfulPosition = false;
    /**
     * True while a zoom from the city view to the rider is still due; the delayed zoom clears it.
     */
    private boolean mHasCityShow = false;

    public void onEvent(UserInfoUpdatedEvent event) {
        refreshUserInfoDisplay(event.userInfo);
        setUnlockButtonVisibilityByState();
        shouldGoAuthticationActivity(event.userInfo);
        // A positive ongoing order id means a ride or reservation exists, so order and bike are
        // fetched. Zero, or a null user, goes down the no-order path.
        if (event.userInfo != null && event.userInfo.ongoingOrderId > 0) {
            requestOrderAndBike(String.valueOf(event.userInfo.ongoingOrderId));
        } else {
            // With no selected bike, the tab falls back to the "Time30" code.
            if (BikeManager.getInstance().getCurBike() == null) {
                // The radios follow the rule in use.
                selectTab("Time30");
            }
            mNearbyBikeVisible = true;

            // If the order BikeManager holds has completed, the display is refreshed from it.
            // Otherwise the order is dropped and only the selected bike is kept.
            if (BikeManager.getInstance().hasCurOrderComplete(event.userInfo != null ? event.userInfo.ongoingOrderId : 0)) {

                refreshOrderAndBikeDisplay(
                        BikeManager.getInstance().getCurOrder(),
                        BikeManager.getInstance().getCurBike());
            } else {
                BikeManager.getInstance().refresh(null, BikeManager.getInstance().getCurBike());
            }
            AMapLocationService.stopUploadTrack(MainApplication.getApplication());
            refreshBikeStations(BikeManager.getInstance().getCurOrder(), BikeManager.getInstance().getCurBike());
        }
        mTopUseBikeView.reset();
        // Map following is switched on or off again from the ride state after every user-info
        // update.
        followingMode = isBikeRiding();
    }

    public void onEvent(OrderStateEvent event) {
        final Order.Item order = event.order;
        final Bike bike = event.bike;

        // On completion, following stops and the finished trip opens for the order. Otherwise the
        // billing rule and tab follow the order and the top view opens for the ride.
        if (event.order.status == OrderStatus.Completed) {
            mTopUseBikeView.reset();
            // The finish screen opens 500 ms after the top panel resets, posted through the panel
            // view, so it runs on the main thread after the reset.
            mTopUseBikeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BikeFinishActivity.launchForm(getContext(), String.valueOf(order.id));
                }
            }, 500);
            followingMode = false;
            AMapLocationService.stopUploadTrack(getContext());
        } else {
            // The order's billing code is looked up in the current rules and made the rule in use;
            // selectTab then sets the same rule again and checks the matching radio.
            BikeManager.getInstance().setCurRentalBillingRule(RentalBillingRules.getRentalBillingRule(rentaBillingRules.items, order.billingCode));
            selectTab(order.billingCode);
            mTopUseBikeView.startBike();
            followingMode = isBikeRiding();
            actionByUser = false;
            topUseBikeViewClosed = false;
            // While the bike is ridden its track goes up to the server.
            if (followingMode) {
                AMapLocationService.startUploadTrack(getContext(), order.bikeId);
            }
        }

        // Every order update refreshes the same five displays: markers and route, unlock buttons,
        // middle ad, hang tag and stations.
        refreshOrderAndBikeDisplay(order, bike);
        setUnlockButtonVisibilityByState(order, bike);
        refreshHomeMiddleAds(order);
        refreshQrLockHangTag(order, bike);
        refreshBikeStations(order, bike);
    }

    public void onEvent(OrderPushEvent event) {
        OrderPush.Data data = event.getOrderPushData();
        DebugLog.v("OrderStateEvent received:\norder id: " + data.id + ", status = " + data.status);
        // Only pushes for the order already held are acted on. An id that cannot be parsed becomes
        // -1.
        if (BikeManager.getInstance().getCurOrder() != null
                && BikeManager.getInstance().getCurOrder().id == NumericUtil.parseIntFromString(data.id, -1)) {
            if (data.status == OrderStatus.Cancelled || data.status == OrderStatus.Completed) {
                // The order is over: asking to finish it no longer applies.
                mTopUseBikeView.dismissBikeFinishDialog();
            }
            // Confirmed resumes following if the bike is being ridden; any other status stops
            // following.
            if (data.status == OrderStatus.Confirmed) {
                followingMode = isBikeRiding();
                actionByUser = false;
            } else {
                followingMode = false;
            }
            requestOrderAndBike(data.id);
        }
    }

    public void onEvent(AMapLocationChangedEvent event) {
        /**
         * 位置监听;
         */
        AMapLocation aMapLocation = event.aMapLocation;

        // Failed fixes are ignored, so the last good position and markers stay on the map.
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            LatLng latLng = new LatLng(
                    aMapLocation.getLatitude(),
                    aMapLocation.getLongitude());
            mMyLocationPoint = LatLngAddress.newInstance(latLng,
                    aMapLocation.getAddress(),
                    getString(R.string.mylocation));

            // The circle's radius is the fix's accuracy in metres, so a poorer fix draws a wider
            // circle.
            configMyLocationCircle(latLng, aMapLocation.getAccuracy());
            configMyLocationMarker(latLng);
            mSensorHelper.setCurrentMarker(mMyLocationMarker);
            if (followingMode) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            }
            // The start point follows the rider only when no route is drawn and the start is unset
            // or still named with the "my location" string. A searched address keeps its own name
            // and a dragged one has none, so neither is moved.
            boolean shouldConfigWalkStartPoint = walkRouteOverlay == null
                    && (mWalkStartPoint == null || getString(R.string.mylocation).equals(mWalkStartPoint.getName()));
            if (shouldConfigWalkStartPoint ) {
                mWalkStartPoint = mMyLocationPoint;
                mTopUseBikeView.getTopViewAddressView().setStartAddress(mWalkStartPoint);
                configWalkStartMarker();
                if (mNearestBikeMarkerIntro != null) {
                    configNearestBikeIntroMarker(mNearestBikeMarkerIntro.getPosition());
                }
            }
            // With the city view showing, the zoom to the rider is delayed by showMyLocationDelay
            // (2000 ms at first, then 0). It is posted on the station handler, so onPause and the
            // station loop can drop it.
            if (mHasCityShow) {
                mBikeStationHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //在省会显示后的延时动作;
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                        showMyLocationDelay = 0;
                        mHasCityShow = false;
                    }
                }, showMyLocationDelay);
            }
            // The first fix zooms straight to the rider unless the delayed city zoom will do it,
            // and in both cases loads nearby bikes.
            if (!mHasSuccessfulPosition) {
                mHasSuccessfulPosition = true;
                if (!mHasCityShow) {
                    DebugLog.i("animate camera 2");
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                }
                // 首次定位成功后取附近的车.
                requestNearbyBikes(latLng.latitude, latLng.longitude);
            }
        }
    }

    public void onEvent(OnCancelVersionUpdateEvent event) {
        // Once the update offer is turned down, the pop-up ad that hasNewVersion held back may be
        // shown, unless the user already closed it.
        if (!ListUtil.isEmpty(mHomePopAds) && !homePopAdsClosed) {
            showHomePopAdsIfNecessary();
        }
    }

    /**
     * Checks the radio of the rule (daily for the daily packages, once for the rest) and keeps its
     * code as the radio group's tag; justUi leaves the rule in use as it is.
     */
    public void selectTab(String code, boolean justUi) {
        // Unless only the radio is to change, the rule for this code is looked up and made the
        // rule in use.
        if (!justUi) {
            BikeManager.getInstance().setCurRentalBillingRule(RentalBillingRules.getRentalBillingRule(rentaBillingRules.items, code));
        }
        rgBikeWay.setTag(code);
        // The list from getEnableAndExCludeRules also fills the daily dialog in showDailyRules, so
        // a code whose rule that dialog lists checks the daily radio and any other code checks the
        // once radio.
        rgBikeWay.check(RentalBillingRules.getEnableAndExCludeRules(rentaBillingRules.items)
                .contains(RentalBillingRules.getRentalBillingRule(rentaBillingRules.items, code)) ? R.id.rb_daily : R.id.rb_once_time);
    }

    public void selectTab(String code) {
        selectTab(code, false);
    }

    /**
     * The result pair is not used here; success only closes the loading dialog and errors go to
     * errorAction.
     */
    private void requestOrderAndBike(String orderId) {
        showLoadingDialog(getContext());
        BikeManager.getInstance().requestOrderAndBike(orderId)
                .subscribe(new Action1<Pair<Bike, Order.Item>>() {
                    @Override
                    public void call(Pair<Bike, Order.Item> listItemPair) {
                        DialogUtil.dismisLoading();
                    }
                }, errorAction);
    }

    /**
     * The base ErrorCodeAction handles the error first; both overrides then close the loading
     * dialog, so it never stays open after a failed request.
     */
    private Action1<Throwable> errorAction = new ErrorCodeAction(this) {
        @Override
        public void callClient(ClientThrowable e, boolean dispose) {
            DialogUtil.dismisLoading();
        }

        @Override
        public void call(Throwable e) {
            super.call(e);
            DialogUtil.dismisLoading();
        }
    };

    @Deprecated
    private void requestOngoingOrder(long orderId) {
        com.renladex.bike.model.request.Order order = new com.renladex.bike.model.request.Order();
        order.orderId = String.valueOf(orderId);
        ApiClient.requestGetOrder(getContext().toString(), order)
                .subscribe(new Action1<GetOrderResponse>() {
                    @Override
                    public void call(GetOrderResponse order) {
                    }
                }, errorAction);
    }

    @SuppressLint("SetTextI18n")
    private void refreshUserInfoDisplay(UserInfo info) {
        // Each call starts from the signed-out look, so a null user leaves the drawer and buttons
        // in that state.
        resetUI();
        if (info != null) {
            if (info.seasonTicketCountDown > 0) {
                tvSeasonTick.setText(R.string.P2_0_S4_1);
                // The countdown is taken as seconds and rounded up to whole minutes. 90061 gives
                // 1502 minutes: 25 hours, 2 minutes, 1 day, so the day-and-hour text shows 1 and
                // 1. 86400 gives exactly 24 hours and the hour-only text with 24; 3000 gives 50
                // minutes and the minute text.
                int timePass = (int) Math.ceil(info.seasonTicketCountDown / 60.0);
                int hour = timePass / 60;
                int min = timePass % 60;
                int day = hour / 24;
                if (day > 0) {
                    if (day == 1 && min == 0 && hour % 24 == 0) {
                        tvSeasonCountDown.setText(GoBikeHtml.fromHtml(getContext(), R.string.main_season_ticks_time_only_hour, hour));
                    } else {
                        if (hour % 24 > 0) {
                            tvSeasonCountDown.setText(GoBikeHtml.fromHtml(getContext(), R.string.P2_0_S4_2, day, hour % 24));
                        } else {
                            tvSeasonCountDown.setText(GoBikeHtml.fromHtml(getContext(), R.string.main_season_ticks_time_only_day, day));
                        }
                    }
                } else if (hour > 0) {
                    if (min == 0) {
                        tvSeasonCountDown.setText(GoBikeHtml.fromHtml(getContext(), R.string.main_season_ticks_time_only_hour, hour));
                    } else {
                        tvSeasonCountDown.setText(GoBikeHtml.fromHtml(getContext(), R.string.main_season_ticks_time_max_hour, hour, min));
                    }

                } else {
                    tvSeasonCountDown.setText(GoBikeHtml.fromHtml(getContext(), R.string.main_season_ticks_time_only_min, timePass));
                }
            } else {
                tvSeasonTick.setText(R.string.P2_0_S1_6);
                tvSeasonCountDown.setText(R.string.P2_0_S1_8);
            }
            ImageLoader.displayImage(avatar, info.portraitUrl);
            leftDrawer.findViewById(R.id.login_or_register).setVisibility(View.GONE);
            leftDrawer.findViewById(R.id.not_login_intro).setVisibility(View.GONE);
            TextView tvNickname = (TextView) leftDrawer.findViewById(R.id.tv_nickname);
            tvNickname.setVisibility(View.VISIBLE);
            tvNickname.setText(info.nickName);
            // Real name missing: step 1 is marked, the top button leads to real-name verification,
            // and both unlock buttons are intercepted with the same action.
            if (!info.isRealNameVerified) {
                userStatusContainer.findViewById(R.id.need_authentication_container).setVisibility(View.VISIBLE);
                stepView.selected(1);
                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), RealNameAuthenticationActivity.class);
                        startActivity(intent);
                    }
                };
                viewSwitcherBtnMapTop.setDisplayedChild(1);
                btnMapTop.setText(R.string.map_btn_top_real_name_not_verified);
                btnMapTop.setOnClickListener(l);

                InterceptOnClickListener.Interceptor interceptor = MainActivity$$Lambda$2.lambdaFactory$(l);
                mLockButtonController.getOnUnlockBtClickListener().setInterceptor(interceptor);
                mLockButtonController.getOnUnlockQrClickListener().setInterceptor(interceptor);
            } else if (!info.hasForegiftRecord && NumericUtil.parseDoubleFromString(info.foregift, 0) <= 0) {
                userStatusContainer.findViewById(R.id.need_authentication_container).setVisibility(View.VISIBLE);
                stepView.selected(2);
                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PayCashDepositForBTOnlyActivity.class);
                        startActivity(intent);
                    }
                };
                viewSwitcherBtnMapTop.setDisplayedChild(1);
                btnMapTop.setText(R.string.map_btn_top_real_name_not_verified);
                btnMapTop.setOnClickListener(l);

                InterceptOnClickListener.Interceptor interceptor = MainActivity$$Lambda$3.lambdaFactory$(l);
                mLockButtonController.getOnUnlockBtClickListener().setInterceptor(interceptor);
                mLockButtonController.getOnUnlockQrClickListener().setInterceptor(interceptor);
            } else if (UserInfo.ForegiftRefundStatus.Pending.equals(info.foregiftRefundStatus)) {

                viewSwitcherBtnMapTop.setDisplayedChild(0);
                btnMapTopHangTag.setImageResource(R.drawable.map_top_hang_tag_ruhekaisuo);
                btnMapTopHangTag.setOnClickListener(MainActivity$$Lambda$4.lambdaFactory$(this));

                mLockButtonController.getOnUnlockBtClickListener().setInterceptor(null);
                mLockButtonController.getOnUnlockQrClickListener().setInterceptor(null);
            } else {
                // 判断押金是否为 0.
                if (NumericUtil.parseDoubleFromString(info.foregift, 0) <= 0) {

                    viewSwitcherBtnMapTop.setDisplayedChild(1);
                    btnMapTop.setText(R.string.map_btn_top_cash_deposit_zero);
                    btnMapTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showDialogOkCancel(getContext(),
                                    getString(R.string.dialog_title_cash_deposit_zero),
                                    getString(R.string.P1_0_D2_2),
                                    getString(R.string.P2_1_D1_3),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(getContext(), PayCashDepositForBTOnlyActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                        }
                    });

                    InterceptOnClickListener.Interceptor interceptor = MainActivity$$Lambda$5.lambdaFactory$(this);
                    mLockButtonController.getOnUnlockBtClickListener().setInterceptor(interceptor);
                    mLockButtonController.getOnUnlockQrClickListener().setInterceptor(interceptor);
                } else if (!(MainApplication.getApplication().getUserInfo().hasSeasonTicket() || NumericUtil.parseDoubleFromString(info.creditAmount, 0) > 0)) {
                    viewSwitcherBtnMapTop.setDisplayedChild(1);

                    btnMapTop.setText(R.string.P1_0_6_S1_1);
                    btnMapTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showDialogOkCancel(getContext(),
                                    getString(R.string.P1_0_D1),
                                    getString(R.string.P1_0_D2),
                                    getString(R.string.P1_0_D1_1),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(getContext(), ChargePostPaidActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                        }
                    });

                    InterceptOnClickListener.Interceptor interceptor = MainActivity$$Lambda$7.lambdaFactory$(this);
                    mLockButtonController.getOnUnlockBtClickListener().setInterceptor(interceptor);
                    mLockButtonController.getOnUnlockQrClickListener().setInterceptor(interceptor);
                } else {
                    viewSwitcherBtnMapTop.setDisplayedChild(0);
                    btnMapTopHangTag.setImageResource(R.drawable.map_top_hang_tag_ruhekaisuo);
                    btnMapTopHangTag.setOnClickListener(MainActivity$$Lambda$6.lambdaFactory$(this));

                    mLockButtonController.getOnUnlockBtClickListener().setInterceptor(null);
                    mLockButtonController.getOnUnlockQrClickListener().setInterceptor(null);
                }
                userStatusContainer.findViewById(R.id.biking_history_container).setVisibility(View.VISIBLE);
                // Distance arrives in metres and is turned into kilometres. Calories are 62.16 per
                // kilometre, and only when both distance and duration are non-zero; 10 km gives
                // 621.6.
                double tempKm = NumericUtil.parseDoubleFromString(info.distanceRode, 0) / 1000;
                double tempTime = NumericUtil.parseDoubleFromString(info.durationRode, 0);
                double tempKcal = 0;
                if (tempKm != 0 && tempTime != 0) {
                    tempKcal = tempKm * 62.16;
                }
                totalKm.setText(NumericUtil.doubleRemovedTrailZero(tempKm));
                burnedKcal.setText(NumericUtil.doubleRemovedTrailZero(tempKcal));
            }
            // A positive overdraft is shown as a negative amount, so "3.5" becomes "-3.5" followed
            // by the unit string; otherwise the balance in creditAmount is shown.
            double overdraf = NumericUtil.parseDoubleFromString(info.overdraft, 0);
            final String myLiandouText = "" + ((overdraf > 0) ? ("-" + NumericUtil.doubleRemovedTrailZero(overdraf))
                    : NumericUtil.doubleRemovedTrailZero(info.creditAmount)) + getString(R.string.liandou);
            myLiandou.setText(myLiandouText);
            myCredit.setText(getString(R.string.score_unit, NumericUtil.doubleRemovedTrailZero(info.creditPoint)));
            // With no coupons the text stays empty, as resetDrawer left it.
            if (info.couponsCount > 0) {
                String myRideTicketText = String.format(getString(R.string.my_ride_ticket_valid), info.couponsCount);
                this.myRideTicket.setText(myRideTicketText);
            }
        }
    }

    /**
     * Refund pending, and ready to ride: the hang tag shows how to unlock.
     */
    void showUnlockHelp(View v) {
        HelpViewPagerDialogFragment.newInstance(AppConstants.HELP_UNLOCK_IMAGE_RESOURCES)
                .show(getSupportFragmentManager(), null);
    }

    /**
     * Shows the pay-deposit dialog and returns true in every case.
     */
    boolean interceptForCashDeposit(View v) {
        DialogUtil.showDialogOkCancel(getContext(),
                getString(R.string.dialog_title_cash_deposit_zero),
                getString(R.string.P1_0_D2_2),
                getString(R.string.P2_1_D1_3),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), PayCashDepositForBTOnlyActivity.class);
                        startActivity(intent);
                    }
                });
        return true;
    }

    /**
     * No dialog is shown, and false is returned, only when the rider holds a Confirmed order that
     * is not single-use and its bike is locked. Every other case shows the top-up dialog and
     * returns true.
     */
    boolean interceptForLiandouRecharge(View v) {
        boolean filterCliked = BikeManager.getInstance().getCurOrder() != null
                && !BikeManager.getInstance().orderIsSingleBike()
                && OrderStatus.Confirmed.equals(BikeManager.getInstance().getCurOrder().status)
                && BikeManager.getInstance().getCurBike() != null
                && BikeManager.getInstance().getCurBike().isLocked;
        if (!filterCliked) {
            DialogUtil.showDialogOkCancel(getContext(),
                    getString(R.string.dialog_title_liandou_not_enough),
                    getString(R.string.P1_0_D2_2),
                    getString(R.string.dialog_ok_liandou_not_enough),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        Intent intent = new Intent(getContext(), ChargePostPaidActivity.class);
                        startActivity(intent);
                        }
                    });
        }
        return !filterCliked;
    }

    /**
     * Puts the drawer and the map buttons back to the signed-out look.
     */
    private void resetUI() {
        resetDrawer();
        resetMapButtons();
    }

    private void resetDrawer() {
        leftDrawer.findViewById(R.id.login_or_register).setVisibility(View.VISIBLE);
        leftDrawer.findViewById(R.id.not_login_intro).setVisibility(View.VISIBLE);
        leftDrawer.findViewById(R.id.tv_nickname).setVisibility(View.GONE);
        leftDrawer.findViewById(R.id.messagebadge).setVisibility(View.GONE);
        ViewUtil.hideAllChildrenViews(userStatusContainer);
        ImageLoader.displayImage(avatar, null);
        myLiandou.setText("");
        myRideTicket.setText("");
        myCredit.setText("");
        tvSeasonTick.setText(R.string.P2_0_S1_6);
        tvSeasonCountDown.setText(R.string.P2_0_S1_8);
    }

    /**
     * The hang tag switches to the usage guide, both unlock buttons are shown, and every unlock
     * tap goes through a sign-in interceptor until refreshUserInfoDisplay sets another one.
     */
    private void resetMapButtons() {
        viewSwitcherBtnMapTop.setDisplayedChild(0);
        btnMapTopHangTag.setImageResource(R.drawable.map_top_hang_tag_shiyongshuoming);
        btnMapTopHangTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpViewPagerDialogFragment.newInstance(AppConstants.HELP_HOME_USAGE_IMAGE_RESOURCES)
                        .show(getSupportFragmentManager(), null);
            }
        });
        btnMapTop.setText(R.string.map_btn_top_unlogin);

        mLockButtonController.setState(State.UNLOCK_BOTH);
        InterceptOnClickListener.Interceptor interceptor = MainActivity$$Lambda$8.lambdaFactory$();
        mLockButtonController.getOnUnlockBtClickListener().setInterceptor(interceptor);
        mLockButtonController.getOnUnlockQrClickListener().setInterceptor(interceptor);
    }

    /**
     * Opens sign-in and returns true in every case.
     */
    static boolean interceptForSignIn(View v) {
        LoginLibrary.getInstance().goSignIn();
        return true;
    }

    private boolean mNearbyBikeVisible = true;
    /**
     * Kept in step with mBikeMarkers: added to and cleared together, in the same order.
     */
    private List<Bike> mBikes = new ArrayList<>();
    private List<Marker> mBikeMarkers = new ArrayList<>();

    private void refreshOrderAndBikeDisplay(@Nullable Order.Item order, @Nullable Bike bike) {
        // Each flag follows from the order status. With a Pending order, nearby bikes are hidden,
        // the ordered bike and its route are shown, and the start is visible but fixed. With a
        // Confirmed order, the start marker and refresh button are hidden. With no order, a
        // selected bike alone gets a route.
        boolean nearbyBikeVisible = order == null
                || OrderStatus.Cancelled.equals(order.status)
                || OrderStatus.Completed.equals(order.status);
        boolean orderedBikeVisible = order != null && OrderStatus.Pending.equals(order.status);
        boolean walkRouteVisible = order == null ? bike != null : OrderStatus.Pending.equals(order.status);
        boolean walkStartMarkerVisible = order == null || !OrderStatus.Confirmed.equals(order.status);
        boolean walkStartMarkerDraggable = order == null || (!OrderStatus.Confirmed.equals(order.status) && !OrderStatus.Pending.equals(order.status));
        boolean showRefreshButton = order == null || !(OrderStatus.Pending.equals(order.status) || OrderStatus.Confirmed.equals(order.status));
        boolean showMoneyIncorrectMenuItem = order != null
                && OrderStatus.Confirmed.equals(order.status)
                && BikeManager.orderIsSingleBike(order)
                && bike != null
                && 1 == bike.kind;

        // Nearby bikes.
        mNearbyBikeVisible = nearbyBikeVisible;
        for (Marker marker : mBikeMarkers) {
            marker.setVisible(mNearbyBikeVisible);
        }
        if (mNearestBikeMarkerIntro != null) {
            mNearestBikeMarkerIntro.setVisible(mNearbyBikeVisible);
        }
        // Bikes are fetched again only if the map moved while they were hidden.
        if (mNearbyBikeVisible && mIsNearbyBikeDataDirty) {
            requestBikesAroundMapCenter();
        }

        // Ordered bike marker.
        if (bike != null) {
            configOrderedBikeMarker(bike);
            mOrderedBikeMarker.setVisible(orderedBikeVisible);
            // The window only opens when the bike has a parking photo URL; getInfoContents then
            // shows its comment.
            if (!TextUtils.isEmpty(bike.photoUrl)) {
                mOrderedBikeMarker.showInfoWindow();
            } else {
                mOrderedBikeMarker.hideInfoWindow();
            }
        } else if (mOrderedBikeMarker != null) {
            mOrderedBikeMarker.setVisible(false);
            mOrderedBikeMarker.hideInfoWindow();
        }

        // Walk route and walk start marker.
        clearWalkRouteOverlay();
        if (walkRouteVisible && mOrderedBikeMarker != null) {
            mAMapEventListener.onMarkerClick(mOrderedBikeMarker);
        }

        if (mWalkStartMarker != null) {
            mWalkStartMarker.setVisible(walkStartMarkerVisible);
            mWalkStartMarker.setDraggable(walkStartMarkerDraggable);
        }
        if (mWalkStartMarkerShadow != null) {
            mWalkStartMarkerShadow.setVisible(walkStartMarkerVisible);
        }
        if (mWalkStartMarkerIntro != null) {
            // The start icon is shown only when the start marker can be dragged, so it is hidden
            // during both Pending and Confirmed orders.
            mWalkStartMarkerIntro.setVisible(walkStartMarkerDraggable);
        }

        // Others.
        mapRefreshContainer.setVisibility(showRefreshButton ? View.VISIBLE : View.INVISIBLE);

        if (showMoneyIncorrectMenuItem) {
            mMenuPopView.showMoneyIncorrectButton();
        } else {
            mMenuPopView.hideMoneyIncorrectButton();
        }
    }

    private void setUnlockButtonVisibilityByState() {
        setUnlockButtonVisibilityByState(BikeManager.getInstance().getCurOrder(), BikeManager.getInstance().getCurBike());
    }

    /**
     * No order: a selected bike shows its own kind's unlock button, and no bike shows both. A
     * Confirmed single-use bluetooth bike gets the finish button, while a non-bluetooth one gets
     * none. A Confirmed order that is not single-use lets a bluetooth bike lock while open and
     * unlock while locked. A non-bluetooth bike shows unlock only while locked. Any other status
     * shows unlock for the bike's kind.
     */
    private void setUnlockButtonVisibilityByState(Order.Item order, Bike bike) {
        if (order == null) {
            if (bike != null) {
                boolean isBluetoothBike = 2 == bike.kind;
                mLockButtonController.setState(isBluetoothBike ? State.UNLOCK_BT : State.UNLOCK_QR);
            } else {
                // no order, no bike
                mLockButtonController.setState(State.UNLOCK_BOTH);
            }
        } else {
            if (bike == null) {
                // order without bike.
                mLockButtonController.setState(State.UNLOCK_BOTH);
            } else {

                boolean isBluetoothBike = 2 == bike.kind;
                if (OrderStatus.Confirmed.equals(order.status)) {
                    // order confirmed.
                    if (BikeManager.orderIsSingleBike(order)) {
                        // single bike.
                        if (isBluetoothBike) {
                            mLockButtonController.setState(State.LOCK_SINGLE);
                            mLockButtonController.setOnLockBtClickListener(v -> processFinishBike(order, bike, false));
                        } else {
                            mLockButtonController.setState(State.NONE);
                        }
                    } else {

                        if (isBluetoothBike) {
                            // Any lock status other than the four listed leaves the button state
                            // unchanged.
                            switch (bike.lockStatus) {
                                case Open:
                                case Opening:
                                    mLockButtonController.setState(State.LOCK_NOT_SINGLE);
                                    mLockButtonController.setOnLockBtClickListener(v -> mTopUseBikeView.requestLockBluetooth(order, bike, false));
                                    break;
                                case Locked:
                                case Locking:
                                    mLockButtonController.setState(State.UNLOCK_BT);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            mLockButtonController.setState(bike.isLocked ? State.UNLOCK_QR : State.NONE);
                        }
                    }
                } else {

                    // order not confirmed.
                    mLockButtonController.setState(isBluetoothBike ? State.UNLOCK_BT : State.UNLOCK_QR);
                }
            }
        }
    }

    public void lockBluetoothBike(@NonNull Order.Item order, @NonNull Bike bike, boolean forced) {
        boolean isBillingSingle = BikeManager.orderIsSingleBike(order);
        // Single-use orders use the single lock and loading states; all others use the other pair.
        int lockState = isBillingSingle ? State.LOCK_SINGLE : State.LOCK_NOT_SINGLE;
        int loadingState = isBillingSingle ? State.LOCKING_SINGLE : State.LOCKING_NOT_SINGLE;
        showLoadingDialog(getContext());
        mLockButtonController.setState(loadingState);
        BikeCommand bikeCommand = new BikeCommand.Builder(BikeCommand.CommandCode.Lock)
                .bikeId(bike.id)
                .bikeCode(bike.code)
                .billingCode(order.billingCode)
                .isForced(forced)
                .build();
        ApiClient.requestPostBikeCommand(bikeCommand).subscribe(new Action1<BikeCommandResponse>() {
            @Override
            public void call(BikeCommandResponse bikeCommandResponse) {
                DebugLog.i("request post bike command statusCode:" + bikeCommandResponse.statusCode);
                DialogUtil.dismisLoading();
                // Success puts back the lock state for the bike's billing type without checking
                // the response status, which is only logged.
                mLockButtonController.setState(lockState);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DialogUtil.dismisLoading();
                showNetWorkErrorDialog();
            }
        });
    }

    private void goReportFailureActivity() {
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
        } else {
            String ongoingBikeCode = null;
            boolean showCanBilling = false;
            // Only a Confirmed order passes the bike's code to the report screen and turns on the
            // billing option; otherwise the code extra is null.
            if (BikeManager.getInstance().getCurOrder() != null
                    && OrderStatus.Confirmed.equals(BikeManager.getInstance().getCurOrder().status)) {
                ongoingBikeCode = BikeManager.getInstance().getCurBike().code;
                showCanBilling = true;
            }
            Intent intent = new Intent(getContext(), ReportFailureActivity.class);
            intent.putExtra("bike_code", ongoingBikeCode);
            intent.putExtra(ReportFailureActivity.INTENT_KEY_SHOW_CAN_BILLING, showCanBilling);
            startActivity(intent);
        }
    }

    private void setLoadingIconStatus(boolean isLoading) {
        if (isLoading) {
            if (rotate == null) {
                rotate = ObjectAnimator.ofFloat(ivMapRefresh, "rotation", 0.0f, 360.0f)
                        .setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
            }
            rotate.setStartDelay(0);
            rotate.setRepeatCount(ValueAnimator.INFINITE);
            rotate.start();
        } else {
            if (rotate != null) {
                rotate.end();
            }
        }
    }

    /**
     * Moves and redraws a single reused marker instead of adding a new one each time, so at most
     * one ordered-bike marker exists.
     */
    private void configOrderedBikeMarker(@NonNull Bike bike) {
        if (mOrderedBikeMarker != null) {
            mOrderedBikeMarker.setPosition(new LatLng(bike.latitude, bike.longitude));
            mOrderedBikeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    2 == bike.kind ? R.drawable.map_marker_bike_bluetooth : R.drawable.map_marker_bike_normal)));
            mOrderedBikeMarker.setObject(bike);
        } else {
            mOrderedBikeMarker = createBikeMarker(bike);
        }
    }

    /**
     * Needs both a fix and a start point; without either it only logs. The start icon has two
     * looks, one for a start exactly at the rider's position and one for any other start.
     */
    private void configWalkStartMarker() {
        if (mMyLocationPoint == null) {
            DebugLog.w("定位不成功.");
            return;
        }
        if (mWalkStartPoint == null) {
            DebugLog.w("出发点未初始化.");
            return;
        }

        final LatLng latLng = mWalkStartPoint.getLatLng();
        final boolean isAtMyLocation = latLng.equals(mMyLocationPoint.getLatLng());
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                isAtMyLocation ? R.drawable.map_marker_bubble_start_0 : R.drawable.map_marker_bubble_start_1));
        // Once created, the three markers are moved together; only the icon marker changes its
        // picture.
        if (mWalkStartMarker != null) {
            mWalkStartMarker.setPosition(latLng);
            mWalkStartMarkerShadow.setPosition(latLng);
            mWalkStartMarkerIntro.setPosition(latLng);
            mWalkStartMarkerIntro.setIcon(icon);
        } else {
            // Three markers share one position: a non-clickable icon, a shadow, and the draggable
            // marker that the drag callbacks watch.
            MarkerOptions options;

            // 路径规划起点[只展示出发图标]
            options = new MarkerOptions()
                    .icon(icon)
                    .position(latLng)
                    .zIndex(MAP_Z_LEVEL_START_POINT_INTRO)
                    .draggable(false);
            mWalkStartMarkerIntro = mMap.addMarker(options);
            mWalkStartMarkerIntro.setClickable(false);

            // 路径规划起点[只展示marker的阴影]
            options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.drawable.map_start_point_shadow)))
                    .position(latLng)
                    .zIndex(MAP_Z_LEVEL_START_POINT)
                    .draggable(false);
            mWalkStartMarkerShadow = mMap.addMarker(options);

            // 路径规划起点[真正进行显示的起始位置, 用户可拖动]
            options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.drawable.map_start_point)))
                    .position(latLng)
                    .zIndex(MAP_Z_LEVEL_START_POINT)
                    .draggable(true);
            mWalkStartMarker = mMap.addMarker(options);
        }
    }

    /**
     * Reuses one circle and only moves it and changes its radius after the first fix.
     */
    private void configMyLocationCircle(LatLng latLng, double radius) {
        if (mMyLocationCircle != null) {
            mMyLocationCircle.setCenter(latLng);
            mMyLocationCircle.setRadius(radius);
        } else {
            final CircleOptions options = new CircleOptions()
                    .strokeWidth(1f)
                    .fillColor(Color.argb(10, 0, 0, 180))
                    .strokeColor(Color.argb(180, 3, 145, 255))
                    .center(latLng)
                    .radius(radius)
                    .zIndex(MAP_Z_LEVEL_MY_LOCATION);
            mMyLocationCircle = mMap.addCircle(options);
        }
    }

    /**
     * Centred on the fix, so the sensor helper can turn the icon about its middle.
     */
    private void configMyLocationMarker(LatLng latLng) {
        if (mMyLocationMarker != null) {
            mMyLocationMarker.setPosition(latLng);
        } else {
            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.amap_navi_map_gps_locked)))
                    .anchor(0.5f, 0.5f)
                    .zIndex(MAP_Z_LEVEL_MY_LOCATION)
                    .position(latLng);
            mMyLocationMarker = mMap.addMarker(options);
        }
    }

    private void configNearestBikeIntroMarker(LatLng latLng) {
    }

    private void configNearestBikeStationIntroMarker(LatLng latLng, boolean visible) {
    }

    /**
     * Removing each marker takes it off the map; clearing the list alone would leave it drawn.
     */
    private void clearNearbyBikeMarkers() {
        mBikes.clear();
        for (Marker previous : mBikeMarkers) {
            previous.remove();
        }
        mBikeMarkers.clear();
    }

    private void clearWalkRouteOverlay() {
        if (walkRouteOverlay != null) {
            walkRouteOverlay.removeFromMap();
            walkRouteOverlay = null;
        }
    }

    private boolean topUseBikeViewClosed;

    /**
     * Receives every map callback, and reads and writes the activity's marker, route and following
     * state directly.
     */
    final class AMapEventListener implements
            AMap.OnMarkerClickListener,
            AMap.OnMarkerDragListener,
            AMap.OnCameraChangeListener,
            AMap.OnMapClickListener,
            AMap.InfoWindowAdapter,
            AMap.OnInfoWindowClickListener,
            RouteSearch.OnRouteSearchListener,
            AMapGestureListener {

        /**
         * Compared by object identity, so tapping the same Bike object twice clears the route,
         * while a new object with the same id counts as a new tap.
         */
        private Bike previousClickedBike;

        /**
         * Lets repeated camera updates with an equal position be ignored.
         */
        private CameraPosition lastCameraPosition;

        private AMapEventListener() {
        }

        /**
         * For the address handlers, which are classes of their own.
         */
        MainActivity getActivity() {
            return MainActivity.this;
        }

        @Override
        public void onMapClick(LatLng latLng) {
            // A map tap closes the top panel only when a bike is selected without an order.
            if (BikeManager.getInstance().bikeWithoutOrder()) {
                topUseBikeViewClosed = true;
                mTopUseBikeView.dismiss();
            }
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Markers are told apart by identity against the held fields and lists. Any marker not
            // known here clears the route and the last tapped bike. Returning false leaves the
            // map's own marker handling to run as well.
            if (mMyLocationMarker == marker) {
                // my location
                // do nothing.
            } else if (mNearestBikeMarkerIntro == marker) {
                // nearest bike marker.
                // do nothing.
            } else if (mWalkStartMarker == marker) {
                // start point marker, drag to change.
            } else if (mBikeMarkers.contains(marker) || mOrderedBikeMarker == marker) {
                // bike marker.
                onBikeMarkerClicked(marker);
            } else if (mBikeStationMarkers.contains(marker)) {
                // bike station marker.
                onBikeStationMarkerClicked(marker);
            } else {
                // clear walk route overlay.
                clearWalkRouteOverlay();
                clearPreviousClickedBike();
            }
            return false;
        }

        private void onBikeStationMarkerClicked(Marker marker) {
            if (mWalkStartPoint != null) {
                calculateWalkRoute(mWalkStartPoint.getLatLng(), marker.getPosition());
            }
        }

        private void onBikeMarkerClicked(Marker marker) {
            final Bike bike = (Bike) marker.getObject();

            // 点击过了相同的车辆两次, 相当于取消规划.
            if (previousClickedBike == bike) {
                clearWalkRouteOverlay();
                previousClickedBike = null;
            } else if (bike != null && mWalkStartPoint != null) {
                previousClickedBike = bike;
                // With no order the tapped bike is the selected one, which the top panel offers to reserve.
                if (BikeManager.getInstance().getCurOrder() == null) {
                    BikeManager.getInstance().refresh(null, bike);
                    mTopUseBikeView.getmHomeTopSubscribeView().refresh();
                }
                final LatLng bikePosition = new LatLng(bike.latitude, bike.longitude);
                calculateWalkRoute(mWalkStartPoint.getLatLng(), bikePosition);
                // The bike's address becomes the end point, shown in the top panel.
                AMapServicesClient.regeocodeAddressFromLocationObservable(bikePosition)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MainActivity$AMapEventListener$1(this, bikePosition),
                                new MainActivity$AMapEventListener$2(this));
            }
        }

        private void calculateWalkRoute(LatLng start, LatLng end) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(start.latitude, start.longitude),
                    new LatLonPoint(end.latitude, end.longitude));
            // Walking route in the default mode; the result is delivered later to
            // onWalkRouteSearched.
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault);
            mRouteSearch.calculateWalkRouteAsyn(query);
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
            // Only the first path is drawn. A failed or empty result leaves any route already
            // drawn in place.
            if (errorCode == AMapException.CODE_AMAP_SUCCESS
                    && result != null
                    && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                final WalkPath path = result.getPaths().get(0);

                // draw route lines on map_area.
                clearWalkRouteOverlay();
                walkRouteOverlay = new WalkRouteOverlay(MainApplication.getApplication(), mMap, path, result.getStartPos(), result.getTargetPos());
                walkRouteOverlay.addToMap();
                walkRouteOverlay.zoomToSpan();
            }
        }

        @Override
        public void onMarkerDragStart(Marker marker) {
            // Dragging the start marker forgets the last tapped bike, so the next tap on that bike
            // draws a route instead of clearing one.
            if (mWalkStartMarker == marker) {
                clearPreviousClickedBike();
            }
        }

        @Override
        public void onMarkerDragEnd(Marker marker) {
            if (mWalkStartMarker == marker) {
                // The dragged point has no address or name, so it no longer matches the "my
                // location" name and later fixes will not move it back.
                mWalkStartPoint = LatLngAddress.newInstance(marker.getPosition(), null, null);
                mTopUseBikeView.getTopViewAddressView().setStartAddress(mWalkStartPoint);
                configWalkStartMarker();
                if (mWalkEndPoint != null) {
                    calculateWalkRoute(mWalkStartPoint.getLatLng(), mWalkEndPoint.getLatLng());
                }
            }
        }

        @Override
        public void onMarkerDrag(Marker marker) {
        }

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            if (cameraPosition != null && cameraPosition.equals(lastCameraPosition)) {
                // ignored.
                return;
            }
            lastCameraPosition = cameraPosition;

            // Only camera moves caused by the user close the top panel, and only while a bike is
            // selected without an order.
            if (actionByUser && BikeManager.getInstance().bikeWithoutOrder()) {
                topUseBikeViewClosed = true;
                mTopUseBikeView.dismiss();
            }
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // When nearby bikes are hidden the move only marks them stale, and
            // refreshOrderAndBikeDisplay fetches them when they are shown again.
            if (actionByUser) {
                if (mNearbyBikeVisible) {
                    requestBikesAroundMapCenter();
                } else {
                    mIsNearbyBikeDataDirty = true;
                }
            }
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null here lets the map use its own window frame around getInfoContents.
            return null;
        }

        /**
         * Only the ordered bike shows a window (when it has a parking photo): the photo's label
         * and comment.
         */
        @Override
        public View getInfoContents(Marker marker) {
            View view = null;
            if (marker == mOrderedBikeMarker) {
                view = getLayoutInflater().inflate(R.layout.info_window_bike_parking_photo, null);
                render(marker, view);
            }
            return view;
        }

        /**
         * Assumes the marker carries a Bike and the view holds the comment text view.
         */
        public void render(Marker marker, View view) {
            ((TextView) view.findViewById(R.id.tv_comment)).setText(((Bike) marker.getObject()).comments);
        }

        /**
         * A tap on the ordered bike's window opens its parking photo.
         */
        @Override
        public void onInfoWindowClick(Marker marker) {
            if (marker == mOrderedBikeMarker) {
                BikeParkingPhotoActivity.launchFrom(getContext(), (Bike) marker.getObject());
            }
        }

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

        }

        public void clearPreviousClickedBike() {
            previousClickedBike = null;
        }

        /**
         * Every touch gesture other than the finger lifting marks the camera move as the user's
         * and stops following the rider.
         */
        @Override
        public void onDoubleTap(float v, float v1) {
            actionByUser = true;
            followingMode = false;
        }

        @Override
        public void onSingleTap(float v, float v1) {
            actionByUser = true;
            followingMode = false;
        }

        @Override
        public void onFling(float v, float v1) {
            actionByUser = true;
            followingMode = false;
        }

        @Override
        public void onScroll(float v, float v1) {
            actionByUser = true;
            followingMode = false;
        }

        @Override
        public void onLongPress(float v, float v1) {
            actionByUser = true;
            followingMode = false;
        }

        @Override
        public void onDown(float v, float v1) {
            actionByUser = true;
            followingMode = false;
        }

        @Override
        public void onUp(float v, float v1) {
        }

        @Override
        public void onMapStable() {
        }
    }

    @Override
    public void onItemClick(int pos) {
        // pos is the tapped position in the pop-up's list; that rule becomes the one in use, and
        // the pop-up marks it and closes.
        RentalBillingRules.Item item = mBikeMethodPop.getItem(pos);
        selectTab(item.code);
        mBikeMethodPop.setSelected(pos);
        mBikeMethodPop.dismiss();
    }

    /**
     * The rules besides the daily packages; the pop-up's tabs split them by bike kind. Nothing
     * opens before the rules have come.
     */
    private void showOnceRules() {
        if (rentaBillingRules == null) {
            return;
        }
        // Built once; later calls refill it with the current rules before showing.
        if (mBikeMethodPop == null) {
            mBikeMethodPop = new BikeMethodPop(getContext());
            mBikeMethodPop.setOnItemClickListener(this);
            mBikeMethodPop.setOnDismissListener(rulesDismissDismissListener);
        }
        mBikeMethodPop.setRentalBillRule(RentalBillingRules.getBTRules(rentaBillingRules.items));
        mBikeMethodPop.showAtLocation(mapArea, Gravity.BOTTOM, 0, 0);
    }

    private void showDailyRules() {
        if (rentaBillingRules == null) {
            return;
        }
        // Lists the same rules that selectTab uses to decide on the daily radio, copied into a new
        // list.
        BikeMthodDialog.showDialog(getSupportFragmentManager(),
                new ArrayList<>(RentalBillingRules.getEnableAndExCludeRules(rentaBillingRules.items)), this);
    }

    @Override
    public void onClickConfirm(RentalBillingRules.Item rule) {
        // Confirming a daily rule makes it the rule in use and posts DailtRentConfirmEvent on the
        // application bus.
        selectTab(rule.code);
        EventBus.getDefault().post(new DailtRentConfirmEvent());
    }

    @Override
    public void onClickCancel() {
        // Cancel acts as closing without a pick: the radio goes back to the rule in use.
        rulesDismissDismissListener.onDismiss();
    }

    private void shouldGoAuthticationActivity(final UserInfo userInfo) {
        Observable.create(new Observable.OnSubscribe<UserInfo>() {
            @Override
            public void call(Subscriber<? super UserInfo> subscriber) {
                if (userInfo != null) {
                    subscriber.onNext(userInfo);
                }
            }
        }).map(new Func1<UserInfo, Boolean>() {
            @Override
            public Boolean call(UserInfo userInfo) {
                return !userInfo.isRealNameVerified || (!userInfo.hasForegiftRecord && NumericUtil.parseDoubleFromString(userInfo.foregift, 0) <= 0);
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
            }
        });
    }

    /**
     * Called after a station request succeeds and the station markers have been rebuilt.
     */
    interface IRequestStationsListener {

        void onFinish();
    }

    /**
     * Set when the user moves the map while nearby bikes are hidden, so they are fetched again
     * when they become visible.
     */
    private boolean mIsNearbyBikeDataDirty;

    private void refresh() {
        // Closes any error dialog before retrying. The rules chain and the version-then-ads chain
        // start side by side, and only the latter closes the loading dialog when it completes or
        // fails.
        dissMissNetWorkErrorDialog();
        showLoadingDialog(this);
        requestSettingsRulesAndUserInfo();

        // Ads are fetched only after the version check emits, through onVersionChecked.
        requestCheckVersionObservable().flatMap(MainActivity$$Lambda$10.lambdaFactory$(this))
                .subscribe(new Subscriber<AdGroupsResponse>() {
                    @Override
                    public void onCompleted() {
                        DialogUtil.dismisLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dismisLoading();
                        showNetWorkErrorDialog();
                    }

                    @Override
                    public void onNext(AdGroupsResponse adGroupsResponse) {
                        mAdGroupsResponse = adGroupsResponse;
                        readAdsFromGroups(adGroupsResponse);
                        refreshAdsDisplay();
                    }
                });
    }

    Observable<AdGroupsResponse> onVersionChecked(VersionResponse response) {
        mVersionResponse = response;
        // The update dialog is shown at most once per activity; ads are requested in either case.
        if (hasNewVersion() && !hasVersionUpdateDialogShowed) {
            showUpdateSpecDialog(mVersionResponse.data);
            hasVersionUpdateDialogShowed = true;
        }
        return requestGetAdGroupsObservable();
    }

    /**
     * App settings, then the billing rules, then the user info. Settings and user info need a
     * signed-in user; without one only the billing rules are fetched.
     */
    private void requestSettingsRulesAndUserInfo() {
        MainActivity$30 chain = new MainActivity$30(this);
        // Signed out, the rules step is run directly with null in place of the settings.
        Observable<RentalBillingRulesResponse> rules = LoginLibrary.getInstance().isUserSignedIn()
                ? AppSettings.getInstance().requetAppSettings().flatMap(new MainActivity$30$4(chain))
                : new MainActivity$30$4(chain).call(null);
        rules.flatMap(new MainActivity$30$3(chain))
                .doOnSubscribe(new MainActivity$30$2(chain))
                .subscribe(new MainActivity$30$1(chain), errorAction);
    }

    private Observable<VersionResponse> requestCheckVersionObservable() {
        // A cached result is replayed. A failed check resumes with an empty stream, so refresh's
        // flatMap gets nothing: no ads are requested on that pass and the subscriber only
        // completes.
        if (mVersionResponse != null) {
            return Observable.just(mVersionResponse);
        }
        return ApiClient.requestCheckVersionObservable(new Version())
                .onErrorResumeNext(MainActivity$$Lambda$11.lambdaFactory$());
    }

    static Observable skipVersionCheck(Throwable throwable) {
        return Observable.empty();
    }

    private Observable<AdGroupsResponse> requestGetAdGroupsObservable() {
        if (mAdGroupsResponse != null) {
            return Observable.just(mAdGroupsResponse);
        }
        // Ads are asked for by the group name "BikeAdvertGroup". A failed request resumes as
        // empty, so the subscriber completes without onNext and the ad lists keep their previous
        // contents.
        return ApiClient.requestGetAdGroupsObservable(AdGroup.newInstance("BikeAdvertGroup"))
                .onErrorResumeNext(MainActivity$$Lambda$12.lambdaFactory$());
    }

    static Observable skipAdGroups(Throwable throwable) {
        return Observable.empty();
    }

    /**
     * Each position's ads go to the list of its slot.
     */
    private void readAdsFromGroups(AdGroupsResponse response) {
        // A group whose position matches none of the six known positions is skipped.
        for (AdGroupsResponse.Data.AdGroup group : response.data.items) {
            if (AdGroupsResponse.Data.AdGroup.AD_POSITION_HOME_POP.equals(group.adPosition)) {
                mHomePopAds = group.ads;
            } else if (AdGroupsResponse.Data.AdGroup.AD_POSITION_PERSONAL_TOP.equals(group.adPosition)) {
                mPersonalTopAds = group.ads;
            } else if (AdGroupsResponse.Data.AdGroup.AD_POSITION_HOME_MARQUEE.equals(group.adPosition)) {
                mHomeMarqueeAds = group.ads;
            } else if (AdGroupsResponse.Data.AdGroup.AD_POSITION_HOME_TOP.equals(group.adPosition)) {
                mHomeTopAds = group.ads;
            } else if (AdGroupsResponse.Data.AdGroup.AD_POSITION_HOME_MIDDLE.equals(group.adPosition)) {
                mHomeMiddleAds = group.ads;
            } else if (AdGroupsResponse.Data.AdGroup.AD_POSITION_PERSONAL_BOTTOM.equals(group.adPosition)) {
                mPersonalBottomAds = group.ads;
            }
        }
    }

    private void resetAds() {
        // The middle slot and the pop-up ad are left alone here; refreshHomeMiddleAds and the
        // pop-up dialog handle them.
        personalTopAdsView.setVisibility(View.GONE);
        personalBottomAdsView.setVisibility(View.GONE);
        hideHomeMarqueeAds();
        hideHomeTopAds();
    }

    private void showUpdateSpecDialog(VersionResponse.Version data) {
        DialogFragmentCheckVersion dialogFragmentCheckVersion =
                DialogFragmentCheckVersion.instance(data);
        // show commits normally and can throw once the activity's state is saved. The fallback
        // adds the dialog with a commit that allows state loss, unless the activity is finishing.
        try {
            dialogFragmentCheckVersion.show(getSupportFragmentManager(), "DialogFragmentCheckVersion");
        } catch (Exception e) {
            if (!isFinishing()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(dialogFragmentCheckVersion, "DialogFragmentCheckVersion")
                        .commitAllowingStateLoss();
            }
        }
    }

    private void refreshAdsDisplay() {
        resetAds();

        // The two drawer slots need only data and the user not having closed them.
        if (!ListUtil.isEmpty(mPersonalTopAds) && !personalTopAdsClosed) {
            showPersonalTopAds(mPersonalTopAds);
        }

        if (!ListUtil.isEmpty(mPersonalBottomAds) && !personalBottomAdsClosed) {
            showPersonalBottomAds(mPersonalBottomAds);
        }

        // marquee and top ads are connection-necessary ads
        if (!ListUtil.isEmpty(mHomeMarqueeAds) && NetworkUtils.isConnected(getContext())) {
            showHomeMarqueeAds();
        }

        if (!ListUtil.isEmpty(mHomeTopAds) && !homeTopAdsClosed && NetworkUtils.isConnected(getContext())) {
            showHomeTopAds();
        }

        // The pop-up ad waits while an update is offered; declining the update shows it through
        // the OnCancelVersionUpdateEvent handler.
        if (!ListUtil.isEmpty(mHomePopAds) && !homePopAdsClosed && !hasNewVersion()) {
            showHomePopAdsIfNecessary();
        }
    }

    private boolean hasNewVersion() {
        // Any server code that differs from the app's version counts as a newer version. There is
        // no ordering comparison. A null response or a null data field means no new version.
        return mVersionResponse != null
                && mVersionResponse.data != null
                && !BuildConfig.VERSION_NAME.equals(mVersionResponse.data.code);
    }

    private void refreshHomeMiddleAds(Order.Item order) {
        hideHomeMiddleAds();
        // The middle slot shows only with a Pending or Confirmed order.
        if (!ListUtil.isEmpty(mHomeMiddleAds)
                && !homeMiddleAdsClosed
                && (order != null && (OrderStatus.Pending.equals(order.status) || OrderStatus.Confirmed.equals(order.status)))) {
            showHomeMiddleAds();
        }
    }

    private void refreshQrLockHangTag(Order.Item order, Bike bike) {
        // The hang tag appears only while a Confirmed order's kind 1 bike is unlocked. A
        // single-use order shows how to return the bike, and any other order shows how to lock it
        // for a while.
        if (order != null
                && OrderStatus.Confirmed.equals(order.status)
                && bike != null
                && !bike.isLocked
                && bike.kind == 1) {
            btnQrLockHangTag.setVisibility(View.VISIBLE);
            if (BikeManager.orderIsSingleBike(order)) {
                btnQrLockHangTag.setImageResource(R.drawable.hang_tag_ruhehuanche);
                btnQrLockHangTag.setOnClickListener(v ->
                        HelpDialogFragment.showDialog(
                                getSupportFragmentManager(),
                                R.drawable.dialog_help_return_bike,
                                getString(R.string.P0_4_D2_3),
                                null));
            } else {
                btnQrLockHangTag.setImageResource(R.drawable.hang_tag_linshiguansuo);
                btnQrLockHangTag.setOnClickListener(v -> HelpDialogFragment.showDialog(
                        getSupportFragmentManager(),
                        R.drawable.dialog_help_temp_lock,
                        getString(R.string.P0_4_D2_3),
                        null));
            }
        } else {
            btnQrLockHangTag.setVisibility(View.GONE);
        }
    }

    private void refreshBikeStations(Order.Item order, Bike bike) {

        // Stations are shown only while riding: a Confirmed order whose bike is not locked.
        boolean showBikeStations = order != null
                && bike != null
                && OrderStatus.Confirmed.equals(order.status)
                && !bike.isLocked;

        if (mNearestBikeStationMarkerIntro != null) {
            mNearestBikeStationMarkerIntro.setVisible(showBikeStations);
        }

        for (Marker marker : mBikeStationMarkers) {
            marker.setVisible(showBikeStations);
        }

        // The loop is stopped and its last position forgotten. Posting the runnable again starts a
        // fresh loop that requests at once, but only when stations should be visible.
        refreshBikeStationsRunnable.lastRefreshLocation = null;
        mBikeStationHandler.removeCallbacksAndMessages(null);
        if (showBikeStations) {
            mBikeStationHandler.post(refreshBikeStationsRunnable);
        }

        ivMapRecommendedBikeStation.setVisibility(showBikeStations ? View.VISIBLE : View.INVISIBLE);

        DebugLog.v("showBikeStations = " + showBikeStations + ", mIsBikeStationsVisible = " + mIsBikeStationsVisible);
        // When stations first become visible and a fix exists, the map is centred after the top
        // panel's next layout, once its height is known.
        if (showBikeStations && !mIsBikeStationsVisible && mMyLocationPoint != null) {
            mTopUseBikeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mTopUseBikeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The listener removes itself first, so centring happens once per switch to
                    // visible.
                    adjustedCenterPosition(true);
                }
            });
        }
        mIsBikeStationsVisible = showBikeStations;
    }

    private void adjustedCenterPosition(final boolean isSmaller) {
        if (mMyLocationPoint != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mMyLocationPoint.getLatLng(), 18));
            int[] topViewLocation = new int[2];
            mTopUseBikeView.getLocationOnScreen(topViewLocation);
            DebugLog.d("mTopUseBikeView.getLocationOnScreen = [" + topViewLocation[0] + ", " + topViewLocation[1] + "]");
            int[] mapViewLocation = new int[2];
            mMapView.getLocationOnScreen(mapViewLocation);
            DebugLog.d("mMapView.getLocationOnScreen = [" + mapViewLocation[0] + ", " + mapViewLocation[1] + "]");
            // How far the top panel's bottom edge lies below the top of the map, in pixels.
            int deltaY = topViewLocation[1] + mTopUseBikeView.getHeight() - mapViewLocation[1];
            DebugLog.d("deltaY = " + deltaY);

            // 地图上可视部分的中间区域的屏幕坐标.
            int x = MainApplication.getApplication().getScreenWithPixels() / 2;

            int bottom = isSmaller ? mTopUseBikeView.getBottom() : navigationBar.getBottom();
            // The new centre is halfway between the chosen bottom edge and the bottom of the
            // screen: with a bottom of 600 and a screen height of 1920 it is 600 + 660 = 1260.
            int y = bottom + (MainApplication.getApplication().getScreenHeightPixels() - bottom) / 2;
            DebugLog.i("centerX,Y[" + x + ", " + y + "]");

            mMap.setPointToCenter(x, y);
            // On the next frame the camera scrolls by minus half of deltaY; if deltaY is 400 it
            // scrolls by -200.
            mMapView.post(() -> {
                mMap.animateCamera(CameraUpdateFactory.scrollBy(0, -deltaY / 2));
                if (!isSmaller) {
                    DebugLog.i("move camera to my point 2[isSmaller:" + isSmaller + "]");
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mMyLocationPoint.getLatLng(), 18));
                }
            });
        }
    }

    private ArrayList<BikeStation> mBikeStations = new ArrayList<>();
    private List<Marker> mBikeStationMarkers = new ArrayList<>();
    private boolean mIsBikeStationsVisible;

    private void requestGetBikeStations(boolean isSlidedByUser, LatLng ll, IRequestStationsListener listener) {
        // Every call in this file passes false, so the request uses the latest fix read at call
        // time, and mMyLocationPoint must not be null then.
        LatLng lng = isSlidedByUser ? ll : mMyLocationPoint.getLatLng();
        ApiClient.requestGetBikeStations(com.renladex.bike.model.request.BikeStation.newInstance(lng.latitude, lng.longitude))
                .subscribe(new Action1<BikeStationsResponse>() {
                    @Override
                    public void call(BikeStationsResponse response) {
                        // Old station markers are removed from the map only when new data arrives;
                        // a failed request keeps them.
                        mBikeStations.clear();
                        for (Marker marker : mBikeStationMarkers) {
                            marker.remove();
                        }
                        mBikeStationMarkers.clear();

                        if (response.results != null) {
                            for (BikeStation item : response.results) {
                                mBikeStations.add(item);
                                // New markers are visible only if the rider is riding when the
                                // response arrives.
                                mBikeStationMarkers.add(createBikeStationMarker(item, isBikeRiding()));
                            }
                        }

                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                }, MainActivity$$Lambda$16.lambdaFactory$(listener));
    }

    private void showPersonalTopAds(List<Ads> ads) {
        if (personalTopAdsViewController == null) {
            personalTopAdsViewController = new AdsViewController(personalTopAdsView);
            personalTopAdsViewController.setOnCloseClickListener(new AdsViewController.OnCloseClickListener() {
                @Override
                public void onCloseClicked(ViewGroup adsView) {
                    personalTopAdsClosed = true;
                    personalTopAdsView.setVisibility(View.GONE);
                }
            });
        }
        // The controller is reused; each call only replaces its data and shows the slot.
        personalTopAdsViewController.setAdsData(ads);
        personalTopAdsView.setVisibility(View.VISIBLE);
    }

    private void showPersonalBottomAds(List<Ads> ads) {
        if (personalBottomAdsViewController == null) {
            personalBottomAdsViewController = new AdsViewController(personalBottomAdsView);
            personalBottomAdsViewController.setOnCloseClickListener(new AdsViewController.OnCloseClickListener() {
                @Override
                public void onCloseClicked(ViewGroup adsView) {
                    personalBottomAdsClosed = true;
                    personalBottomAdsView.setVisibility(View.GONE);
                }
            });
        }
        personalBottomAdsViewController.setAdsData(ads);
        personalBottomAdsView.setVisibility(View.VISIBLE);
    }

    private void showHomeMarqueeAds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mHomeMarqueeAds.size(); i++) {
            Ads item = mHomeMarqueeAds.get(i);
            // Titles are joined with eight full-width spaces between them, and the whole text is
            // repeated three times below.
            builder.append(item.data.title).append("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000");
        }
        String result = builder.toString();
        // 重复三次, 使跑马灯内容足够长.
        StringBuilder repeated = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            repeated.append(result);
        }
        homeMarqueeAdsView.setVisibility(View.VISIBLE);
        ((TextView) homeMarqueeAdsView.findViewById(R.id.tv_ads_marquee)).setText(repeated);
        // Selecting the container also selects its children, which a text view needs before it
        // will scroll as a marquee.
        homeMarqueeAdsView.setSelected(true);
    }

    private void hideHomeMarqueeAds() {
        homeMarqueeAdsView.setVisibility(View.GONE);
    }

    private void showHomeTopAds() {
        if (homeTopAdsViewController == null) {
            homeTopAdsViewController = new AdsViewController(homeTopAdsView);
            homeTopAdsViewController.setOnCloseClickListener(new AdsViewController.OnCloseClickListener() {
                @Override
                public void onCloseClicked(ViewGroup adsView) {
                    homeTopAdsClosed = true;
                    hideHomeTopAds();
                }
            });
        }
        // 先加载图片, 加载完成后再显示广告.
        SimpleDraweeView draweeView = (SimpleDraweeView) findViewById(R.id.invisible_drawee_view_1);
        // The first ad's image is loaded into a hidden view; the slot is shown only after that
        // image is set, so if it never loads the slot stays hidden.
        String url = ListUtil.getFirst(mHomeTopAds).data.imageUrl;
        ImageLoader.displayImage(draweeView, url, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                homeTopAdsViewController.setAdsData(mHomeTopAds);
                homeTopAdsView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideHomeTopAds() {
        homeTopAdsView.setVisibility(View.GONE);
    }

    private void showHomeMiddleAds() {
        if (homeMiddleAdsViewController == null) {
            homeMiddleAdsViewController = new AdsViewController(homeMiddleAdsView);
            homeMiddleAdsViewController.setOnCloseClickListener(new AdsViewController.OnCloseClickListener() {
                @Override
                public void onCloseClicked(ViewGroup adsView) {
                    homeMiddleAdsClosed = true;
                    hideHomeMiddleAds();
                }
            });
        }
        // Shown at once, with no image preload, unlike the home top slot.
        homeMiddleAdsViewController.setAdsData(mHomeMiddleAds);
        homeMiddleAdsView.setVisibility(View.VISIBLE);
    }

    private void hideHomeMiddleAds() {
        homeMiddleAdsView.setVisibility(View.GONE);
    }

    private void showHomePopAdsIfNecessary() {
        // 过滤掉已达到最大展示次数的广告.
        ArrayList<Ads> filteredHomePopAds = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences("ad_shown_count", Context.MODE_PRIVATE);
        for (Ads item : mHomePopAds) {
            // A show limit of zero or less means no limit, and the ad always passes. Otherwise an
            // ad passes while its stored count is below the limit: with a limit of 3, a count of 2
            // passes and a count of 3 does not.
            if (item.data.showQuantity <= 0) {
                filteredHomePopAds.add(item);
                continue;
            }
            int previousShowCount = sharedPreferences.getInt("id_" + item.id, 0);
            DebugLog.d("Ad id_" + item.id + " previous shown count: " + previousShowCount);
            if (previousShowCount < item.data.showQuantity) {
                filteredHomePopAds.add(item);
            }
        }
        if (!ListUtil.isEmpty(filteredHomePopAds)) {
            SimpleDraweeView draweeView = (SimpleDraweeView) findViewById(R.id.invisible_drawee_view_0);
            String url = ListUtil.getFirst(filteredHomePopAds).data.imageUrl;
            ImageLoader.displayImage(draweeView, url, new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    // The image loads asynchronously, so the closed flag is checked again before
                    // the dialog opens.
                    if (!homePopAdsClosed) {
                        showHomePopAdsDialog(filteredHomePopAds);
                    }
                }
            });
        }
    }

    private void showHomePopAdsDialog(ArrayList<Ads> ads) {
        // When the dialog is already showing nothing happens, and no counts are raised.
        if (adsHomePopDialog == null || !adsHomePopDialog.isShowing()) {
            adsHomePopDialog = AdsHomePopDialog.create(getContext(), ads, new AdImagePagerAdapter.IClickAdImageListener() {
                @Override
                public void onClickAdImage(JumpKindData data) {
                    adsHomePopDialog.dismiss();
                    goAdTarget(data);
                }
            });
            adsHomePopDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    homePopAdsClosed = true;
                }
            });
            adsHomePopDialog.show();
            // 记录每条广告的展示次数.
            SharedPreferences sharedPreferences = getSharedPreferences("ad_shown_count", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
            for (Ads item : ads) {
                int previousShowCount = sharedPreferences.getInt("id_" + item.id, 0);
                // Counts go up only for ads with a positive limit that is not yet reached, so an
                // unlimited ad is never counted. commit writes the counts at once.
                if (previousShowCount < item.data.showQuantity) {
                    sharedPreferencesEditor.putInt("id_" + item.id, previousShowCount + 1);
                }
            }
            sharedPreferencesEditor.commit();
        }
    }

    /**
     * An ad with a url opens its web page; otherwise its target names the screen. An ad for
     * members only leads a signed-out user to sign in.
     */
    private void goAdTarget(JumpKindData data) {
        if (data.authorizedOnly && !LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
        } else if (!TextUtils.isEmpty(data.getRawUrl())) {
            WebViewActivity.launchFrom(this, WebViewIntentExtras.newInstance(data.getRawUrl(), data.isOfficial));
        } else if (JumpKindData.INVITATION.equals(data.target)) {
            startActivity(new Intent(this, InviteActivity.class));
        } else if (JumpKindData.SEASON_TICKETS.equals(data.target)) {
            startActivity(new Intent(this, SeasonTicketActivity.class));
        } else if (JumpKindData.LIANDOU_TOP_UP.equals(data.target)) {
            LiandouRechargeActivity.launchFrom(this);
        } else if (JumpKindData.PHONE_CHARGING_GUIDE.equals(data.target)) {
            startActivity(new Intent(this, BatteryChargingForMobileActivity.class));
        } else if (JumpKindData.ME.equals(data.target)) {
            // A target that matches none of these names does nothing.
            mDrawerLayout.openDrawer(leftDrawer);
        }
    }

    private void destroyAdsControllers(AdsViewController... controllers) {
        // Controllers never created are null and skipped.
        for (AdsViewController controller : controllers) {
            if (controller != null) {
                controller.onDestroy();
            }
        }
    }

    private void checkNetWorkConnect() {
        // Without a network the banner shows and the network-only slots close. With one,
        // everything is reloaded and those slots return unless the user closed the top slot.
        if (!NetworkUtils.isConnected(getContext())) {
            findViewById(R.id.tv_network_diconnect).setVisibility(View.VISIBLE);
            hideHomeMarqueeAds();
            hideHomeTopAds();
        } else {
            refresh();
            findViewById(R.id.tv_network_diconnect).setVisibility(View.GONE);
            if (!ListUtil.isEmpty(mHomeMarqueeAds)) {
                showHomeMarqueeAds();
            }
            if (!ListUtil.isEmpty(mHomeTopAds) && !homeTopAdsClosed) {
                showHomeTopAds();
            }
        }
    }

    private void registerNetWorkChanagedListener() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkChanagedReceiver, filter);
    }

    private void dissMissNetWorkErrorDialog() {
        if (netWorkErrorDialog != null && netWorkErrorDialog.isShowing()) {
            netWorkErrorDialog.dismiss();
            netWorkErrorDialog = null;
        }
    }

    private void showNetWorkErrorDialog() {
        // Closes any earlier error dialog so only one is on screen; the retry button reruns
        // refresh.
        dissMissNetWorkErrorDialog();
        netWorkErrorDialog = NetWorkErrorDialog.showNetWorkErrorDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog.
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
    }

    private boolean isBikeRiding() {
        Order.Item order = BikeManager.getInstance().getCurOrder();
        Bike bike = BikeManager.getInstance().getCurBike();
        // Riding means a Confirmed order whose bike is not locked; both must be present.
        return order != null && bike != null && OrderStatus.Confirmed.equals(order.status) && !bike.isLocked;
    }

    private RefreshBikeStationsRunnable refreshBikeStationsRunnable = new RefreshBikeStationsRunnable();
    /**
     * Created with the activity on the main thread, so posted runnables run there. The station
     * loop and the delayed city zoom share this handler.
     */
    private Handler mBikeStationHandler = new Handler();

    private class RefreshBikeStationsRunnable implements Runnable {

        private static final int REFRESH_INTERVAL_MILLIS = 5000;
        /**
         * Distance is in metres: a move of 15 m since the last request is skipped, and one of 25 m
         * requests again and becomes the new reference.
         */
        private static final int MIN_DISTANCE = 20;
        LatLng lastRefreshLocation;

        @Override
        public void run() {
            // When not riding or without a fix the run requests nothing but still posts the next
            // run.
            if (isBikeRiding() && mMyLocationPoint != null) {
                final LatLng current = mMyLocationPoint.getLatLng();
                // 与上次刷新位置相距足够远时才重新请求.
                if (lastRefreshLocation == null
                        || AMapUtils.calculateLineDistance(lastRefreshLocation, current) > MIN_DISTANCE) {
                    lastRefreshLocation = current;
                    requestGetBikeStations(false, current, null);
                }
            }
            if (!isFinishing()) {
                // All pending callbacks are removed before the repost, so only one station run
                // waits. The delayed city zoom is dropped as well.
                mBikeStationHandler.removeCallbacksAndMessages(null);
                mBikeStationHandler.postDelayed(refreshBikeStationsRunnable, REFRESH_INTERVAL_MILLIS);
            }
        }
    }

    /**
     * Only logs the status code and closes the loading dialog.
     */
    static void onLockCommandSent(BikeCommandResponse bikeCommandResponse) {
        DebugLog.i("request post bike command statusCode:" + bikeCommandResponse.statusCode);
        DialogUtil.dismisLoading();
    }

    public void processFinishBike(Order.Item order, Bike bike, boolean isRecommended) {
        // A missing order or bike returns at once; without a fix the rider only gets a toast.
        if (order == null || bike == null) {
            return ;
        }
        if (mMyLocationPoint == null || mMyLocationPoint.getLatLng() == null) {
            ToastUtil.showToast(getString(R.string.home_finish_bike_no_location_tip));
        } else {
            DialogUtil.showLoadingDialog(getContext());
            requestGetBikeStations(false, mMyLocationPoint.getLatLng(), MainActivity$$Lambda$17.lambdaFactory$(this, isRecommended, bike, order));
        }
    }

    void onFinishStationsRequested(boolean isRecommended, Bike bike, Order.Item order) {
        // Recommended mode only lists stations, or says there are none. Otherwise nearby stations
        // are listed if there are any; if not, a lock command is sent with the rider's position
        // and without forcing.
        if (isRecommended) {
            DialogUtil.dismisLoading();
            if (ListUtil.isEmpty(mBikeStations)) {
                CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                        .setCancelable(true)
                        .setMessage(R.string.toast_no_nearby_station)
                        .setOkButton(R.string.i_konw, null)
                        .build();
                CommonDialog.show(getContext(), params);
            } else {
                BikeStationActivity.launchFrom(getContext(), mBikeStations);
            }
        } else {
            if (!ListUtil.isEmpty(mBikeStations)) {
                BikeStationActivity.launchFrom(getContext(), mBikeStations);
            } else {
                BikeCommand bikeCommand = new BikeCommand.Builder(BikeCommand.CommandCode.Lock)
                        .bikeId(bike.id)
                        .bikeCode(bike.code)
                        .billingCode(order.billingCode)
                        .isForced(false)
                        .longitude(mMyLocationPoint.getLatLng().longitude)
                        .latitude(mMyLocationPoint.getLatLng().latitude)
                        .build();
                ApiClient.requestPostBikeCommand(bikeCommand).subscribe(MainActivity$$Lambda$18.lambdaFactory$(), MainActivity$$Lambda$19.lambdaFactory$(this, order, bike));
            }
        }
    }

    void onLockCommandError(Order.Item order, Bike bike, Throwable throwable) {
        DialogUtil.dismisLoading();
        // Only service errors get a dialog. Codes 4701, 4703 and 47011 offer a forced lock, 47031
        // offers paying the parking fine or calling service, and any other code or error only
        // closes the loading dialog.
        if (throwable instanceof ServiceThrowable) {

            int errCode = ((ServiceThrowable) throwable).getCode();

            if (4701 == errCode
                    || 4703 == errCode
                    ) {
                CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                        .setCancelable(true)
                        .setTitle(R.string.dialog_title_no_bike_station)
                        .setMessage(R.string.dialog_message_no_bike_station)
                        .setCancelButton(R.string.cancel, null)
                        .setOkButton(R.string.lock_now, MainActivity$$Lambda$20.lambdaFactory$(this, order, bike))
                        .build();
                CommonDialog.show(getContext(), params);
            } else if (47031 == errCode) {
                String portage = NumericUtil.doubleRemovedTrailZero(AppSettings.getInstance().getAppSettings().parkingFineAmount);
                // The message uses the currency's custom format followed by the fine amount from
                // the app settings.
                String message = String.format(getString(R.string.no_bike_station_need_pay), AppSettings.getInstance().getAppSettings().currency.customFormatting + portage);
                String phoneNumber = AppSettings.getInstance().getAppSettings().tel;
                NoStationDialog.Params params = NoStationDialog.paramsBuilder(getContext())
                        .setCancelable(false)
                        .setShowClose(true)
                        .setTitle(R.string.toast_no_nearby_station)
                        .setMessage(message)
                        .setCallService(R.string.no_bike_station_call_service)
                        .setPhoneNumber(phoneNumber, MainActivity$$Lambda$21.lambdaFactory$(this))
                        .setImageId(R.drawable.fg_no_station_dialog_ad, null)
                        .setPortageTitle(getString(R.string.no_bike_station_portage_title))
                        .setPortageWarning(getString(R.string.no_bike_station_portage_warning))
                        .setPortage(AppSettings.getInstance().getAppSettings().currency.customFormatting, portage)
                        .setCancelButton(R.string.cancel, null)
                        .setOkButton(R.string.no_bike_station_pay_portage, MainActivity$$Lambda$22.lambdaFactory$(this))
                        .build();
                NoStationDialog.show(getContext(), params);
            } else if (47011 == errCode) {
                CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                        .setCancelable(true)
                        .setTitle(R.string.dialog_title_no_bike_station)
                        .setMessage(R.string.dialog_message_no_bike_station)
                        .setCancelButton(R.string.cancel, null)
                        .setOkButton(R.string.lock_now, MainActivity$$Lambda$23.lambdaFactory$(this, order, bike))
                        .build();
                CommonDialog.show(getContext(), params);
            }
        }
    }

    /**
     * Locks with forcing on, through the same command path as the lock button.
     */
    void forceLockAwayFromChosenStation(Order.Item order, Bike bike, View v) {
        lockBluetoothBike(order, bike, true);
    }

    void callServiceTel(View v) {
        Util.callServiceTel(getContext());
    }

    void payParkingFine(View v) {
        PortagePayActivity.launchFrom(MainActivity.this);
    }

    /**
     * Forced lock through the same command path as forceLockAwayFromChosenStation.
     */
    void forceLockOutsideStations(Order.Item order, Bike bike, View v) {
        lockBluetoothBike(order, bike, true);
    }

}
