package com.renladex.bike.api.userinfo;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.DebugLog;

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
        return refreshUserInfo(false, null);
    }

    /**
     * GET /me; the answer becomes the app's user info (cached and posted as UserInfoUpdatedEvent).
     * With show_loading the activity shows its loading dialog until the answer or the error.
     */
    public static Observable<UserInfoResponse> refreshUserInfo(final boolean show_loading, final BaseUiActivity activity) {
        return ApiClient.getUserInfo()
                .doOnSubscribe(() -> {
                    is_refreshing = true;
                    if (show_loading) {
                        activity.showLoadingDialog(activity);
                    }
                })
                .flatMap(new UserInfoRequester$4(show_loading))
                .doOnError(new UserInfoRequester$3(show_loading, activity))
                // After the answer, the error or an unsubscribe alike.
                .doOnUnsubscribe(() -> is_refreshing = false);
    }

    /**
     * Refreshes in the background; a refresh already under way is not started twice.
     */
    public static void refreshUserInfo() {
        if (is_refreshing) {
            return;
        }
        refreshUserInfo(false, null).subscribe(userInfoResponse -> DebugLog.d(LOG_TAG + " refreshed"),
                throwable -> DebugLog.w(LOG_TAG + " " + throwable.getMessage()));
    }
}
