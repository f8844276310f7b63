/*
 * Fetches the welcome-screen ad group, keeps a stored record of the current flash and auto-flash
 * ads in SnappyDB, and downloads their images into the image cache directory so a splash screen
 * can show them. requestWelcomeAds drives the flow: each returned group is routed by its position
 * to processFlashBanner or processAutoFlashBanner. Those methods compare the server ads with the
 * stored record by id, and either mark the cached copy ready or queue Volley image downloads. Each
 * successful download goes to saveFlashToLocal, which writes the JPEG, appends its path to the
 * shared record, saves the record again and sets the ready flag that whatToShow reads.
 */
package com.renladex.bike.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renladex.bike.MainApplication;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.model.WelcomeFlashInfo;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.response.Ads;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.luluyou.loginlib.util.DebugLog;
import com.luluyou.loginlib.util.ListUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class WelcomeAdsUtil {

    private static final String DB_KEY_FLASH_INFO = "db_key_flash_info";
    private static final String DB_KEY_AUTO_FLASH_INFO = "db_key_auto_flash_info";
    private static final String WELCOME_FLASH_NAME = "_welcome_flash.jpg";
    private static final String WELCOME_AUTO_FLASH_NAME = "_welcome_auto_flash.jpg";
    /**
     * Created when the class is first used, so the constructor's call to
     * MainApplication.getApplication() runs at that moment.
     */
    private static WelcomeAdsUtil sIns = new WelcomeAdsUtil();

    /**
     * Only ever set to true, never back to false, so once an image set is ready it stays ready for
     * the life of the singleton.
     */
    private boolean flashReady = false;
    private boolean autoFlashReady = false;
    /**
     * Null until the matching process method reads SnappyDB; saveFlashToLocal later mutates these
     * same objects in place and saves them again.
     */
    private WelcomeFlashInfo mLocalFlashInfo;
    private WelcomeFlashInfo mLocalAutoFlashInfo;
    /**
     * Reset and recounted on each processAutoFlashBanner run that downloads; only successful
     * auto-flash saves decrement it.
     */
    private int autoFlashDownloadCount = 0;
    private RequestQueue mRequestQueue;

    public enum EnmFlashBanner{
        NONE, FLASH, AUTO_FLASH
    }

    private WelcomeAdsUtil() {
        // One queue serves every image download made by this singleton.
        mRequestQueue = Volley.newRequestQueue(MainApplication.getApplication());
    }

    public static WelcomeAdsUtil getIns() {
        return sIns;
    }

    /**
     * Auto flash wins when both are ready: with both flags true the result is AUTO_FLASH, and with
     * only flashReady it is FLASH.
     */
    public EnmFlashBanner whatToShow(){
        if (autoFlashReady) {
            return EnmFlashBanner.AUTO_FLASH;
        }else if (flashReady) {
            return EnmFlashBanner.FLASH;
        }
        return EnmFlashBanner.NONE;
    }

    /**
     * onAnswer runs once the answer has set what is ready to show (see whatToShow).
     */
    public void requestWelcomeAds(final Runnable onAnswer) {
        DebugLog.i("requestWelcomeAds~~");
        // Because EMPTY_ON_ERROR turns a failed request into an empty stream, onCompleted and so
        // onAnswer still run when the request fails; onError only sees errors raised downstream,
        // such as from onNext, and then onAnswer is not run.
        requestGetAdGroupsObservable()
                .subscribe(new Subscriber<AdGroupsResponse>() {
                    @Override
                    public void onCompleted() {
                        DebugLog.i("onCompleted");
                        // At this point a flag is already true only where cached files matched;
                        // downloads queued in onNext finish later and set their flags in
                        // saveFlashToLocal.
                        onAnswer.run();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog.w("onError:" + e.getMessage());
                    }

                    @Override
                    public void onNext(AdGroupsResponse adGroupsResponse) {
                        DebugLog.i("onNext");
                        AdGroupsResponse.Data data = adGroupsResponse.data;
                        // A response with no data or no items leaves both flags unchanged, and
                        // onCompleted still follows.
                        if (data == null || data.items == null) {
                            return;
                        }
                        for (AdGroupsResponse.Data.AdGroup adGroup : data.items) {
                            // Groups at other positions are ignored; if two groups share a
                            // position, the later one is processed last and its record overwrites
                            // the earlier one.
                            if (AdGroupsResponse.Data.AdGroup.AD_POSITION_FLASH_BANNER.equals(adGroup.adPosition)) {
                                processFlashBanner(adGroup);
                            }else if (AdGroupsResponse.Data.AdGroup.AD_POSITION_AUTO_FLASH_BANNER.equals(adGroup.adPosition)) {
                                processAutoFlashBanner(adGroup);
                            }
                        }
                    }
                });
    }

    /**
     * Replaces any request error with an empty Observable, so the subscriber completes without
     * receiving onNext.
     */
    static final Func1<Throwable, Observable<? extends AdGroupsResponse>> EMPTY_ON_ERROR
            = new Func1<Throwable, Observable<? extends AdGroupsResponse>>() {
        @Override
        public Observable<? extends AdGroupsResponse> call(Throwable throwable) {
            return Observable.empty();
        }
    };

    private Observable<AdGroupsResponse> requestGetAdGroupsObservable() {
        // Asks for the single ad group used for welcome ads.
        return ApiClient.requestGetAdGroupsObservable(AdGroup.newInstance("FlashbannerGroup"))
                .onErrorResumeNext(EMPTY_ON_ERROR);
    }

    private void processFlashBanner(AdGroupsResponse.Data.AdGroup adGroup) {
        DebugLog.i("processFlashBanner");
        ArrayList<Ads> adsList = adGroup.ads;
        if (ListUtil.isEmpty(adsList)) {
            DebugLog.i("ads list is empty");
            return;
        }
        // Only the first ad is used for the plain flash banner; any later ads in the list are
        // ignored.
        final Ads ads = ListUtil.getFirst(adsList);
        if (ads == null) {
            DebugLog.i("ads is null");
            return;
        }
        mLocalFlashInfo = SnappyDBUtil.getObject(DB_KEY_FLASH_INFO, WelcomeFlashInfo.class, SnappyDBUtil.DATABASE_NAME_ADS);
        boolean isSameFlash = false;
        if (mLocalFlashInfo != null && !ListUtil.isEmpty(mLocalFlashInfo.ads)) {
            Ads localAds = ListUtil.getFirst(mLocalFlashInfo.ads);
            // Same flash means the stored first ad has the server's first ad id, for example both
            // "7"; a different id replaces the stored record with a new one that has no local
            // paths.
            if (localAds.id.equals(ads.id)) {
                isSameFlash = true;
            }
        }
        if (!isSameFlash) {
            List<Ads> listAds = new ArrayList<>();
            listAds.add(ads);
            mLocalFlashInfo = new WelcomeFlashInfo(listAds, null);
            DebugLog.i("update local flash info");
            SnappyDBUtil.saveObject(DB_KEY_FLASH_INFO, mLocalFlashInfo, SnappyDBUtil.DATABASE_NAME_ADS);
        }
        // A same id without a stored path falls through and downloads again into the reloaded
        // record.
        if (isSameFlash && !ListUtil.isEmpty(mLocalFlashInfo.localPath) &&
                !TextUtils.isEmpty(ListUtil.getFirst(mLocalFlashInfo.localPath))) {
            DebugLog.i("local flash is exist");
            flashReady = true;
            return;
        }

        // After the branches above, mLocalFlashInfo is either the reloaded record with the same ad
        // or the fresh one, so its first ad is the ad being shown.
        final Ads localAds = ListUtil.getFirst(mLocalFlashInfo.ads);
        if (localAds == null) {
            DebugLog.w("local ads is null");
            return;
        }
        if (localAds.data == null) {
            DebugLog.w("local flash ads data is null");
            return;
        }
        if (TextUtils.isEmpty(localAds.data.imageUrl)) {
            DebugLog.w("local flash ads data image url is empty");
            return;
        }

        // Width and height of 0 ask Volley for a full-size decode; the callback saves under this
        // ad's id as a plain flash.
        ImageRequest imageRequest = new ImageRequest(localAds.data.imageUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                saveFlashToLocal(localAds.id, response, false);
            }
        }, 0, 0, ImageView.ScaleType.CENTER, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DebugLog.i("volley download flash failed: " + error.getMessage());
            }
        });
        mRequestQueue.add(imageRequest);
    }

    /**
     * Unlike the plain flash, every ad in the group is kept and each one with an image URL is
     * downloaded.
     */
    private void processAutoFlashBanner(AdGroupsResponse.Data.AdGroup adGroup) {
        DebugLog.i("processAutoFlashBanner");
        ArrayList<Ads> adsList = adGroup.ads;
        if (ListUtil.isEmpty(adsList)) {
            DebugLog.w("ads list is empty");
            return;
        }

        mLocalAutoFlashInfo = SnappyDBUtil.getObject(DB_KEY_AUTO_FLASH_INFO, WelcomeFlashInfo.class, SnappyDBUtil.DATABASE_NAME_ADS);
        boolean isSameFlash = false;
        // Same only when the sizes match and each position holds the same id in the same order;
        // stored [a, b] against server [a, c] or [b, a] counts as different, and the whole list is
        // replaced.
        if (mLocalAutoFlashInfo != null && !ListUtil.isEmpty(mLocalAutoFlashInfo.ads)
                && mLocalAutoFlashInfo.ads.size() == adsList.size()) {
            isSameFlash = true;
            for (int i = 0; i < adsList.size(); i++) {
                if (!adsList.get(i).id.equals(mLocalAutoFlashInfo.ads.get(i).id)) {
                    isSameFlash = false;
                }
            }
        }
        if (!isSameFlash) {
            mLocalAutoFlashInfo = new WelcomeFlashInfo(adsList, null);
            DebugLog.i("update local auto flash info");
            SnappyDBUtil.saveObject(DB_KEY_AUTO_FLASH_INFO, mLocalAutoFlashInfo, SnappyDBUtil.DATABASE_NAME_ADS);
        }
        // Only the path list's emptiness is checked: with two ads and one stored path, the set is
        // still marked ready.
        if (isSameFlash && !ListUtil.isEmpty(mLocalAutoFlashInfo.localPath)) {
            DebugLog.i("local auto flash is exist");
            autoFlashReady = true;
            return;
        }

        // Counts the ads with an image URL, the ones downloaded. Each successful save decrements
        // the count and readiness is set at zero, so a failed download keeps autoFlashReady false
        // for this run.
        autoFlashDownloadCount = 0;
        for (Ads ads : mLocalAutoFlashInfo.ads) {
            if (ads.data != null && !TextUtils.isEmpty(ads.data.imageUrl)) {
                autoFlashDownloadCount++;
            }
        }
        // Ads without an image URL are skipped here just as they were left out of the count, so
        // the count matches the requests queued; with no such URLs the count is 0, nothing is
        // queued and autoFlashReady stays false.
        for (final Ads ads : mLocalAutoFlashInfo.ads) {
            if (ads.data == null || TextUtils.isEmpty(ads.data.imageUrl)) {
                continue;
            }
            ImageRequest imageRequest = new ImageRequest(ads.data.imageUrl, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    saveFlashToLocal(ads.id, response, true);
                }
            }, 0, 0, ImageView.ScaleType.CENTER, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugLog.i("volley download flash failed: " + error.getMessage());
                }
            });
            mRequestQueue.add(imageRequest);
        }
    }

    /**
     * Runs from a Volley success callback; a null bitmap, an empty cache directory or a failed
     * write returns before any record, flag or counter changes.
     */
    private void saveFlashToLocal(String adsId, Bitmap bitmap, boolean isAutoFlash) {
        DebugLog.i("save flash to local:" + adsId);
        if (bitmap == null) {
            DebugLog.i("bitmap is null");
            return;
        }
        String localDir = DiskCacheUtil.getFrescoImageCache(MainApplication.getApplication());
        if (TextUtils.isEmpty(localDir)) {
            DebugLog.i("local flash dir is empty");
            return;
        }
        String localPath = null;
        if (!isAutoFlash) {
            // For example, id "42" gives <dir>/42_welcome_flash.jpg, or
            // <dir>/42_welcome_auto_flash.jpg as auto flash, so the two kinds never share a file
            // for the same id.
            localPath = localDir + File.separator + adsId + WELCOME_FLASH_NAME;
        }else{
            localPath = localDir + File.separator + adsId + WELCOME_AUTO_FLASH_NAME;
        }
        DebugLog.i("local flash path:" + localPath);
        File file = new File(localPath);
        if (file.exists()) {
            file.delete();
        }
        boolean saveSucceed = true;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, so the bitmap is re-encoded with the least
            // loss JPEG allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            saveSucceed = false;
        } catch (IOException e) {
            e.printStackTrace();
            saveSucceed = false;
        }finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!saveSucceed) {
            return;
        }

        if (!isAutoFlash) {
            if (ListUtil.isEmpty(mLocalFlashInfo.localPath)) {
                mLocalFlashInfo.localPath = new ArrayList<String>();
            }
            // Appends rather than replaces; when a same-id record with an empty path list was
            // reused, this new path becomes the first entry that processFlashBanner checks on the
            // next run.
            mLocalFlashInfo.localPath.add(localPath);
            //final update db
            DebugLog.i("final update flash info");
            SnappyDBUtil.saveObject(DB_KEY_FLASH_INFO, mLocalFlashInfo, SnappyDBUtil.DATABASE_NAME_ADS);
            flashReady = true;
        }else{
            // Paths are appended in the order downloads finish, not in ad order, so localPath
            // index i need not match ads index i.
            for (int i = 0; i < mLocalAutoFlashInfo.ads.size(); i++) {
                Ads ads = mLocalAutoFlashInfo.ads.get(i);
                if (ads.id.equals(adsId)) {
                    if (mLocalAutoFlashInfo.localPath == null) {
                        mLocalAutoFlashInfo.localPath = new ArrayList<String>();
                    }
                    mLocalAutoFlashInfo.localPath.add(localPath);
                    DebugLog.i("index:" + i + ", path: " + localPath);
                    DebugLog.i("update auto flash info:" + autoFlashDownloadCount);
                    SnappyDBUtil.saveObject(DB_KEY_AUTO_FLASH_INFO, mLocalAutoFlashInfo, SnappyDBUtil.DATABASE_NAME_ADS);
                }
            }
            // Decremented once per successful save, even if no ad id matched; with 3 queued
            // images, the third success takes it from 1 to 0 and sets autoFlashReady.
            autoFlashDownloadCount--;
            if (autoFlashDownloadCount == 0) {
                autoFlashReady = true;
                DebugLog.i("auto flash is ready");
            }
        }
    }

    /**
     * Returns the live record, whose localPath lists the saved image files once downloads succeed,
     * or null before processFlashBanner has read SnappyDB.
     */
    public WelcomeFlashInfo getFlashInfo() {
        return mLocalFlashInfo;
    }

    public WelcomeFlashInfo getAutoFlashInfo() {
        return mLocalAutoFlashInfo;
    }
}
