package com.renladex.bike.ui;

import com.renladex.bike.ui.user.wallet.CashDepositRechargeActivity;

/**
 * The home screen's "no deposit" payment: the cash deposit screen under the name the home screen
 * starts it by.
 */
public class PayCashDepositForBTOnlyActivity extends CashDepositRechargeActivity {
}
