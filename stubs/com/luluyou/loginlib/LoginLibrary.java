// Stand-in for the sign-in library com.luluyou.loginlib: keeps the member's session and opens the sign-in screen.
//
// Sign-in against the system server (SDKApiClient.BASE_SYSTEM_URL, system property bike.system.url):
//   POST BASE_SYSTEM_URL + "/Sessions"   body {"mobile":"13800000000"}   (Content-Type application/json)
//   200 -> {"data":{"sessionId":"...","memberId":N}}
//   non-2xx -> {"code":N,"message":"..."} (the message is shown to the member)
// The session is kept in SharedPreferences "loginlib_session"; after a sign-in SignedInEvent is posted on
// SDKEventBus, after a sign-out (an HTTP 401 answer to any ApiRequest while signed in) SignedOutEvent.
// The sign-in screen is com.luluyou.loginlib.ui.SignInActivity (declared in the app manifest).
package com.luluyou.loginlib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.karumi.dexter.Dexter;
import com.luluyou.loginlib.event.SDKEventBus;
import com.luluyou.loginlib.event.SignedInEvent;
import com.luluyou.loginlib.event.SignedOutEvent;
import com.luluyou.loginlib.model.enums.MemberCredentialKind;
import com.luluyou.loginlib.model.response.SignInResponse;
import com.luluyou.loginlib.ui.SignInActivity;

public class LoginLibrary {
    private static final String PREFS = "loginlib_session";
    private static final String KEY_SESSION_ID = "sessionId";
    private static final LoginLibrary INSTANCE = new LoginLibrary();

    /** The application's name as the servers know it: its package name. */
    public String sApplication;
    private Context context;
    private MemberCredentialKind credentialKind;

    public static LoginLibrary getInstance() {
        return INSTANCE;
    }

    public void init(Context context, MemberCredentialKind credentialKind) {
        this.context = context.getApplicationContext();
        this.credentialKind = credentialKind;
        this.sApplication = this.context.getPackageName();
        Dexter.initialize(this.context);
    }

    public Context getContext() {
        return context;
    }

    public MemberCredentialKind getCredentialKind() {
        return credentialKind;
    }

    public boolean isUserSignedIn() {
        return getSessionId().length() > 0;
    }

    /** The current session id, "" when no member is signed in. */
    public String getSessionId() {
        return context == null ? "" : prefs().getString(KEY_SESSION_ID, "");
    }

    public void goSignIn() {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onSignedIn(SignInResponse.SignInResponseData data) {
        prefs().edit().putString(KEY_SESSION_ID, data.sessionId).apply();
        SDKEventBus.getDefault().post(new SignedInEvent(data));
    }

    public void signOut(boolean passive) {
        prefs().edit().clear().apply();
        SDKEventBus.getDefault().post(new SignedOutEvent(passive));
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
