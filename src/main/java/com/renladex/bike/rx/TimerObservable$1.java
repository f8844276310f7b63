/*
 * Subscribe handler for the count-up observable. Each subscription gets its own Timer running a
 * TimerObservable$1$1 task at once and then every 1000 ms until the count reaches startTime.
 */
package com.renladex.bike.rx;

import com.edog.ELibrary;

import java.util.Timer;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

final class TimerObservable$1
    implements OnSubscribe<Integer>
{
    final double startTime;

    static
    {
        ELibrary.getLibrary().i1("MjI1");
    }

    public void call(Subscriber<? super Integer> subscriber)
    {
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerObservable$1$1(this, subscriber, timer), 0L, 1000L);
    }

    TimerObservable$1(double startTime)
    {
        this.startTime = startTime;
    }
}
