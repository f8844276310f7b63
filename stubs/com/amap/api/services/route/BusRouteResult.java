// Stand-in for the AMap services SDK: a bus route answer. The app searches no bus routes, so it
// only appears in OnRouteSearchListener's signature.
package com.amap.api.services.route;

public class BusRouteResult {
    BusRouteResult() {
    }
}
