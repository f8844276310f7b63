// Stand-in for Bugly (crash reporting): nothing is collected or uploaded, so the settings the app gives it
// have no effect.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            return this;
        }
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void initCrashReport(Context context, String crashReportAppID, boolean isDebug, UserStrategy userStrategy) {
    }
}
