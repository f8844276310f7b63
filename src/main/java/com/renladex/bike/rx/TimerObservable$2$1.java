package com.renladex.bike.rx;

import com.edog.ELibrary;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;

/**
 * Task ticked once a second by TimerObservable$2 for one subscriber; it keeps that subscriber and
 * its Timer.
 */
class TimerObservable$2$1 extends TimerTask
{
    final Subscriber subscriber;
    final Timer timer;
    final TimerObservable$2 owner;

    static
    {
        ELibrary.getLibrary().i1("MjI2");
    }

    /**
     * Emits the whole seconds passed since startTime (a time in milliseconds); once the subscriber
     * has unsubscribed the timer stops instead.
     */
    public void run()
    {
        if (subscriber.isUnsubscribed())
        {
            timer.cancel();
            timer.purge();
            return;
        }
        subscriber.onNext(Integer.valueOf((int) ((TimerObservable.getSystemTime() - owner.startTime) / 1000L)));
    }

    TimerObservable$2$1(TimerObservable$2 owner, Subscriber subscriber, Timer timer)
    {
        this.owner = owner;
        this.subscriber = subscriber;
        this.timer = timer;
    }
}
