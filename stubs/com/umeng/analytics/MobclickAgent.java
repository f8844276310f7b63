// Stand-in for Umeng analytics: nothing is recorded or sent anywhere, so the configuration and the
// profile calls have no effect.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME
    }

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType scenarioType,
                                 boolean catchUncaughtExceptions) {
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig umAnalyticsConfig) {
    }

    public static void enableEncrypt(boolean enable) {
    }

    public static void setDebugMode(boolean enable) {
    }

    public static void onProfileSignIn(String id) {
    }

    public static void onProfileSignOff() {
    }
}
