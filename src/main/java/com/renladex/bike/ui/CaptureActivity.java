package com.renladex.bike.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;

/**
 * Reads a bike's QR code (typed in where no camera picture can be decoded) and hands it back to
 * the screen that started it, under "qrCode", with RESULT_OK.
 */
public class CaptureActivity extends BaseUiActivity {

    /**
     * Set by CameraActivity just before it starts this screen for a result.
     */
    private static boolean isChild = false;

    public static void setChild(boolean child) {
        isChild = child;
    }

    private EditText etQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        navigationBar.setTitleText(R.string.title_capture);
        etQrCode = (EditText) findViewById(R.id.et_qr_code);
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> onCodeRead(etQrCode.getText().toString().trim()));
    }

    private void onCodeRead(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("qrCode", qrCode);
        setResult(RESULT_OK, data);
        // The flag holds for one start only.
        isChild = false;
        finish();
    }
}
