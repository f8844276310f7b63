/*
 * Screen for paying a parking fine. onCreate disables the pay button and loads app settings;
 * AppSettingsAction then fills the views and registers for pay-method changes, which enable the
 * button once a method is selected. Each pay click goes through PayRequestFunc to the server and,
 * on a paid bill, to ResponseAction's success dialog.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.weight.PayView;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;

public class PortagePayActivity extends BaseUiActivity implements PayView.OnPayItemSelectChanaged {
   @BindView(R.id.btn_bottom)
   TextView btnBottom;
   @BindView(R.id.tv_amount)
   TextView tvAmount;
   @BindView(R.id.tv_recharge_tips)
   TextView tvRechargeTips;
   @BindView(R.id.payview)
   PayView payview;
   @BindView(R.id.tvPhoneNumber)
   TextView tvPhoneNumber;

   static {
      ELibrary.getLibrary().i1("NDIy");
   }

   public static void launchFrom(Context context) {
      Intent intent = new Intent(context, PortagePayActivity.class);
      context.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getNavigationBar().setTitleText(R.string.no_bike_station_pay_portage);
      setContentView(R.layout.activity_portage_pay);
      // Disabled until a pay method is chosen, so no request goes out without one;
      // onSelectChanaged is what turns it back on.
      btnBottom.setEnabled(false);
      RxView.clicks(tvPhoneNumber).subscribe(CallServiceTelAction.lambdaFactory$(this));
      // One subscription for the whole screen: PayRequestFunc turns a failed payment into an empty
      // result, so a failure does not end this click stream and later clicks still pay.
      RxView.clicks(btnBottom).flatMap(new PayRequestFunc(this)).subscribe(new ResponseAction(this));
      refresh();
   }

   private void refresh() {
      AppSettings.getInstance().requetAppSettings()
              .subscribe(new AppSettingsAction(this), new LaunchMainErrorAction(this, getContext()));
   }

   static void callServiceTel(PortagePayActivity activity, Void unused) {
      Util.callServiceTel(activity);
   }

   void initPayWay() {
      payview.setOnPayItemSelectChanaged(this);
   }

   @Override
   public void onSelectChanaged() {
      btnBottom.setEnabled(payview.getMethod() != null);
   }

   /**
    * The currency format, then the amount at twice its size: "¥" and "5" give "¥5".
    */
   SpannableStringBuilder getFormattedText(CharSequence format, CharSequence portage) {
      SpannableStringBuilder builder = new SpannableStringBuilder(format);
      int start = builder.length();
      builder.append(portage);
      // With format "¥", start is 1 and appending "5" makes the span cover index 1 to 2, the
      // amount only; exclusive ends keep text added later outside it.
      builder.setSpan(new RelativeSizeSpan(2f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return builder;
   }
}
