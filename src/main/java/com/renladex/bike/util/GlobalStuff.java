package com.renladex.bike.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 进程内共用的东西.
 */
public class GlobalStuff {

    private static final AtomicInteger sFreshInt = new AtomicInteger(1);

    /**
     * @return 进程内不重复的正整数, 用作 requestCode (在 16 位以内, 可用于 Fragment/Activity 的 startActivityForResult)
     */
    public static int getFreshInt() {
        return sFreshInt.getAndIncrement() & 0xffff;
    }
}
