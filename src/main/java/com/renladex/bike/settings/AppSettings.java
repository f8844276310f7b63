package com.renladex.bike.settings;

import com.edog.ELibrary;

import rx.Observable;

/**
 * Holds the settings returned by the API. The private constructor means only this class can create
 * an instance.
 */
public class AppSettings {

    static {ELibrary.getLibrary().i1("MjQy");}

    private static AppSettings appSettings;

    private AppSettings() {
    }

    /**
     * Returns the static field as it stands, so callers get whatever instance it currently holds.
     */
    public static AppSettings getInstance() {
        return appSettings;
    }

    private com.renladex.bike.model.response.AppSettings appConfig;

    public Observable<com.renladex.bike.model.response.AppSettings> requetAppSettings() {
        return null;
    }

    public Observable<com.renladex.bike.model.response.AppSettings> requetAppSettings(boolean forceRefresh) {
        return null;
    }

    public void destroy() {
    }

    public com.renladex.bike.model.response.AppSettings.Data getAppSettings() {
        return null;
    }

}
