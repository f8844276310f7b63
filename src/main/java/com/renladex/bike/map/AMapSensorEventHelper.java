/*
 * Turns the my-location marker toward the direction the device faces, using the rotation vector
 * sensor. The caller pairs registerSensorListener with unRegisterSensorListener in its own
 * lifecycle. At most one event per 100 ms is used: it becomes an azimuth in degrees, plus the
 * screen rotation, brought into 0 to 360, stored, and applied to whatever marker setCurrentMarker
 * last set. The stored angle lets a newly set marker take the current heading at once.
 */
package com.renladex.bike.map;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.Surface;

import com.amap.api.maps.model.Marker;

/**
 * 用方向传感器把"我的位置"图标转到手机朝向. 没有方向传感器的设备上什么也不做.
 */
public class AMapSensorEventHelper implements SensorEventListener {

    /**
     * 两次转动图标的最短间隔 (毫秒).
     */
    private static final long MIN_UPDATE_INTERVAL = 100;

    private final Activity mActivity;
    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    /**
     * Scratch arrays reused on every event: a 3x3 rotation matrix, and azimuth, pitch and roll in
     * radians.
     */
    private final float[] mRotationMatrix = new float[9];
    private final float[] mOrientation = new float[3];
    /**
     * True only after registerListener succeeded; this stops a second registration and keeps
     * unregister from being called for a listener that was never added.
     */
    private boolean mRegistered;
    private long mLastUpdateTime;
    private float mAngle;
    @Nullable
    private Marker mMarker;

    public AMapSensorEventHelper(Activity activity) {
        mActivity = activity;
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Null when there is no sensor service or no rotation vector sensor;
        // registerSensorListener then does nothing.
        mSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void registerSensorListener() {
        if (!mRegistered && mSensor != null) {
            // registerListener returns false on failure, which leaves mRegistered false so that a
            // later call tries again.
            mRegistered = mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorListener() {
        if (mRegistered) {
            mSensorManager.unregisterListener(this, mSensor);
            mRegistered = false;
        }
    }

    /**
     * @param marker 要跟随朝向转动的图标, null 表示不再转动任何图标
     */
    public void setCurrentMarker(@Nullable Marker marker) {
        mMarker = marker;
        if (mMarker != null) {
            // Applies the last heading at once, without waiting for the next event; before any
            // event, mAngle is 0.
            mMarker.setRotateAngle(360 - mAngle);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        final long now = SystemClock.uptimeMillis();
        // uptimeMillis is monotonic, so changes to the wall clock do not upset the throttle.
        if (now - mLastUpdateTime < MIN_UPDATE_INTERVAL) {
            return;
        }
        mLastUpdateTime = now;
        SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values);
        SensorManager.getOrientation(mRotationMatrix, mOrientation);
        // 方位角: 相对正北顺时针的角度, 再加上屏幕旋转的角度.
        float angle = (float) Math.toDegrees(mOrientation[0]) + getScreenRotationAngle();
        // Java's % keeps the dividend's sign, so 360 is added before the second %: -100 gives
        // -100, then 260, then 260; 450 gives 90.
        angle = (angle % 360 + 360) % 360;
        mAngle = angle;
        if (mMarker != null) {
            // 地图图标的旋转角度是逆时针的.
            mMarker.setRotateAngle(360 - angle);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Maps the display's Surface rotation constant to degrees; any other value counts as 0.
     */
    private int getScreenRotationAngle() {
        switch (mActivity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }
}
