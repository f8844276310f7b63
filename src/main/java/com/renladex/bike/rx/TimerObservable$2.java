/*
 * Subscribe handler for the elapsed-seconds observable. Each subscription starts its own Timer
 * whose TimerObservable$2$1 task fires at once and then every 1000 ms until the subscriber
 * unsubscribes.
 */
package com.renladex.bike.rx;

import com.edog.ELibrary;

import java.util.Timer;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

final class TimerObservable$2
    implements OnSubscribe<Integer>
{
    /**
     * Millisecond timestamp on the same clock as TimerObservable.getSystemTime().
     */
    final long startTime;

    static
    {
        ELibrary.getLibrary().i1("MjI3");
    }

    public void call(Subscriber<? super Integer> subscriber)
    {
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerObservable$2$1(this, subscriber, timer), 0L, 1000L);
    }

    TimerObservable$2(long startTime)
    {
        this.startTime = startTime;
    }
}
