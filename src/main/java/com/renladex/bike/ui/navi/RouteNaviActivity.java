/*
 * Starts from launchFrom, which packs start and end positions into the intent. onCreate binds the
 * views, reads both positions, registers this activity with the shared AMapNavi instance and
 * requests a walking route. The SDK answers asynchronously, and onCalculateRouteSuccess starts GPS
 * guidance. Lifecycle calls are forwarded to the navigation view, and onDestroy tears down both
 * the view and the navigator.
 */
package com.renladex.bike.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renladex.bike.AppBaseActivity;
import com.renladex.bike.R;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.luluyou.loginlib.ui.widget.NavigationBar;

/**
 * Navigation from the member's position to the chosen bike station: the navigation SDK walks the
 * route from start to end, then guides along it. The compass button shows its intro, a tap on the
 * intro hides it; leaving asks for confirmation. The layout holds the screen's one title bar.
 */
public class RouteNaviActivity extends AppBaseActivity implements AMapNaviListener {

    /**
     * Shared by launchFrom and onCreate; a change to either key must be made in both places.
     */
    private static final String EXTRA_START = "extra_start";
    private static final String EXTRA_END = "extra_end";

    /**
     * These fields are left non-private so that ButterKnife.bind can assign them.
     */
    NavigationBar navigationBar;
    AMapNaviView mAMapNaviView;
    private AMapNavi mAMapNavi;
    ImageView ivNaviCompass;

    LatLng mStartLatLng;
    LatLng mEndLatLng;

    /**
     * LatLng is Parcelable, so both positions travel as parcelable extras and are read back with
     * getParcelableExtra.
     */
    public static void launchFrom(Context context, LatLng start, LatLng end) {
        Intent intent = new Intent(context, RouteNaviActivity.class);
        intent.putExtra(EXTRA_START, start);
        intent.putExtra(EXTRA_END, end);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_navi);
        // Must run before navigationBar, mAMapNaviView or ivNaviCompass are used; until then they
        // are null.
        ButterKnife.bind(this);
        navigationBar.setTitleText(R.string.title_route_navi);
        navigationBar.setOnBackClickListener(new RouteNaviActivity$1(this));
        // Both extras are required: launchFrom always sets them, and a null here would throw when
        // the route is requested below.
        mStartLatLng = getIntent().getParcelableExtra(EXTRA_START);
        mEndLatLng = getIntent().getParcelableExtra(EXTRA_END);
        // The navigation view must get onCreate with the saved state before the onResume, onPause
        // and onSaveInstanceState calls forwarded below.
        mAMapNaviView.onCreate(savedInstanceState);
        ivNaviCompass.setOnClickListener(RouteNaviActivityClickListener.create(this));
        // Uses the application context, so the shared instance holds no reference to this
        // activity.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Registered before the route request so that the success callback reaches this activity.
        mAMapNavi.addAMapNaviListener(this);
        // Converts the map coordinates into the navigation SDK's point type. No guidance starts
        // until onCalculateRouteSuccess fires.
        mAMapNavi.calculateWalkRoute(new NaviLatLng(mStartLatLng.latitude, mStartLatLng.longitude),
                new NaviLatLng(mEndLatLng.latitude, mEndLatLng.longitude));
    }

    @Override
    public void onCalculateRouteSuccess() {
        // Guides from real GPS positions along the route just calculated.
        mAMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        // The view is paused before super.onPause, the reverse of onResume, where super runs
        // first.
        mAMapNaviView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The view goes first, then the navigator this activity registered with.
        mAMapNaviView.onDestroy();
        mAMapNavi.destroy();
        super.onDestroy();
    }

    /**
     * Shows the intro overlay; onClickNaviCompassIntroLayout hides it again, and the overlay is
     * looked up by id on each call.
     */
    final void showNaviCompassIntro() {
        findViewById(R.id.navi_compass_intro_layout).setVisibility(View.VISIBLE);
    }

    void onClickNaviCompassIntroLayout() {
        findViewById(R.id.navi_compass_intro_layout).setVisibility(View.GONE);
    }
}
