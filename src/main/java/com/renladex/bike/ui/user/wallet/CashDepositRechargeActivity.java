/*
 * Shows the deposit amount and currency text from the app settings, lets PayView pick a payment
 * method, and sends a Foregift deposit with that amount and method on pay. The pay button follows
 * PayView's selection through onSelectChanaged, so it stays disabled until a method is picked. A
 * successful response refreshes the user info and closes the screen; an unsuccessful one only
 * shows a toast and leaves the screen open for another try.
 */
package com.renladex.bike.ui.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.weight.PayView;
import com.renladex.bike.util.NumericUtil;
import com.luluyou.loginlib.util.ToastUtil;

/**
 * Pays the cash deposit (foregift) of the amount the app settings give, by the chosen payment
 * method. Pay is enabled once a method is chosen.
 */
public class CashDepositRechargeActivity extends BaseUiActivity implements PayView.OnPayItemSelectChanaged {

  private PayView payview;
  private TextView btnBottom;
  /**
   * The same string is shown on screen and sent in the deposit request.
   */
  private String amount;

  public static void launchFrom(Context context) {
    context.startActivity(new Intent(context, CashDepositRechargeActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getNavigationBar().setTitleText(R.string.title_cash_deposit_recharge);
    setContentView(R.layout.activity_cash_deposit_recharge);
    com.renladex.bike.model.response.AppSettings.Data settings = AppSettings.getInstance().getAppSettings();
    amount = NumericUtil.doubleRemovedTrailZero(settings.foregiftAmount);
    ((TextView) findViewById(R.id.tv_money_flag)).setText(settings.currency.customFormatting);
    ((TextView) findViewById(R.id.tv_amount)).setText(amount);
    payview = (PayView) findViewById(R.id.payview);
    // Registered before the manual onSelectChanaged call below, so later picks keep the button in
    // step.
    payview.setOnPayItemSelectChanaged(this);
    btnBottom = (TextView) findViewById(R.id.btn_bottom);
    btnBottom.setOnClickListener(v -> onClickPay());
    // No selection event fires at start, so this is called once by hand; with nothing chosen it
    // disables the button.
    onSelectChanaged();
  }

  private void onClickPay() {
    showLoadingDialog(getContext());
    ApiClient.requestRecharhe(this, Deposit.newInstance(Deposit.Kind.Foregift, amount, payview.getMethod()))
        .subscribe(rechargeResponse -> {
          dismisLoading();
          if (rechargeResponse.success) {
            ToastUtil.showToast(R.string.recharge_success);
            UserInfoRequester.refreshUserInfo();
            finish();
          } else {
            ToastUtil.showToast(R.string.recharge_failure);
          }
        }, throwable -> {
          dismisLoading();
          new ErrorCodeAction(getContext()).call(throwable);
        });
  }

  @Override
  public void onSelectChanaged() {
    // Enabled only with a method chosen, so getMethod is non-null when onClickPay builds the
    // request.
    btnBottom.setEnabled(payview.getMethod() != null);
  }
}
