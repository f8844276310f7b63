// Stand-in for the AMap services SDK: an input-tips query (the typed keyword, the city, the location to search around).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class InputtipsQuery {
    private final String keyword;
    private final String city;
    private LatLonPoint location;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

    String getKeyword() {
        return keyword;
    }

    String getCity() {
        return city;
    }

    LatLonPoint getLocation() {
        return location;
    }
}
