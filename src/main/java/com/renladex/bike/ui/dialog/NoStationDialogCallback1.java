package com.renladex.bike.ui.dialog;

import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Raw Action1, so call receives an untyped Object and any cast to a list type must happen inside
 * call.
 */
final class NoStationDialogCallback1 implements Action1 {
    static {
        ELibrary.getLibrary().i1("NTY5");
    }

    private final NoStationDialog$1 outer;
    private final Subscriber subscriber;

    private NoStationDialogCallback1(NoStationDialog$1 outer, Subscriber subscriber) {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    /**
     * The constructor is private, so instances can only be created inside this class, through this
     * factory.
     */
    public static Action1 lambdaFactory$(NoStationDialog$1 outer, Subscriber subscriber) {
        return new NoStationDialogCallback1(outer, subscriber);
    }

    @Override
    public void call(Object list) {
        subscriber.onNext(outer.phone);
    }
}
