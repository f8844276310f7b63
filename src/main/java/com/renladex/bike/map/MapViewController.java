/*
 * Keeps a map screen's nearby-bike list, its visibility and a dirty flag, and leaves the map work
 * to subclasses: they supply the map center, fetch bikes for a coordinate and draw or hide the
 * markers. Showing the bikes redraws the current list and, if the data was marked dirty, fetches
 * again around the map center. Only setNearbyBikeDataDirty changes the flag; nothing else here
 * clears it.
 */
package com.renladex.bike.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.renladex.bike.model.response.Bike;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象一个MapViewController用于管理地图操作
 */
public abstract class MapViewController implements LifecycleMapViewController {
    static {
        ELibrary.getLibrary().i1("MTUz");
    }

    private final Context mContext;
    private List<Bike> mBikes = new ArrayList<>();

    /**
     * 标志地图上附近车辆图标数据是否需要更新
     */
    private boolean mIsNearbyBikeDataDirty;
    /**
     * Starts true, so bikes show until hidden.
     */
    private boolean mNearbyBikeVisible = true;

    public MapViewController(Context context) {
        // A null context fails here at construction instead of on a later use.
        if (context == null) throw new IllegalArgumentException("Context must not be null.");
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * @return 地图上附近单车图标展示的状态
     */
    public boolean isNearbyBikeVisible() {
        return mNearbyBikeVisible;
    }

    /**
     *
     * @param visible 地图上附近单车图标展示的状态
     */
    public void setNearbyBikeVisible(boolean visible) {
        mNearbyBikeVisible = visible;
        // Hiding calls the same redraw with show false, passing the current list.
        refreshNearbyBikeDisplay(mBikes, visible);
        // 隐藏期间地图移动过的话, 重新显示时再取一次附近的车.
        if (visible && mIsNearbyBikeDataDirty) {
            // The fetch leaves the flag as it is; clearing it is up to setNearbyBikeDataDirty.
            requestBikesAroundMapCenter();
        }
    }

    /**
     * @return true 表示数据改动，需要刷新，false 表示不需要刷新
     */
    public boolean isNearbyBikeDataDirty() {
        return mIsNearbyBikeDataDirty;
    }

    /**
     * @param isDirty true 用于标志现在 Bike 数据有变化，需要刷新地图，false 标志不需要刷新地图
     */
    public void setNearbyBikeDataDirty(boolean isDirty) {
        mIsNearbyBikeDataDirty = isDirty;
    }

    /**
     * 附近的 BIKE
     */
    @NonNull
    public List<Bike> getNearbyBikes() {
        return mBikes;
    }

    /**
     * 更新BIKE数据
     * @param bikes 更新的BIKE数据
     */
    public void setNearbyBikes(List<Bike> bikes) {
        // Null becomes an empty list, so later redraws never get null.
        mBikes = bikes == null ? new ArrayList<Bike>() : bikes;
    }

    /**
     * @return 地图定位状态的中心 (first 纬度, second 经度)
     */
    @Nullable
    protected abstract Pair<Double, Double> getMapCenterLatLng();

    /**
     * 根据经纬度更新附近BIKE数据 （注意：出现错误的时候，调用 {@link #setNearbyBikeDataDirty(boolean)} 设置标志位）
     * @param latitude 纬度
     * @param longitude 经度
     */
    public abstract void requestNearbyBikes(double latitude, double longitude);

    /**
     * 更新附近BIKE 图标数据
     */
    public void requestBikesAroundMapCenter() {
        final Pair<Double, Double> center = getMapCenterLatLng();
        // Without a center no request is made, and the dirty flag is left unchanged.
        if (center != null) {
            requestNearbyBikes(center.first, center.second);
        }
    }

    /**
     * 刷新附近车辆在地图上的显示
     *
     * @param bikes 用于更新附近BIKE数据的
     * @param show 是否显示车辆
     */
    protected abstract void refreshNearbyBikeDisplay(@NonNull List<Bike> bikes, boolean show);
}
