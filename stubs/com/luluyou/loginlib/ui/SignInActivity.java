// Stand-in for the sign-in library com.luluyou.loginlib: the sign-in screen, built in code. The member types a
// mobile number; SignInRequest (POST BASE_SYSTEM_URL + "/Sessions") signs in, LoginLibrary keeps the session and
// posts SignedInEvent, and the screen closes.
package com.luluyou.loginlib.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.api.SDKApiClient;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.SignInRequest;
import com.luluyou.loginlib.model.enums.MemberCredentialKind;
import com.luluyou.loginlib.model.response.SignInResponse;
import com.luluyou.loginlib.ui.widget.NavigationBar;
import com.luluyou.loginlib.util.DimenUtil;
import com.luluyou.loginlib.util.ToastUtil;

import java.util.Map;

public class SignInActivity extends BaseActivity {
    private EditText mobileView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = DimenUtil.dpToPx(this, 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        NavigationBar bar = new NavigationBar(this);
        bar.setTitleText("登录");
        root.addView(bar);
        mobileView = new EditText(this);
        mobileView.setHint("手机号");
        if (LoginLibrary.getInstance().getCredentialKind() == MemberCredentialKind.Mobile) {
            mobileView.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, pad, 0);
        root.addView(mobileView, lp);
        Button signIn = new Button(this);
        signIn.setText("登录");
        signIn.setOnClickListener(v -> signIn());
        root.addView(signIn, lp);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        SDKApiClient.getInstance().cancelAll(this);
        super.onDestroy();
    }

    private void signIn() {
        String mobile = mobileView.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        showLoadingDialog(this);
        SDKApiClient.getInstance().performRequest(new SignInRequest(this, mobile, new ApiCallback<SignInResponse>() {
            @Override
            public void onSuccess(Map<String, String> headers, SignInResponse response) {
                if (response == null || response.data == null || !response.data.isUserSignedIn()) {
                    ToastUtil.showToast("登录失败");
                    return;
                }
                LoginLibrary.getInstance().onSignedIn(response.data);
                finish();
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String responseString) {
                ToastUtil.showToast("网络错误，请稍后再试");
            }

            @Override
            public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
                ToastUtil.showToast(TextUtils.isEmpty(message) ? "登录失败" : message);
            }

            @Override
            public void onFinish() {
                dismisLoading();
            }
        }));
    }
}
