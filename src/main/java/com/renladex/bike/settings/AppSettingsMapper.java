/*
 * Feeds each fetched settings response back into the AppSettings holder and re-emits it unchanged,
 * so subscribers and later cache reads see the same object.
 */
package com.renladex.bike.settings;

import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class AppSettingsMapper implements Func1<com.renladex.bike.model.response.AppSettings,
        Observable<com.renladex.bike.model.response.AppSettings>> {

    static {ELibrary.getLibrary().i1("MjQx");}

    final AppSettings settings;

    AppSettingsMapper(AppSettings settings) {
        this.settings = settings;
    }

    @Override public Observable<com.renladex.bike.model.response.AppSettings> call(com.renladex.bike.model.response.AppSettings settings) {
        // The parameter shadows the field: this.settings is the holder, settings is the response.
        this.settings.setAppConfig(settings);
        return Observable.just(settings);
    }

}
