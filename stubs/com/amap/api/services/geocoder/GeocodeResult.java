// Stand-in for the AMap services SDK: a forward-geocode answer. The app searches no addresses, so
// it only appears in OnGeocodeSearchListener's signature.
package com.amap.api.services.geocoder;

public class GeocodeResult {
    GeocodeResult() {
    }
}
