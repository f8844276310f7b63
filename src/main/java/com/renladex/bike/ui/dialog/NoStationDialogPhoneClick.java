/*
 * Rx click callback for the NoStationDialog$1 dialog. It is created only via lambdaFactory$,
 * because the constructor is private, and keeps the outer object and the subscriber to notify.
 */
package com.renladex.bike.ui.dialog;

import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Hands each click on the phone number to the subscriber of NoStationDialog$1.
 */
final class NoStationDialogPhoneClick implements Action1 {
    static {
        ELibrary.getLibrary().i1("NTY5");
    }

    private final NoStationDialog$1 outer;
    private final Subscriber subscriber;

    private NoStationDialogPhoneClick(NoStationDialog$1 outer, Subscriber subscriber) {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    public static Action1 lambdaFactory$(NoStationDialog$1 outer, Subscriber subscriber) {
        return new NoStationDialogPhoneClick(outer, subscriber);
    }

    @Override
    public void call(Object click) {
        // The click argument plays no part. outer.phone is read fresh on each call, so the
        // subscriber receives the field's value at the moment of the click.
        subscriber.onNext(outer.phone);
    }
}
