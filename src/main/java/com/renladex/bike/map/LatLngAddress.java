/*
 * Holds one map point with an optional address, name and district plus a source tag. It is built
 * from a search tip, from a bare coordinate, or by parsing a "latitude,longitude" string.
 * latLngStr and strToLatLng convert to and from that string, and toAddress picks the text to show.
 */
package com.renladex.bike.map;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

/**
 * 地图上的一个点和它的地址: 定位、拖动起点或搜索地址得到.
 */
public class LatLngAddress {

    /**
     * 来自定位或只有坐标 (拖动的起点, 订单里的坐标串).
     */
    public static final int FROM_GPS = 0;
    /**
     * 当前定位点作为地址 ("我的位置").
     */
    public static final int FROM_CURRENT_FIX = 1;
    /**
     * 用户选的地址 (搜索提示).
     */
    public static final int FROM_ADDRESS_FIX = 2;

    private final LatLng latLng;
    private final String address;
    private final String name;
    public String district;
    /**
     * Source tag: the factories set FROM_ADDRESS_FIX for tips and FROM_GPS otherwise, and equals
     * treats the same point with different tags as different.
     */
    public int formId;

    private LatLngAddress(LatLng latLng, String address, String name, String district, int formId) {
        this.latLng = latLng;
        this.address = address;
        this.name = name;
        this.district = district;
        this.formId = formId;
    }

    /**
     * @return 搜索提示的点, 提示或它的坐标为 null 时返回 null
     */
    @Nullable
    public static LatLngAddress newInstance(@Nullable Tip tip) {
        // A tip without coordinates cannot be placed on the map, so it yields null.
        if (tip == null || tip.getPoint() == null) {
            return null;
        }
        final LatLonPoint point = tip.getPoint();
        return new LatLngAddress(new LatLng(point.getLatitude(), point.getLongitude()),
                tip.getAddress(), tip.getName(), tip.getDistrict(), FROM_ADDRESS_FIX);
    }

    public static LatLngAddress newInstance(LatLng latLng, @Nullable String address, @Nullable String name) {
        // Also used by strToLatLng; district stays null.
        return new LatLngAddress(latLng, address, name, null, FROM_GPS);
    }

    /**
     * 解析 {@link #latLngStr()} 的格式 "纬度,经度".
     *
     * @return 解析不了时为 null
     */
    @Nullable
    public static LatLngAddress strToLatLng(@Nullable String latLngStr) {
        if (TextUtils.isEmpty(latLngStr)) {
            return null;
        }
        final String[] parts = latLngStr.split(",");
        // The input needs exactly one comma. "39.9,116.4" parses, while "39.9,116.4,5" splits into
        // three parts and "39.9," into one, since split drops trailing empty strings; both of
        // these return null.
        if (parts.length != 2) {
            return null;
        }
        try {
            final double latitude = Double.parseDouble(parts[0].trim());
            final double longitude = Double.parseDouble(parts[1].trim());
            return newInstance(new LatLng(latitude, longitude), null, null);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    /**
     * @return "纬度,经度", 与 {@link #strToLatLng(String)} 对应
     */
    public String latLngStr() {
        // Double.toString output never contains a comma and parses back to the same double, so
        // strToLatLng reads this string back to the same numbers.
        return latLng.latitude + "," + latLng.longitude;
    }

    /**
     * @return 显示用的地址: 地址, 没有时名称, 都没有时坐标串
     */
    public String toAddress() {
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // Example: an empty address and a null name fall through to a string such as "39.9,116.4".
        return latLngStr();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLngAddress)) return false;
        LatLngAddress other = (LatLngAddress) o;
        return formId == other.formId
                && latLng.equals(other.latLng)
                && TextUtils.equals(address, other.address)
                && TextUtils.equals(name, other.name)
                && TextUtils.equals(district, other.district);
    }

    @Override
    public int hashCode() {
        // district is left out, so points that differ only in district share a hash, and equals
        // tells them apart.
        int result = latLng.hashCode();
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + formId;
        return result;
    }
}
