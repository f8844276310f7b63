/*
 * Factories for two per-second Integer observables. createSurplusSecObservable emits the whole
 * seconds elapsed since a millisecond start time. createReverseSecObservable counts from 1 up to
 * startTime and then completes.
 */
package com.renladex.bike.rx;

import com.edog.ELibrary;

import rx.Observable;

public class TimerObservable {

    static {
        ELibrary.getLibrary().i1("MjI4");
    }

    /**
     * Wall-clock milliseconds; a start 2500 ms earlier yields 2 elapsed seconds.
     */
    public static long getSystemTime() {
        return System.currentTimeMillis();
    }

    public TimerObservable() {
    }

    public static Observable<Integer> createSurplusSecObservable(long startTime) {

        return Observable.create(new TimerObservable$2(startTime));
    }

    public static Observable<Integer> createReverseSecObservable(double startTime) {

        return Observable.create(new TimerObservable$1(startTime));

    }
}
