package com.renladex.bike.ui.unlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.ui.BikeConfirmActivity;
import com.renladex.bike.ui.CameraActivity;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.util.GlobalStuff;
import com.luluyou.loginlib.util.ToastUtil;

/**
 * Gets a bike's code from the user, typed in or scanned from the bike's QR code. The extra
 * "bike_code_purpose" tells why (0 report a failure, 1 rent, 2 fallback from Bluetooth unlock);
 * "CREATEORDER" carries the billing code of a rent. A report gets the code back as the result
 * extra "bike_code"; a rent unlocks the bike by its code and ends with RESULT_OK once the server
 * has opened it.
 */
public class GetBikeCodeActivity extends BaseUiActivity {
  public static final String INTENT_KEY_BIKE_CODE = "bike_code";
  private static final int REQUEST_CODE_QR = GlobalStuff.getFreshInt();

  private EditText etBikeCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getNavigationBar().setTitleText(R.string.title_get_bike_code);
    setContentView(R.layout.activity_get_bike_code);
    etBikeCode = (EditText) findViewById(R.id.et_bike_code);
    findViewById(R.id.btn_confirm).setOnClickListener(v -> onCodeRead(etBikeCode.getText().toString().trim()));
    findViewById(R.id.btn_scan).setOnClickListener(
        v -> CameraActivity.lunchActivity(this, REQUEST_CODE_QR, new Intent(this, CameraActivity.class)));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_QR && resultCode == Activity.RESULT_OK) {
      onCodeRead(data.getBundleExtra("qr_bundle").getString("qrCode"));
    }
  }

  private void onCodeRead(String bikeCode) {
    if (TextUtils.isEmpty(bikeCode)) {
      ToastUtil.showToast(R.string.please_input_bikecode);
      return;
    }
    Intent result = new Intent().putExtra(INTENT_KEY_BIKE_CODE, bikeCode);
    if (getIntent().getIntExtra("bike_code_purpose", 0) == 0) {
      setResult(Activity.RESULT_OK, result);
      finish();
      return;
    }
    // Without a billing code from the confirm screen the home's chosen rule bills the ride.
    String billingCode = getIntent().getStringExtra(BikeConfirmActivity.CREATEORDER);
    BikeCommand command = new BikeCommand.Builder(BikeCommand.CommandCode.Unlock)
        .bikeCode(bikeCode)
        .billingCode(billingCode != null ? billingCode : BikeManager.getInstance().getCurRentalBillingRules().code)
        .build();
    showLoadingDialog(getContext());
    ApiClient.requestPostBikeCommand(command).subscribe(response -> {
      dismisLoading();
      setResult(Activity.RESULT_OK, result);
      finish();
    }, throwable -> {
      dismisLoading();
      new ErrorCodeAction(this).call(throwable);
    });
  }
}
