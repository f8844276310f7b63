// Stand-in for Umeng analytics: nothing is sent anywhere; it only keeps the configuration and the
// signed-in profile id the app hands it.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME
    }

    public static class UMAnalyticsConfig {
        final Context context;
        final String appKey;
        final String channelId;
        final EScenarioType scenarioType;
        final boolean catchUncaughtExceptions;

        public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType scenarioType,
                                 boolean catchUncaughtExceptions) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
            this.scenarioType = scenarioType;
            this.catchUncaughtExceptions = catchUncaughtExceptions;
        }
    }

    private static UMAnalyticsConfig config;
    private static boolean encrypt;
    private static boolean debugMode;
    private static String profileId;

    public static void startWithConfigure(UMAnalyticsConfig umAnalyticsConfig) {
        config = umAnalyticsConfig;
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }
}
