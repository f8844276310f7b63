// Stand-in for Bugly (crash reporting): nothing is uploaded; it only keeps the settings the app gives it.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static class UserStrategy {
        private final Context context;
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
            return this;
        }
    }

    private static boolean developmentDevice;
    private static String appId;
    private static UserStrategy strategy;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void initCrashReport(Context context, String crashReportAppID, boolean isDebug, UserStrategy userStrategy) {
        appId = crashReportAppID;
        strategy = userStrategy;
    }
}
