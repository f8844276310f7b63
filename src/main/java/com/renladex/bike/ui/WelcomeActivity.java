package com.renladex.bike.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.renladex.bike.AppBaseActivity;
import com.renladex.bike.R;
import com.renladex.bike.model.WelcomeFlashInfo;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.ui.weight.WelcomeImageHolderView;
import com.renladex.bike.util.WelcomeAdsUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luluyou.loginlib.util.ListUtil;

/**
 * Launch screen. It shows the default picture, the cached flash ad, or the cached auto-flash
 * banner (both with a skip button), then goes on to MainActivity. The ad group is fetched on each
 * start: its answer says which cached ads still count, and new ones are downloaded for the next.
 */
public class WelcomeActivity extends AppBaseActivity {

    private static final long DEFAULT_SHOW_TIME = 2000;
    private static final long FLASH_SHOW_TIME = 3000;

    ImageView mIVDefaultAd;
    FrameLayout mFLFlash;
    FrameLayout mFLAutoFlash;
    SimpleDraweeView mSDVFlash;
    TextView mTVSkipFlash;
    ConvenientBanner mCBAutoFlash;
    TextView mTVSkipAutoFlash;

    private final Handler mHandler = new Handler();
    private final Runnable mGoMainRunnable = this::goMain;
    private boolean mMainLaunched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        mHandler.postDelayed(mGoMainRunnable, DEFAULT_SHOW_TIME);
        // What is ready to show is known once the ad group's answer is in; new pictures it brings
        // are downloaded for a later start.
        WelcomeAdsUtil.getIns().requestWelcomeAds(this::showAds);
    }

    /**
     * While the default picture shows, the cached flash ad or auto-flash banner replaces it.
     */
    void showAds() {
        if (mMainLaunched || isFinishing()) {
            return;
        }
        WelcomeAdsUtil adsUtil = WelcomeAdsUtil.getIns();
        WelcomeFlashInfo flashInfo = adsUtil.getFlashInfo();
        WelcomeFlashInfo autoFlashInfo = adsUtil.getAutoFlashInfo();
        if (adsUtil.whatToShow() == WelcomeAdsUtil.EnmFlashBanner.AUTO_FLASH && autoFlashInfo != null
                && !ListUtil.isEmpty(autoFlashInfo.localPath)) {
            // Each ad with its cached image (named by the ad's id) is one banner page; the screen
            // goes on when every page has shown.
            List<WelcomeImageHolderView.AdsInfo> pages = new ArrayList<>();
            for (Ads ads : autoFlashInfo.ads) {
                for (String path : autoFlashInfo.localPath) {
                    if (new File(path).getName().startsWith(ads.id + "_")) {
                        pages.add(new WelcomeImageHolderView.AdsInfo(ads, path));
                    }
                }
            }
            mHandler.removeCallbacks(mGoMainRunnable);
            mIVDefaultAd.setVisibility(View.GONE);
            mFLFlash.setVisibility(View.GONE);
            mFLAutoFlash.setVisibility(View.VISIBLE);
            mCBAutoFlash.setPages(WelcomeImageHolderView::new, pages).startTurning(DEFAULT_SHOW_TIME);
            mTVSkipAutoFlash.setOnClickListener(v -> goMain());
            mHandler.postDelayed(mGoMainRunnable, DEFAULT_SHOW_TIME * pages.size());
        } else if (adsUtil.whatToShow() == WelcomeAdsUtil.EnmFlashBanner.FLASH && flashInfo != null
                && !ListUtil.isEmpty(flashInfo.localPath)) {
            mIVDefaultAd.setVisibility(View.GONE);
            mFLAutoFlash.setVisibility(View.GONE);
            mFLFlash.setVisibility(View.VISIBLE);
            mSDVFlash.setImageURI("file://" + ListUtil.getFirst(flashInfo.localPath));
            mTVSkipFlash.setOnClickListener(v -> goMain());
            mHandler.removeCallbacks(mGoMainRunnable);
            mHandler.postDelayed(mGoMainRunnable, FLASH_SHOW_TIME);
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mGoMainRunnable);
        super.onDestroy();
    }

    /**
     * Runs once, from the timer or the skip button, whichever comes first.
     */
    void goMain() {
        if (mMainLaunched) {
            return;
        }
        mMainLaunched = true;
        mHandler.removeCallbacks(mGoMainRunnable);
        MainActivity.launchFrom(this);
        finish();
    }
}
