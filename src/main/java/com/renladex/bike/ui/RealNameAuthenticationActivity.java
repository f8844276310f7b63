/*
 * Sends the member's real name and ID card number as a user-info update, then refreshes the user
 * info and closes. On failure the error goes to ErrorCodeAction and the screen stays open with the
 * typed values, so the member can try again.
 */
package com.renladex.bike.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.model.request.PutUserInfo;
import com.renladex.bike.rx.ErrorCodeAction;
import com.luluyou.loginlib.util.DialogUtil;

/**
 * Real-name verification: the member's real name and ID card number go to the member record;
 * on success the user info is refreshed and the screen closes.
 */
public class RealNameAuthenticationActivity extends BaseUiActivity {

    private EditText etRealName;
    private EditText etIdCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        navigationBar.setTitleText(R.string.title_real_name_authentication);
        etRealName = (EditText) findViewById(R.id.et_real_name);
        etIdCardNo = (EditText) findViewById(R.id.et_id_card_no);
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Only realName and idCardNo are set on this PutUserInfo.
        PutUserInfo putUserInfo = new PutUserInfo();
        // Both values are trimmed, so input of spaces alone counts as empty.
        putUserInfo.realName = etRealName.getText().toString().trim();
        putUserInfo.idCardNo = etIdCardNo.getText().toString().trim();
        // If either field is empty, submit ends here silently: no request, no loading dialog and
        // no message.
        if (TextUtils.isEmpty(putUserInfo.realName) || TextUtils.isEmpty(putUserInfo.idCardNo)) {
            return;
        }
        DialogUtil.showLoadingDialog(this);
        ApiClient.modifyUserInfo(putUserInfo).subscribe(response -> {
            DialogUtil.dismisLoading();
            UserInfoRequester.refreshUserInfo();
            finish();
        }, throwable -> {
            DialogUtil.dismisLoading();
            new ErrorCodeAction(this).call(throwable);
        });
    }
}
