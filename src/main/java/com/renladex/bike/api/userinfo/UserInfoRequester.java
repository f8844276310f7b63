package com.renladex.bike.api.userinfo;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.edog.ELibrary;

import rx.Observable;

@SuppressWarnings("unused")
public class UserInfoRequester {
    private static final String LOG_TAG = "UserInfoRequester";
    /**
     * Static, so every caller in the process shares this one flag.
     */
    private static boolean is_refreshing = false;

    // class init hook into ELibrary
    static {
        ELibrary.getLibrary().i1("MTI2");
    }

    public static Observable<UserInfoResponse> refreshUserInfoObservable() {
        return null;
    }

    public static Observable<UserInfoResponse> refreshUserInfo(final boolean show_loading, final BaseUiActivity activity) {
        return null;
    }

    public static void refreshUserInfo() {
    }
}
