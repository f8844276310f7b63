/*
 * Key-value persistence on SnappyDB in which every call opens the named database, does one read,
 * write or delete, and closes it again. A SnappydbException is logged and the database is closed
 * before the method returns. Failures surface as false for saves, null for reads, and nothing at
 * all for deletes. Cached user info sits under a key equal to its database name.
 */
package com.renladex.bike.util;

import android.support.annotation.Nullable;
import android.util.Log;

import com.renladex.bike.MainApplication;
import com.renladex.bike.model.response.UserInfo;
import com.luluyou.loginlib.util.DebugLog;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

public class SnappyDBUtil {
    public static final String DATABASE_NAME_LOCATION = "LOCATION";
    public static final String DATABASE_NAME_USER_INFO = "User_Info";
    public static final String DATABASE_NAME_ADS = "Ads";
    public static final String DATABASE_NAME_API_CACHE = "Api_Cache";
    public static final String KEY_NAME_TIP_OFF = "tip_off";
    public static final String KEY_NAME_FAILURE_CATEGORY = "failure_category";

    /**
     * Returns true only when the open, put and close calls all succeed.
     */
    public static boolean saveObject(String keyAdName, Object object, String databaseName) {
        boolean result = false;
        DB snappydbDB = null;
        try {
            snappydbDB = DBFactory.open(MainApplication.getApplication(), databaseName);
            snappydbDB.put(keyAdName, object);
            snappydbDB.close();
            result = true;
        } catch (SnappydbException e) {
            DebugLog.d(Log.getStackTraceString(e));
            // A failed put leaves the database open, so it is closed here.
            closeDB(snappydbDB);
        }
        return result;
    }

    /**
     * Same flow as saveObject, for an array value.
     */
    public static boolean saveObjectArray(String keyAdName, Object[] object, String databaseName) {
        boolean result = false;
        DB snappydbDB = null;
        try {
            snappydbDB = DBFactory.open(MainApplication.getApplication(), databaseName);
            snappydbDB.put(keyAdName, object);
            snappydbDB.close();
            result = true;
        } catch (SnappydbException e) {
            DebugLog.d(Log.getStackTraceString(e));
            closeDB(snappydbDB);
        }
        return result;
    }

    @Nullable
    public static <T> T getObject(String keyAdName, Class<T> c, String databaseName) {
        T result = null;
        DB db = null;
        try {
            db = DBFactory.open(MainApplication.getApplication(), databaseName);
            result = db.getObject(keyAdName, c);
            db.close();
        } catch (SnappydbException e) {
            DebugLog.d(Log.getStackTraceString(e));
            closeDB(db);
        }
        return result;
    }

    @Nullable
    public static  <T> T[] getObjectArray(String keyAdName, Class<T> c, String databaseName) {

        T[] result = null;
        DB db = null;
        try {
            db = DBFactory.open(MainApplication.getApplication(), databaseName);
            result = db.getObjectArray(keyAdName, c);
            db.close();
        } catch (SnappydbException e) {
            DebugLog.d(Log.getStackTraceString(e));
            closeDB(db);
        }
        return result;
    }

    /**
     * Failures are only logged; callers get no signal.
     */
    public static void delObject(String keyAdName, String databaseName) {
        DB snappydbDB = null;
        try {
            snappydbDB = DBFactory.open(MainApplication.getApplication(), databaseName);
            snappydbDB.del(keyAdName);
            snappydbDB.close();
        } catch (SnappydbException e) {
            DebugLog.d(Log.getStackTraceString(e));
            closeDB(snappydbDB);
        }
    }
    /**
     * Closes only a database that was opened and is still open. An error during this close is
     * logged as a warning and not rethrown.
     */
    private static void closeDB(DB db){
        try {
            if(db != null && db.isOpen()){
                db.close();
            }
        } catch (SnappydbException e1) {
            DebugLog.w(Log.getStackTraceString(e1));
        }
    }

    /**
     * Returns null when nothing is cached or the read fails.
     */
    public static UserInfo getUserInfoFromCache() {
        return getObject(SnappyDBUtil.DATABASE_NAME_USER_INFO, UserInfo.class, SnappyDBUtil.DATABASE_NAME_USER_INFO);
    }

    public static boolean saveUserInfoToCache(UserInfo userInfo) {
        return saveObject(DATABASE_NAME_USER_INFO, userInfo, DATABASE_NAME_USER_INFO);
    }

    public static void clearCachedUserInfo() {
        delObject(DATABASE_NAME_USER_INFO, DATABASE_NAME_USER_INFO);
    }
}
