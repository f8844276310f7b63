// Stand-in for the sign-in library com.luluyou.loginlib: sign-in answer, {"data":{"sessionId":"...","memberId":N}}.
package com.luluyou.loginlib.model.response;

import android.text.TextUtils;

public class SignInResponse extends ResponseModel {
    public SignInResponseData data;

    public static class SignInResponseData {
        public String sessionId;
        public long memberId;

        public long getMemberId() {
            return memberId;
        }

        public boolean isUserSignedIn() {
            return !TextUtils.isEmpty(sessionId);
        }
    }
}
