// Stand-in for the sign-in library com.luluyou.loginlib: posted on SDKEventBus after a member signed in.
package com.luluyou.loginlib.event;

import com.luluyou.loginlib.model.response.SignInResponse;

public class SignedInEvent {
    public final SignInResponse.SignInResponseData signInResponseData;

    public SignedInEvent(SignInResponse.SignInResponseData signInResponseData) {
        this.signInResponseData = signInResponseData;
    }
}
