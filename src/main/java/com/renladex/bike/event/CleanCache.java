package com.renladex.bike.event;

import com.edog.ELibrary;

public class CleanCache {
    static {
        // Runs once, when the class is first initialized, before any constructor or static method
        // of it runs.
        ELibrary.getLibrary().i1("MTM2");
    }

    private static final int SCALE = 3;
    private String msg;

    public CleanCache(long cacheSize) {
        // Formatted once here, with the long widened to double; msg is set nowhere else.
        msg = getFormatSize(cacheSize);
    }

    public String getMsg() {
        return null;
    }

    private String getFormatSize(double size) {
        return null;
    }
}
