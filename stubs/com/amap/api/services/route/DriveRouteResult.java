// Stand-in for the AMap services SDK: a drive route answer. The app searches no drive routes, so it
// only appears in OnRouteSearchListener's signature.
package com.amap.api.services.route;

public class DriveRouteResult {
    DriveRouteResult() {
    }
}
