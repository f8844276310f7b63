package com.renladex.bike.ui.unlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.luluyou.loginlib.util.ToastUtil;

/**
 * Gets a bike's code from the user. The extra "bike_code_purpose" tells why (0 report a failure,
 * 1 rent, 2 fallback from Bluetooth unlock); "CREATEORDER" carries the billing code of a rent.
 * The code typed in goes back to the caller as the result extra "bike_code".
 */
public class GetBikeCodeActivity extends BaseUiActivity {
  public static final String INTENT_KEY_BIKE_CODE = "bike_code";

  private EditText etBikeCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getNavigationBar().setTitleText(R.string.title_get_bike_code);
    setContentView(R.layout.activity_get_bike_code);
    etBikeCode = (EditText) findViewById(R.id.et_bike_code);
    findViewById(R.id.btn_confirm).setOnClickListener(v -> onClickConfirm());
  }

  private void onClickConfirm() {
    String bikeCode = etBikeCode.getText().toString().trim();
    if (TextUtils.isEmpty(bikeCode)) {
      ToastUtil.showToast(R.string.please_input_bikecode);
      return;
    }
    setResult(Activity.RESULT_OK, new Intent().putExtra(INTENT_KEY_BIKE_CODE, bikeCode));
    finish();
  }
}
