package com.renladex.bike.map;

import com.amap.api.location.AMapLocation;

/**
 * EventBus 事件: 高德定位返回了一次结果 (成功或失败, 由 aMapLocation.getErrorCode() 区分).
 */
public class AMapLocationChangedEvent {

    public final AMapLocation aMapLocation;

    public AMapLocationChangedEvent(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }
}
