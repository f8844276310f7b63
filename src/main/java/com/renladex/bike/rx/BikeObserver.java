package com.renladex.bike.rx;

import com.renladex.bike.api.throwable.ServiceThrowable;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * An Action1, so it fits where an onNext action is expected; subclasses must also implement
 * onError.
 */
public abstract class BikeObserver<T> implements Action1<T> {
    static {
        ELibrary.getLibrary().i1("MjAy");
    }

    public abstract void onError(ServiceThrowable throwable);

    /**
     * Used as a stream's error action: a server error goes on to onError.
     */
    @Override
    public void call(T t) {
        if (t instanceof ServiceThrowable) {
            onError((ServiceThrowable) t);
        }
    }
}
