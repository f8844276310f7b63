package com.renladex.bike.rx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/**
 * The ride timer: the whole seconds since its start time, once a second from subscription.
 */
public class TimerObservableTest {

    @Test
    public void surplusSecondsCountFromTheStartTime() {
        long startTime = TimerObservable.getSystemTime() - 5000;
        assertEquals(Arrays.asList(5, 6),
                TimerObservable.createSurplusSecObservable(startTime).take(2).toList().toBlocking().single());
    }
}
