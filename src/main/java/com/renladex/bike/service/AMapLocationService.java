/*
 * Android service controlled only through startService actions sent by its static helpers.
 * onStartCommand creates one LocationProvider on first use and then starts or stops location
 * updates, or starts or stops a track loop. The loop is a Handler runnable that uploads the app's
 * last fix for mCurrentBikeId, asks for a new fix and reposts itself every ten seconds.
 * mIsUploadTrackPolling and the shared Handler keep that loop single and let the stop action
 * cancel the pending run.
 */
package com.renladex.bike.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.renladex.bike.MainApplication;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.map.LocationProvider;
import com.renladex.bike.model.request.BikeTrack;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.DebugLog;

public class AMapLocationService extends Service {


    private static final String INTENT_ACTION_START_LOCATION = "action_start_location";

    private static final String INTENT_ACTION_STOP_LOCATION = "action_stop_location";

    private static final String INTENT_ACTION_START_UPLOAD_TRACK = "action_start_upload_track";

    private static final String INTENT_ACTION_STOP_UPLOAD_TRACK = "action_stop_upload_track";

    /**
     * Created with the service, so the track runnable runs on that thread's looper. Both posting
     * and removeCallbacks use this one instance, which is what lets the stop path find the pending
     * run.
     */
    private Handler mHandler = new Handler();

    private Runnable mUploadTrackRunnable = new Runnable() {

        static {
            ELibrary.getLibrary().i1("MjMy");
        }

        /**
         * Uploads the app's last fix as a track point of the ridden bike, asks for the next fix and
         * comes again after UPLOAD_TRACK_INTERVAL.
         */
        @Override
        public void run() {
            // Null before the app has any fix. Then no point is uploaded, but the loop still
            // requests a fix and reschedules.
            LocationInfo location = MainApplication.getApplication().getAppLocation();
            if (location != null) {
                BikeTrack track = BikeTrack.newInstance(mCurrentBikeId, new LatLng(location.getLatitude(), location.getLongitude()));
                // The upload result is only logged; a failure neither stops the loop nor retries
                // that point.
                ApiClient.requestPostBikeTrack(AMapLocationService.this, track)
                        .subscribe(response -> DebugLog.i("track uploaded"),
                                throwable -> DebugLog.w("track upload failed: " + throwable.getMessage()));
            }
            mLocationProvider.startLocation();
            // Each run queues the next one; the chain ends only when stopUploadTrackPolling
            // removes the pending callback.
            mHandler.postDelayed(this, UPLOAD_TRACK_INTERVAL);
        }
    };

    /**
     * 10 * 1000 = 10000 ms between track uploads.
     */
    private static final long UPLOAD_TRACK_INTERVAL = 10 * 1000;

    /**
     * Read on every run of the track runnable, so a newer startUploadTrack changes the bike used
     * by the next upload.
     */
    private long mCurrentBikeId;

    /**
     * Prevents posting the runnable a second time, which would run two chains and double the
     * upload rate.
     */
    private boolean mIsUploadTrackPolling;

    /**
     * Created lazily by initLocationClient on the first command and kept afterwards.
     */
    private LocationProvider mLocationProvider;

    static {
        ELibrary.getLibrary().i1("MjMz");
    }

    private static final String INTENT_KEY_BIKE_ID = "bike_id";

    public static void startLocation(Context context) {
        context.startService(new Intent(context, AMapLocationService.class).setAction(INTENT_ACTION_START_LOCATION));
    }

    public static void stopLocation(Context context) {
        context.startService(new Intent(context, AMapLocationService.class).setAction(INTENT_ACTION_STOP_LOCATION));
    }

    /**
     * The bike id travels as a long extra; onStartCommand reads it with 0 as the default when
     * absent.
     */
    public static void startUploadTrack(Context context, long bikeId) {
        context.startService(new Intent(context, AMapLocationService.class)
                .setAction(INTENT_ACTION_START_UPLOAD_TRACK)
                .putExtra(INTENT_KEY_BIKE_ID, bikeId));
    }

    public static void stopUploadTrack(Context context) {
        context.startService(new Intent(context, AMapLocationService.class).setAction(INTENT_ACTION_STOP_UPLOAD_TRACK));
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is refused, so callers drive the service only through the action helpers.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the dispatch so every branch can use mLocationProvider.
        initLocationClient();
        // A null intent, as on a sticky restart, yields a null action that matches no branch.
        String action = intent == null ? null : intent.getAction();
        if (INTENT_ACTION_START_LOCATION.equals(action)) {
            mLocationProvider.startLocation();
        } else if (INTENT_ACTION_STOP_LOCATION.equals(action)) {
            mLocationProvider.stopLocation();
        } else if (INTENT_ACTION_START_UPLOAD_TRACK.equals(action)) {
            startUploadTrackPolling(intent.getLongExtra(INTENT_KEY_BIKE_ID, 0));
        } else if (INTENT_ACTION_STOP_UPLOAD_TRACK.equals(action)) {
            stopUploadTrackPolling();
        }
        // A restart after the process is killed is not guaranteed.
        return START_STICKY_COMPATIBILITY;
    }

    /**
     * One location client for the life of the service; each fix goes out as an
     * AMapLocationChangedEvent.
     */
    private void initLocationClient() {
        if (mLocationProvider == null) {
            mLocationProvider = new LocationProvider(this);
        }
    }

    /**
     * Polls for the given bike; a poll already running goes on with the new bike id.
     */
    private void startUploadTrackPolling(long bikeId) {
        mCurrentBikeId = bikeId;
        if (!mIsUploadTrackPolling) {
            mIsUploadTrackPolling = true;
            mHandler.post(mUploadTrackRunnable);
        }
    }

    private void stopUploadTrackPolling() {
        // Clearing the flag lets a later start post the runnable again. removeCallbacks drops the
        // queued delayed run, so no further upload happens.
        mIsUploadTrackPolling = false;
        mHandler.removeCallbacks(mUploadTrackRunnable);
    }

}
