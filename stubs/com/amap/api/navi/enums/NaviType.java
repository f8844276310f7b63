// Stand-in for the AMap navi SDK: the kinds of guidance; GPS follows the device's location.
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
}
