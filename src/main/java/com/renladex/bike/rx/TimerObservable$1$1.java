/*
 * Counts up once per timer run from 1 toward the owner's startTime, emitting each count to the
 * subscriber, then cancels the shared timer and completes.
 */
package com.renladex.bike.rx;

import com.edog.ELibrary;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;

class TimerObservable$1$1 extends TimerTask
{
    private int sec = 0;
    final Subscriber subscriber;
    final Timer timer;
    final TimerObservable$1 owner;

    static
    {
        ELibrary.getLibrary().i1("MjI0");
    }

    public void run()
    {
        // Because startTime is a double, a value of 3.5 emits 1, 2, 3 and 4 (3 < 3.5 still
        // passes), and the fifth run completes. A value of 3 emits 1, 2, 3 and completes on the
        // fourth run.
        if (sec < owner.startTime)
        {
            sec = sec + 1;
            subscriber.onNext(Integer.valueOf(sec));
            return;
        } else
        {
            // cancel stops further runs of this timer, and purge drops the cancelled task from its
            // queue.
            timer.cancel();
            timer.purge();
            subscriber.onCompleted();
            return;
        }
    }

    TimerObservable$1$1(TimerObservable$1 owner, Subscriber subscriber, Timer timer)
    {
        this.owner = owner;
        this.subscriber = subscriber;
        this.timer = timer;
    }
}
