/*
 * Turns a byte count given at construction into a short size label, computed once and read back
 * through getMsg.
 */
package com.renladex.bike.event;

import com.edog.ELibrary;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CleanCache {
    static {
        ELibrary.getLibrary().i1("MTM2");
    }

    /**
     * Most decimals kept after rounding: 4.76837... becomes 4.768.
     */
    private static final int SCALE = 3;
    private String msg;

    public CleanCache(long cacheSize) {
        msg = getFormatSize(cacheSize);
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 1536 bytes give "1.5KB": the largest unit that leaves at least 1, at most SCALE decimals.
     */
    private String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // 5,000,000 bytes divides twice to 4.76837... and gives "4.768MB"; 1000 bytes stays below
        // 1024, and toPlainString prints "1000B" where the stripped value would otherwise print as
        // 1E+3; sizes of 1024 TB or more stay in TB.
        return new BigDecimal(size).setScale(SCALE, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
