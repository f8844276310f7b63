package com.renladex.bike.ui;

import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;

/**
 * The home screen's "liandou not enough" recharge: the Liandou recharge screen under the name the
 * home screen starts it by.
 */
public class ChargePostPaidActivity extends LiandouRechargeActivity {
}
