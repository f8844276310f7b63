// Stand-in for JPush (push service): no push server is reached and no push ever arrives, so stopping,
// resuming and the settings have no effect. It keeps a registration id made once per install and the alias
// the app sets. Pushes reach the app as the broadcasts named by the ACTION_ and EXTRA_ constants.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_stand_in";

    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** Keeps the alias ("" removes it) and answers 0 (set) on the main thread. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        prefs(context).edit().putString("alias", alias).apply();
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
