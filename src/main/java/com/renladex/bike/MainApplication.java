/*
 * Sets up the app's SDKs when the process starts and holds process-wide state for the other
 * screens: the signed-in user, locations, the member id and the top activity. onCreate restores
 * the cached user, then initializes push, image loading, analytics, crash reporting and Bluetooth,
 * and registers the lifecycle callbacks last. Those callbacks count started activities to track
 * whether the app is in the foreground. They also mark that the main screen should check for a
 * saved zero-speed ride order, which checkOrderState then looks up on the server. Other helpers
 * build the parameter maps and URL query strings for web and API calls.
 */
package com.renladex.bike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.api.volleyresponse.RentalBillingRulesResponse;
import com.renladex.bike.common.AppConstants;
import com.renladex.bike.jpush.SendNotificationIdService;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.WelcomeActivity;
import com.renladex.bike.util.DiskCacheUtil;
import com.renladex.bike.util.ProcessUtil;
import com.renladex.bike.util.SharedPreferencesUtil;
import com.renladex.bike.util.SnappyDBUtil;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.event.SignedInEvent;
import com.luluyou.loginlib.util.ChannelUtil;
import com.luluyou.loginlib.util.DebugLog;
import com.polidea.rxandroidble.RxBleClient;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import productflavor.MapSDKInitializer;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MainApplication extends MultiDexApplication {

    public static final boolean DEBUG_WEB_CONTENTS = false;     // 发布版本请修改为 false
    public static final boolean ENABLE_LEAK_CANARY = false;     // 发布版本请修改为 false
    public static final boolean ENABLE_STRICT_MODE = false;     // 发布版本请修改为 false
    public static final boolean IS_VERSION_JAN_10 = true;

    /**
     * Set in onCreate, so getApplication() returns null for any code that runs before that.
     */
    private static MainApplication instance;
    private UserInfo userInfo;
    private LocationInfo appLocation;
    /**
     * Loaded lazily from SharedPreferences by getLastCityInfo; setting it to null makes the next
     * read load it from preferences again.
     */
    private LocationInfo lastCityInfo;// 上次有效定位到的城市
    /**
     * Built on first use by appendExtraParams and kept; only its SessionId entry is rewritten on
     * later calls.
     */
    private Map<String, String> urlQueryParameter;
    /**
     * Static cache for getAppChannel, filled on the first call and never refreshed.
     */
    private static String channelName = null;
    /**
     * Created in onCreate, so it is null until the application has been created.
     */
    public static RxBleClient bleClient;
    /**
     * Raised when the app enters the foreground and lowered by the first checkOrderState call
     * after that.
     */
    private boolean shouldCheckOrderAtMain = false;
    private boolean isAppForeground = false;
    /**
     * Starts true so the first checkOrderState after launch reads the saved order from
     * preferences; only setHasSpeedZeroOrder changes it.
     */
    private boolean hasSpeedZeroOrder = true;
    /**
     * Number of activities started but not yet stopped. For example, if A starts (1), then B
     * starts (2), then A stops (1), the app stays in the foreground.
     */
    private int mStartCount = 0;

    public static final String WXAPP_ID = "WX_APP_ID_PLACEHOLDER";

    public static final String BILLINGCODE_SINGLE = "Time30";
    public static final String BILLINGCODE_SINGLEB = "Time30B";

    private RentalBillingRulesResponse rentalBillingRules;

    @Deprecated
    public static final String BILLINGCODE_DAILY = "Day1";

    private DisplayMetrics displayMetrics;
    private String mMemberId;
    /**
     * Most recently resumed activity; none of these callbacks set it back to null, so it can still
     * point at an activity that has finished.
     */
    private Activity mTopActivity;
    private ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new  ActivityLifecycleCallbacks(){

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        /**
         * The first started activity brings the app to the foreground; the main screen then
         * checks the saved order once.
         */
        @Override
        public void onActivityStarted(Activity activity) {
            mStartCount++;
            // Only the 0 to 1 step counts as entering the foreground; starting a second activity
            // while one is visible changes nothing.
            if (mStartCount == 1) {
                isAppForeground = true;
                shouldCheckOrderAtMain = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Updated on every resume, so it always follows the activity the user last saw,
            // whichever task it is in.
            mTopActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        /**
         * The app is in the background once no activity is started.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            mStartCount--;
            if (mStartCount == 0) {
                isAppForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public static MainApplication getApplication() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(MainApplication.this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup so that static lookups through getApplication() work for
        // code called during the rest of onCreate.
        instance = this;

        // 初始化注册登录模块
        LoginLibrary.getInstance().init(this, AppConstants.MEMBER_CREDENTIAL_KIND);
        // Restores the signed-in user from the SnappyDB cache after the login library is
        // initialized; this can be null when nobody is signed in.
        setUserInfo(SnappyDBUtil.getUserInfoFromCache());
        MapSDKInitializer.init(this);

        initJPush();
        initFresco();
        initDebugWebContents();
        initStrictMode();
        initUmeng();
        initBugly();
        bleClient = RxBleClient.create(this);

        // Registered at the end of onCreate; activities only start after onCreate returns, so no
        // start event is missed.
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private void initJPush() {
        // 极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Keeps only the newest push notification in the status bar; older ones are replaced.
        JPushInterface.setLatestNotificationNumber(this, 1);
    }

    private void initFresco() {
        // Fresco's main disk cache lives in a "photos" folder under the directory from
        // DiskCacheUtil. Its HTTP client uses 10-second connect, read and write timeouts.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(DiskCacheUtil.getFrescoImageCacheParrent(this))
                .setBaseDirectoryName("photos")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        ImagePipelineConfig imagePipelineConfig = OkHttpImagePipelineConfigFactory
                .newBuilder(this, okHttpClient)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .build();
        // Must run before any Fresco view or image request is used, which is why it is done in
        // onCreate.
        Fresco.initialize(this, imagePipelineConfig);
    }

    /**
     * Debug builds only: WebView contents can be inspected from a desktop browser.
     */
    private void initDebugWebContents() {
        if (BuildConfig.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Debug builds only: StrictMode logs disk and network work on the main thread and leaks.
     */
    private void initStrictMode() {
        if (BuildConfig.DEBUG) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        }
    }

    private void initUmeng() {
        //友盟统计
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(this, "UMENG_APP_KEY_PLACEHOLDER", ChannelUtil.getChannel(this), MobclickAgent.EScenarioType.E_UM_NORMAL, true);
        // The analytics channel comes from ChannelUtil directly, not from getAppChannel, so it
        // does not depend on the static cache.
        MobclickAgent.startWithConfigure(config);

        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setDebugMode(false);
    }

    private void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = ProcessUtil.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports are uploaded only from the main process, whose name equals the package
        // name. A process whose name cannot be read is treated as the main one.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        CrashReport.setIsDevelopmentDevice(context, false);
        CrashReport.initCrashReport(context, "BUGLY_APP_ID_PLACEHOLDER", false, strategy);
    }

    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Nullable
    public LocationInfo getAppLocation() {
        return appLocation;
    }

    public void setAppLocation(LocationInfo location) {
        this.appLocation = location;
    }

    /**
     * Although marked Nullable, this never returns null: on a cache miss it builds a LocationInfo
     * from whatever SharedPreferences holds, including its defaults when nothing was saved.
     */
    @Nullable
    public LocationInfo getLastCityInfo() {

        if (lastCityInfo == null) {
            String cityName = SharedPreferencesUtil.getLastCityName(MainApplication.this);
            double lng = SharedPreferencesUtil.getLastCityLongitude(MainApplication.this);
            double lat = SharedPreferencesUtil.getLastCityLatitude(MainApplication.this);
            lastCityInfo = new LocationInfo(lat, lng, cityName);
        }
        return lastCityInfo;
    }

    public void setLastCityInfo(LocationInfo lastCityInfo) {
        this.lastCityInfo = lastCityInfo;
    }

    public int getScreenWithPixels() {
        return getDisplayMetrics().widthPixels;
    }

    public int getScreenHeightPixels() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * Read once from the resources and cached; both screen size getters share this one object.
     */
    private DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            displayMetrics = getResources().getDisplayMetrics();
            DebugLog.d(displayMetrics.toString());
        }
        return displayMetrics;
    }


    public Map<String, Object> getAdsParamsMap() {
        Map<String, Object> adsParamsMap = new HashMap<>();
        adsParamsMap.put("application", LoginLibrary.getInstance().sApplication);
        adsParamsMap.put("channel", getAppChannel());
        adsParamsMap.put("platform", "android");
        return adsParamsMap;
    }

    /**
     * SessionId is read on each call, so the map reflects the session at the moment it is built,
     * not when the app started.
     */
    public Map<String, Object> getActivitiesParamsMap() {
        Map<String, Object> activitiesParamsMap = new HashMap<>();
        activitiesParamsMap.put("ApiVersion", "2.0");
        activitiesParamsMap.put("application", LoginLibrary.getInstance().sApplication);
        activitiesParamsMap.put("channel", getAppChannel());
        activitiesParamsMap.put("version", BuildConfig.VERSION_NAME);
        activitiesParamsMap.put("SessionId", LoginLibrary.getInstance().getSessionId());
        return activitiesParamsMap;
    }

    /**
     * Relies on getApplication() being set, so it must only be called after onCreate has started.
     */
    public static String getAppChannel() {
        if (channelName == null) {
            channelName = ChannelUtil.getChannel(getApplication());
        }
        return channelName;
    }

    private void initUrlQueryParameters() {
        urlQueryParameter = new HashMap<>();
        urlQueryParameter.put("App", LoginLibrary.getInstance().sApplication);
        urlQueryParameter.put("from", LoginLibrary.getInstance().sApplication);
        urlQueryParameter.put("AppVersion", BuildConfig.VERSION_NAME);
        urlQueryParameter.put("OS", "Android");
        urlQueryParameter.put("OSVersion", Build.VERSION.RELEASE);
        urlQueryParameter.put("Channel", getAppChannel());
    }

    /**
     * Returns "" for a null or empty url. Otherwise it appends every non-empty parameter to the
     * url's existing query. A parameter that is already in the url is not replaced, so the key
     * then appears twice. The order of the added keys follows HashMap iteration and is not fixed.
     */
    public String appendExtraParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            if (urlQueryParameter == null) {
                initUrlQueryParameters();
            }
            // Refreshed on every call because the session can change after the map was first
            // built; a signed-out empty session id is then skipped by the empty-value check.
            urlQueryParameter.put("SessionId", LoginLibrary.getInstance().getSessionId());
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : urlQueryParameter.keySet()) {
                String value = urlQueryParameter.get(key);
                if (!TextUtils.isEmpty(value)) {
                    builder.appendQueryParameter(key, value);
                }
            }
            return builder.toString();
        }
    }

    public final String getMemberId() {
        return mMemberId;
    }

    /**
     * Binds the push alias on every call, including when the id is cleared to null on sign-out.
     */
    private void setMemberId(String mMemberId) {
        this.mMemberId = mMemberId;
        SendNotificationIdService.bindAlias();
    }

    /**
     * Does nothing when no user is cached, so the member id and push alias are left as they are in
     * that case.
     */
    public void clearSession() {
        if(userInfo != null) {
            userInfo = null;
            SnappyDBUtil.clearCachedUserInfo();
            setMemberId(null);
        }
    }

    /**
     * Turns the signed-in member id into a string only when it is positive; for example, 12345
     * becomes "12345". A zero, a negative value or an exception while reading it leaves the id
     * null, which still goes through setMemberId.
     */
    public final void setJPushMember(SignedInEvent signedInResponse) {
        String memberId = null;
        try {
            long value = signedInResponse.signInResponseData.getMemberId();
            if (value > 0) {
                memberId = String.valueOf(value);
            }
        } catch (Exception ex) {
            DebugLog.e(ex.getMessage());
        }
        setMemberId(memberId);
    }

    public boolean isShouldCheckOrderAtMain() {
        return shouldCheckOrderAtMain;
    }

    public void setHasSpeedZeroOrder(boolean hasSpeedZeroOrder) {
        this.hasSpeedZeroOrder = hasSpeedZeroOrder;
    }

    /**
     * Clears the main-screen flag first, so even a call that returns early counts as the check. It
     * then continues only when a zero-speed order may exist, the app is in the foreground and a
     * user is signed in.
     */
    public void checkOrderState() {
        if(shouldCheckOrderAtMain) {
           shouldCheckOrderAtMain = false;
        }
        if(!hasSpeedZeroOrder || !isAppForeground || !LoginLibrary.getInstance().isUserSignedIn()) {
            return;
        }

        String rideSpeedZeroOrder = SharedPreferencesUtil.getRideSpeedZeroOrder(this);
        if(!TextUtils.isEmpty(rideSpeedZeroOrder)) {
            DebugLog.i("there's a riding-speed-zero order["+rideSpeedZeroOrder+"]");
            Order order = new Order();
            order.orderId = rideSpeedZeroOrder;
            // Uses the top activity's toString() as the request tag, so mTopActivity must be
            // non-null here. The response is ignored, and errors go to ErrorCodeAction with this
            // application as its context.
            ApiClient.requestGetOrder(mTopActivity.toString(), order)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetOrderResponse>() {
                        @Override
                        public void call(GetOrderResponse getOrderResponse) {
                        }
                    }, new ErrorCodeAction(this));
        }else {
            DebugLog.i("there's no riding-speed-zero order");
        }
    }

    /**
     * There are three cases. If the app is already in the foreground, only a log line is written.
     * Otherwise it reopens the last resumed activity's class, or starts WelcomeActivity when no
     * activity has resumed in this process.
     */
    public void bringAppToForeground() {
        DebugLog.i("bringAppToForeground");
        if(isAppForeground) {
            DebugLog.i("process is in the foreground");
        }else if(mTopActivity != null){
            DebugLog.i("Bring activity [" + mTopActivity.getClass().getName() + "]to top.");

            Class clazz = mTopActivity.getClass();
            // Started from the old activity's own context, so no NEW_TASK flag is needed; a fresh
            // instance of the same class is launched with no other flags.
            Intent resultIntent = new Intent(this, mTopActivity.getClass());
            DebugLog.i(clazz.getName());
            DebugLog.i(MainActivity.class.getName());
            mTopActivity.startActivity(resultIntent);
        }else {
            DebugLog.i("restart activity");
            Intent resultIntent = new Intent(this, WelcomeActivity.class);
            // NEW_TASK is needed because this start comes from the application context rather than
            // an activity.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(resultIntent);
        }
    }

    public Activity getTopActivity() {
        return mTopActivity;
    }
}
