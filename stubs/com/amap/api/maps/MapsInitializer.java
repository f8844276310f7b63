// Stand-in for the AMap maps SDK: SDK set-up. The stand-in has no native library, key or cache to
// set up, so initialize has nothing to do; MapView works without it.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
