package com.renladex.bike.util;

/**
 * 时间换算.
 */
public class TimeUtil {

    private static final int SECONDS_PER_HOUR = 3600;

    /**
     * @param seconds 秒数
     * @return 其中的整小时数, 如 7200 秒为 2, 5400 秒为 1
     */
    public static int getHour(int seconds) {
        return seconds / SECONDS_PER_HOUR;
    }
}
