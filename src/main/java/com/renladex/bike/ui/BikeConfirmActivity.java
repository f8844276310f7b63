/*
 * Shows the confirmation screen for starting a bike rental under a billing rule, then either
 * passes the billing code on to an unlock screen or posts a pending order. onCreate reads the bike
 * code, billing code, unlock flag and request code from the launching intent and fills in the rule
 * name and unlock time. The stored request code decides which path the confirm button takes.
 * refresh runs on every resume and on each UserInfoUpdatedEvent; it recomputes the price and the
 * balance, and offers a recharge link when the balance falls short. The navigation bar button and
 * the link in the checkbox text both open the rules page through MyURLSpan.
 */
package com.renladex.bike.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.ui.bluetooth.BluetoothShakeActivity;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;
import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.SpanableUtil;
import com.renladex.bike.util.TimeUtil;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;

import rx.functions.Action1;

public class BikeConfirmActivity extends UserInfoBaseActivity {
    private static final String REQUESTCODE = "REQUESTCODE";
    private static final String BIKECODE = "BIKECODE";
    /**
     * Public because the same key carries the billing code on to BluetoothShakeActivity and
     * GetBikeCodeActivity.
     */
    public static final String CREATEORDER = "CREATEORDER";
    private static final String SHOULDUNLOCK = "SHOULDUNLOCK";

    /**
     * Compared with requestCode in the confirm click handler; any other value, including the -1
     * default, posts the order here instead.
     */
    public static int REQUESTCODE_SCAN = 1;
    public static int REQUESTCODE_BLUETOOTH = 2;

    @BindView(R.id.tv_rent_explain)
    TextView tvDailyRentIntro;
    @BindView(R.id.laindou_balance)
    TextView tvBalance;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.cb_has_read_rule)
    CheckBox hasReadRules;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_bikecode)
    TextView tvBikeCode;
    @BindView(R.id.tv_wallet_balance)
    TextView tvWalletBalance;
    @BindView(R.id.tv_package_time_type)
    TextView tvPackageTimeType;
    @BindView(R.id.tv_unloked_time)
    TextView tvUnlockTime;

    String bikeCode;

    /**
     * Credit amount minus overdraft, recomputed by each refresh and compared with the price to
     * decide whether to show the recharge link.
     */
    private double balance;

    /**
     * Read from the REQUESTCODE extra; it is -1 when the screen was opened through launchForm,
     * which sets no such extra.
     */
    private int requestCode;
    /**
     * Billing code sent on with the order or handed to the unlock screens; it falls back to the
     * current rule's code when the intent has none.
     */
    String createOrderBillinCode;

    /**
     * Starts without a result, a billing code or a request code, so confirming posts the order and
     * the current billing rule is used.
     */
    public static void launchForm(Context context, String bikeCode) {
        Intent intent = new Intent(context, BikeConfirmActivity.class);
        intent.putExtra(BIKECODE, bikeCode);
        context.startActivity(intent);
    }

    /**
     * Same as the five-argument overload, with the unlock flag false.
     */
    public static void launchFormForResult(Activity activity, String bikeCode, String billingCode, int requestCode) {
        launchFormForResult(activity, bikeCode, billingCode, false, requestCode);
    }

    /**
     * The request code goes both into the intent, where the screen branches on it, and to
     * startActivityForResult; only the order path calls setResult(RESULT_OK), and the unlock paths
     * finish without setting a result.
     */
    public static void launchFormForResult(Activity activity, String bikeCode, String billingCode, boolean shouldUnlock, int requestCode) {
        Intent intent = new Intent(activity, BikeConfirmActivity.class);
        intent.putExtra(BIKECODE, bikeCode);
        intent.putExtra(CREATEORDER, billingCode);
        intent.putExtra(SHOULDUNLOCK, shouldUnlock);
        intent.putExtra(REQUESTCODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_confirm);
        // Fills the @BindView fields; every view access below depends on it running first.
        ButterKnife.bind(this, this);

        navigationBar.setTitleText(R.string.P1_6_S1_1);
        navigationBar.addRightView(getString(R.string.P1_6_S1_2), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules page that the 《用车规则》 link below opens.
                new MyURLSpan("1111").onClick(v);
            }
        }).setTextColor(getResources().getColor(R.color.yellow_2));

        tvDailyRentIntro.setText(Html.fromHtml(getString(R.string.P1_6_S1_8)));

        hasReadRules.setText(Html.fromHtml(getString(R.string.P1_6_S1_9)));

        // The -1 default matches neither REQUESTCODE_SCAN nor REQUESTCODE_BLUETOOTH.
        requestCode = getIntent().getIntExtra(REQUESTCODE, -1);
        bikeCode = getIntent().getStringExtra(BIKECODE);

        // With no bike code, the whole row holding the code is hidden rather than left showing an
        // empty value.
        if (!TextUtils.isEmpty(bikeCode)) {
            tvBikeCode.setText(bikeCode);
        } else {
            ((View) tvBikeCode.getParent()).setVisibility(View.GONE);
        }

        // 创建订单的billingCode; launchForm gives none: the rule in use, whose price the screen shows
        createOrderBillinCode = getIntent().hasExtra(CREATEORDER) ? getIntent().getStringExtra(CREATEORDER)
                : BikeManager.getInstance().getCurRentalBillingRules().code;
        // Looks up the rule with this code in MainActivity's rule list and shows its name; the
        // same lookup supplies unitLength for the unlock time below.
        tvPackageTimeType.setText(RentalBillingRules.getRentalBillingRule(MainActivity.getInstance().getRentaBillingRules().items, createOrderBillinCode).name);

        // The unlock flag sets both the button label and the title, replacing the title set above.
        if (getIntent().getBooleanExtra(SHOULDUNLOCK, false)) {
            btn_confirm.setText(R.string.P1_6_S1_14);
            navigationBar.setTitleText(R.string.P1_6_S4_1);
        } else {
            btn_confirm.setText(R.string.P1_6_S1_10);
            navigationBar.setTitleText(R.string.package_subscribe_confirm);
        }

        // 有解锁时间
        tvUnlockTime.setText(String.format(getString(R.string.unlock_after_hours), TimeUtil.getHour(RentalBillingRules.getRentalBillingRule(MainActivity.getInstance().getRentaBillingRules().items, createOrderBillinCode).unitLength)));

        RxView.clicks(btn_confirm).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Both unlock paths pass the billing code on and finish this screen, so the next
                // screen takes over the order.
                if (requestCode == REQUESTCODE_BLUETOOTH) {
                    Intent intent = new Intent(BikeConfirmActivity.this, BluetoothShakeActivity.class);
                    intent.putExtra(CREATEORDER, createOrderBillinCode);
                    startActivity(intent);
                    finish();
                } else if (requestCode == REQUESTCODE_SCAN) {
                    Intent intent = new Intent(getContext(), GetBikeCodeActivity.class);
                    intent.putExtra("bike_code_purpose", 1);
                    intent.putExtra(CREATEORDER, createOrderBillinCode);
                    startActivity(intent);
                    finish();
                } else {
                    subscribe();
                }
            }
        });

        // Makes the rules link inside the checkbox text clickable, coloured purple, opening the
        // same page as the navigation bar button.
        SpanableUtil.addHrefClick(hasReadRules, getResources().getColor(R.color.purple_4), new MyURLSpan("1111"));

    }

    /**
     * Clickable span that opens its stored URL in WebViewActivity.
     */
    static private class MyURLSpan extends ClickableSpan {
        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        /**
         * The colour comes from the span set beside it; the link is not underlined.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            WebViewActivity.launchFrom(widget.getContext(), WebViewIntentExtras.newInstance(mUrl, false));
        }
    }


    /**
     * Builds an order in Pending status from the bike code and the chosen billing code, then posts
     * it behind a loading dialog. Success dismisses the dialog, returns RESULT_OK and closes the
     * screen. Failure only dismisses the dialog and passes the error to ErrorCodeAction, so the
     * screen stays open.
     */
    private void subscribe() {
        Order order = new Order();
        order.bikeCode = bikeCode;
        order.status = OrderStatus.Pending;
        order.billingCode = createOrderBillinCode;

        showLoadingDialog(getContext());
        ApiClient.requestPostOrder(this, order).subscribe(new Action1<PutAndPostOrderResponse>() {
                                                              @Override
                                                              public void call(PutAndPostOrderResponse response) {
                                                                  dismisLoading();
                                                                  setResult(RESULT_OK);
                                                                  finish();
                                                              }
                                                          },
                new ErrorCodeAction(getContext()) {
                    @Override
                    public void call(Throwable throwable, boolean toast) {
                        dismisLoading();
                        super.call(throwable, toast);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        // Season-ticket users pay 0; everyone else pays the unit price of the current rule from
        // BikeManager.
        double needPrice = BikeManager.getInstance().isSeasonTickUser() ? 0 : BikeManager.getInstance().getCurRentalBillingRules().unitPrice;

        // A zero price, as for a season-ticket holder, adds the season-ticket icon before the
        // price text.
        if (needPrice <= 0) {
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confirm_season_ticks_icon, 0, 0, 0);
        }
        tvPrice.setText(GoBikeHtml.fromHtml(getContext(), R.string.daily_confirm_need_price, NumericUtil.doubleRemovedTrailZero(needPrice)));

        // 余额 对于恋豆
        balance = NumericUtil.parseDoubleFromString(MainApplication.getApplication().getUserInfo().creditAmount, 0) - NumericUtil.parseDoubleFromString(MainApplication.getApplication().getUserInfo().overdraft, 0);

        tvBalance.setText(getResources().getString(R.string.daily_confirm_liandou, NumericUtil.doubleRemovedTrailZero(balance)));

        // Keeps the confirm button enabled only while the rules checkbox is checked.
        RxCompoundButton.checkedChanges(hasReadRules).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                btn_confirm.setEnabled(aBoolean);
            }
        });

        // Checks the box on each refresh, which through the subscription above enables the button.
        RxCompoundButton.checked(hasReadRules).call(true);

        // 如果余额不够。转钱包充值流程
        if (needPrice > balance) {
            // For example, a price of 2 against a balance of 1.5 appends a red link that opens the
            // recharge screen.
            SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.P1_6_S1_4));
            ssb.append(Html.fromHtml(getString(R.string.P1_6_S2_1)));
            tvWalletBalance.setText(ssb);
            SpanableUtil.addHrefClick(tvWalletBalance, getResources().getColor(R.color.text_red), new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    LiandouRechargeActivity.launchFrom(getContext());
                }
            });
        } else {
            // Replaces any recharge link left from an earlier refresh with the plain text.
            tvWalletBalance.setText(getString(R.string.P1_6_S1_4));
        }
    }

    /**
     * Redraws the price and balance when user info changes, for instance after a recharge.
     */
    @Override
    public void onEvent(UserInfoUpdatedEvent event) {
        refresh();
    }
}
