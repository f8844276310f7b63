/*
 * Caches the app settings response in one process-wide holder. requetAppSettings either replays
 * the held response or fetches it through ApiClient, and AppSettingsMapper stores what arrives
 * before passing it on. getAppSettings reads the cached data synchronously, and destroy empties
 * the cache so the next request goes to the network.
 */
package com.renladex.bike.settings;

import com.renladex.bike.api.ApiClient;
import com.edog.ELibrary;

import rx.Observable;

public class AppSettings {

    static {ELibrary.getLibrary().i1("MjQy");}

    private static AppSettings appSettings;

    private AppSettings() {
    }

    /**
     * The one instance, created on first use.
     */
    public static AppSettings getInstance() {
        if (appSettings == null) {
            appSettings = new AppSettings();
        }
        return appSettings;
    }

    /**
     * Null until the first response arrives and again after destroy; only setAppConfig writes it.
     */
    private com.renladex.bike.model.response.AppSettings appConfig;

    public Observable<com.renladex.bike.model.response.AppSettings> requetAppSettings() {
        return requetAppSettings(false);
    }

    /**
     * The settings already held, unless forceRefresh; otherwise GET /appsettings, kept for later.
     */
    public Observable<com.renladex.bike.model.response.AppSettings> requetAppSettings(boolean forceRefresh) {
        if (!forceRefresh && appConfig != null) {
            return Observable.just(appConfig);
        }
        // The mapper stores each response as it is emitted, so the cache fills only when a
        // response actually arrives.
        return ApiClient.getAppSettings().flatMap(new AppSettingsMapper(this));
    }

    public void destroy() {
        appConfig = null;
    }

    /**
     * Needs the settings to have been fetched.
     */
    public com.renladex.bike.model.response.AppSettings.Data getAppSettings() {
        return appConfig.data;
    }

    void setAppConfig(com.renladex.bike.model.response.AppSettings appConfig) {
        this.appConfig = appConfig;
    }

}
