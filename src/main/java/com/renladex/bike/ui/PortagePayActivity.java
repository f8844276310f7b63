package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.ui.weight.PayView;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;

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

   /**
    * Starts the screen with no extras. Pass an Activity context, because no FLAG_ACTIVITY_NEW_TASK
    * is added.
    */
   public static void launchFrom(Context context) {
      Intent intent = new Intent(context, PortagePayActivity.class);
      context.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {

   }

   private void refresh() {

   }

   /**
    * Takes an unused Void so it matches a signal that carries no value.
    */
   static void callServiceTel(PortagePayActivity activity, Void unused) {
      Util.callServiceTel(activity);
   }

   private void initPayWay() {

   }

   @Override
   public void onSelectChanaged() {

   }

   private SpannableStringBuilder getFormattedText(CharSequence format, CharSequence portage) {

       return null;
   }
}
