// Stand-in for the AMap navi SDK: the navigation listener, with the callback the app takes (a route calculated).
package com.amap.api.navi;

public interface AMapNaviListener {
    void onCalculateRouteSuccess();
}
