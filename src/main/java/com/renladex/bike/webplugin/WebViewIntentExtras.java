/*
 * Carries the address to open and whether it is the app's own page from launchFrom into
 * WebViewActivity as a Serializable intent extra.
 */
package com.renladex.bike.webplugin;

import java.io.Serializable;

/**
 * 打开 {@link WebViewActivity} 的参数.
 */
public class WebViewIntentExtras implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 要显示的网页.
     */
    public String url;
    /**
     * 是否是我们自己的网页: 是时打开前给 url 加上应用参数 (MainApplication.appendExtraParams).
     */
    public boolean isOfficial;

    /**
     * Fills both fields in one call for WebViewActivity.launchFrom.
     */
    public static WebViewIntentExtras newInstance(String url, boolean isOfficial) {
        WebViewIntentExtras extras = new WebViewIntentExtras();
        extras.url = url;
        extras.isOfficial = isOfficial;
        return extras;
    }
}
