// Stand-in for the sign-in library com.luluyou.loginlib: POST BASE_SYSTEM_URL + "/Sessions" with {"mobile":"..."},
// answered with SignInResponse {"data":{"sessionId":"...","memberId":N}}.
package com.luluyou.loginlib.api.request;

import com.luluyou.loginlib.api.SDKApiClient;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.request.RequestModel;
import com.luluyou.loginlib.model.response.SignInResponse;

public class SignInRequest extends ApiRequest<SignInResponse> {

    public SignInRequest(Object tag, String mobile, ApiCallback<SignInResponse> callback) {
        super(Method.POST, SDKApiClient.getBaseSystemUrl("/Sessions"), tag, new Body(mobile), SignInResponse.class, callback);
    }

    static class Body implements RequestModel {
        String mobile;

        Body(String mobile) {
            this.mobile = mobile;
        }
    }
}
