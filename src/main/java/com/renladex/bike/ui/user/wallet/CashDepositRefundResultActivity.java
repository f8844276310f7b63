/*
 * Shows the outcome of a cash deposit refund. launchFrom copies the server message and amounts
 * from a PostRefundResponse into the intent, and onCreate reads them back to fill in the amount,
 * the currency mark and an optional message. The account details link and the bottom button both
 * close this screen; the account details link also opens AccountDetailsActivity.
 */
package com.renladex.bike.ui.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.PostRefundResponse;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.util.NumericUtil;

public class CashDepositRefundResultActivity extends BaseUiActivity {

  /**
   * These intent extra keys are written by launchFrom and read by onCreate, so both sides must use
   * the same strings.
   */
  private static final String INTENT_KEY_REFUND_EXTRA_INFO = "refund_extra_info";
  private static final String INTENT_KEY_REFUND_AMOUNT = "refund_amount";
  private static final String INTENT_KEY_REFUND_ACTUAL_AMOUNT = "refund_actual_amount";


  @BindView(R.id.tv_money_flag)
  TextView tvMoneyFlag;
  @BindView(R.id.tv_amount)
  TextView tvAmount;
  @BindView(R.id.tv_extra_info)
  TextView tvExtraInfo;

  /**
   * Expects response.data to be present, since both amounts are read from it without a check.
   */
  public static void launchFrom(Context context, PostRefundResponse response) {
    Intent intent = new Intent(context, CashDepositRefundResultActivity.class);
    intent.putExtra(INTENT_KEY_REFUND_EXTRA_INFO, response.message);
    intent.putExtra(INTENT_KEY_REFUND_AMOUNT, response.data.amount);
    intent.putExtra(INTENT_KEY_REFUND_ACTUAL_AMOUNT, response.data.actualAmount);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getNavigationBar().setTitleText(R.string.title_cash_deposit_refund_result);
    setContentView(R.layout.activity_cash_deposit_refund_result);
    ButterKnife.bind(this);
    // The currency mark comes from the app-wide settings, not from the refund response.
    tvMoneyFlag.setText(AppSettings.getInstance().getAppSettings().currency.customFormatting);
    tvAmount.setText(NumericUtil.doubleRemovedTrailZero(
        getIntent().getStringExtra(INTENT_KEY_REFUND_ACTUAL_AMOUNT)));

    String extraInfo = getIntent().getStringExtra(INTENT_KEY_REFUND_EXTRA_INFO);
    // An empty or missing server message hides the line entirely instead of showing a blank row.
    if (TextUtils.isEmpty(extraInfo)) {
      tvExtraInfo.setVisibility(View.GONE);
    } else {
      tvExtraInfo.setVisibility(View.VISIBLE);
      tvExtraInfo.setText(extraInfo);
    }
  }

  @OnClick(R.id.view_account_details)
  public void onClickAccountDetails(View view) {
    // finish runs before the launch, so pressing back from the account details does not return to
    // this result screen.
    finish();
    AccountDetailsActivity.launchFrom(getContext());
  }

  @OnClick(R.id.btn_bottom)
  public void onClickConfirm(View view) {
    finish();
  }
}
