/*
 * Static help screen for charging a phone: it sets the title and fills two tip text views with
 * string resources rendered as HTML through GoBikeHtml. Only these two views are bound; the rest
 * of the screen comes from the layout.
 */
package com.renladex.bike.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.html.GoBikeHtml;
import com.edog.ELibrary;

public class BatteryChargingForMobileActivity extends BaseUiActivity {
    static {ELibrary.getLibrary().i1("MjUz");}

    @BindView(R.id.tv_tip4) TextView tvTip4;
    @BindView(R.id.tv_tip5) TextView tvTip5;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_charging_for_mobile);
        navigationBar.setTitleText(R.string.title_charge_my_phone);
        tvTip4.setText(GoBikeHtml.fromHtml(this, R.string.charge_my_phone_tip4));
        tvTip5.setText(GoBikeHtml.fromHtml(this, R.string.charge_my_phone_tip5));
    }

}
