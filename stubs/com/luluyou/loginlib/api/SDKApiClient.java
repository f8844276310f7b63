// Stand-in for the sign-in library com.luluyou.loginlib: the shared Volley queue and the system server's base URL
// (system property bike.system.url).
package com.luluyou.loginlib.api;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.api.request.ApiRequest;

public class SDKApiClient {
    public static final String BASE_SYSTEM_URL = System.getProperty("bike.system.url", "https://system.bikeapp.example");

    private static SDKApiClient instance;
    private final RequestQueue mRequestQueue;

    private SDKApiClient() {
        mRequestQueue = Volley.newRequestQueue(LoginLibrary.getInstance().getContext());
    }

    public static synchronized SDKApiClient getInstance() {
        if (instance == null) {
            instance = new SDKApiClient();
        }
        return instance;
    }

    public static String getBaseSystemUrl(String path) {
        return BASE_SYSTEM_URL + path;
    }

    public RequestQueue getmRequestQueue() {
        return mRequestQueue;
    }

    public void performRequest(ApiRequest request) {
        mRequestQueue.add(request);
    }

    public void cancelAll(Object tag) {
        if (tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
