/*
 * Exercises the wallet screens under Robolectric, from sign-in through payment, refund and account
 * details, checking both the views and the member's record from /me. Each test first signs in and
 * waits for the app settings through signInWithSettings, then builds the screen directly with the
 * intent its caller would use. choose taps a payment method by its text inside payview's first
 * child, and shown finds a view by its text. Payment answers come from the server unless a test
 * installs the PaidAlipay shadow through @Config, which reports the order paid and then returns a
 * success status.
 */
package com.renladex.bike.ui.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.ChargePostPaidActivity;
import com.renladex.bike.ui.PayCashDepositForBTOnlyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

/**
 * The wallet against the stand-in server: liandou recharge, post-paid charge, cash deposit, refund and
 * account details. The payment stand-ins answer not paid; PaidAlipay plays a paying Alipay.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void drainLooper() {
        // Runs whatever is left queued on the main looper after each test, so its callbacks do not
        // run during the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads three deposit cards and a zero balance, finds no refund entry before any deposit, and
     * checks that pay needs both a card and a method. It then sends a payment that ends in the
     * failure dialog and posts an owing user info to check the balance text.
     */
    @Test
    public void liandouRechargeNotPaidShowsFailure() throws Exception {
        signInWithSettings("13900160001");
        LiandouRechargeActivity activity = Robolectric.buildActivity(LiandouRechargeActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);
        TextView balance = activity.findViewById(R.id.liandou_amount);
        TextView pay = activity.findViewById(R.id.btn_bottom);
        TestSupport.idleUntil("the deposit cards", () -> grid.getCount() == 3);
        TestSupport.idleUntil("the balance", () -> "0连豆".equals(balance.getText().toString()));
        // No deposit paid: no refund offered.
        assertNull(shown(activity.getWindow().getDecorView(), "退押金"));
        // The adapter builds the card at position 1, which gives both the texts to check, joined
        // and trimmed, and a view to pass to performItemClick.
        View card = grid.getAdapter().getView(1, null, grid);
        assertEquals("送5连豆 55 连豆 售价¥50", TestSupport.texts(card).trim());

        // Pay needs a card and a method; tapping the chosen card again clears it.
        choose(activity, "支付宝");
        assertFalse(pay.isEnabled());
        // Each click on position 1 toggles it, chosen, then cleared, then chosen again, and the
        // pay button's enabled state follows, so the payment goes out with card 1 chosen.
        grid.performItemClick(card, 1, 1);
        assertTrue(pay.isEnabled());
        grid.performItemClick(card, 1, 1);
        assertFalse(pay.isEnabled());
        grid.performItemClick(card, 1, 1);
        pay.performClick();
        TestSupport.idleUntil("the failure dialog", () -> ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("充值失败"));

        // An overdraft shows as a negative balance.
        UserInfo owing = new UserInfo();
        owing.overdraft = "5";
        owing.creditAmount = "3";
        EventBus.getDefault().post(new UserInfoUpdatedEvent(owing));
        // With overdraft 5 and creditAmount 3, the balance reads -5, so in this case the shown
        // figure follows the overdraft alone.
        assertEquals("-5连豆", balance.getText().toString());
    }

    /**
     * With PaidAlipay in place of PayTask.payV2, paying for the card at position 2 succeeds; the
     * balance then refreshes to 120 and a success toast appears.
     */
    @Test
    @Config(shadows = PaidAlipay.class)
    public void chargePostPaidPaidShowsSuccessAndNewBalance() throws Exception {
        signInWithSettings("13900160002");
        // As the home screen's "liandou not enough" dialog starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargePostPaidActivity.class);
        // ChargePostPaidActivity is held through the LiandouRechargeActivity type, so it has the
        // grid, balance and pay views the test reads.
        LiandouRechargeActivity activity = Robolectric.buildActivity(ChargePostPaidActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);
        TextView balance = activity.findViewById(R.id.liandou_amount);
        TestSupport.idleUntil("the deposit cards", () -> grid.getCount() == 3);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        choose(activity, "支付宝");
        activity.findViewById(R.id.btn_bottom).performClick();

        TestSupport.idleUntil("the new balance", () -> "120连豆".equals(balance.getText().toString()));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The deposit screen shows 199 across two views, keeps pay disabled until a method is chosen,
     * and on an unpaid answer shows the failure toast and stays open, with the server's foregift
     * still 0.
     */
    @Test
    public void cashDepositByWeChatNotPaidShowsFailure() throws Exception {
        String session = signInWithSettings("13900160003");
        // As the home screen's "no deposit" gating starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayCashDepositForBTOnlyActivity.class);
        // PayCashDepositForBTOnlyActivity is held as a CashDepositRechargeActivity, so it has that
        // screen's amount and pay views.
        CashDepositRechargeActivity activity = Robolectric.buildActivity(PayCashDepositForBTOnlyActivity.class, intent).setup().get();
        assertEquals("¥199", ((TextView) activity.findViewById(R.id.tv_money_flag)).getText()
                + ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        TextView pay = activity.findViewById(R.id.btn_bottom);
        assertFalse(pay.isEnabled());
        choose(activity, "微信支付");
        pay.performClick();

        TestSupport.idleUntil("the failure toast", () -> "充值失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("0", me(session).get("foregift").getAsString());
    }

    /**
     * After the 199 deposit is paid, confirming a refund opens the result screen showing 199 and
     * leaves the server's refund status Pending. The details link then closes the result screen
     * and lists the single deposit transaction.
     */
    @Test
    public void refundShowsResultThenAccountDetails() throws Exception {
        String session = signInWithSettings("13900160004");
        TestSupport.paid(session, "Foregift", "199");

        // The drawer's "my liandou": the refund is offered once the user info shows the deposit.
        View wallet = Robolectric.buildActivity(LiandouRechargeActivity.class).setup().get().getWindow().getDecorView();
        // The refund entry is absent until the user info shows the deposit, so the wait runs until
        // shown stops returning null.
        TestSupport.idleUntil("the refund offered", () -> shown(wallet, "退押金") != null);
        shown(wallet, "退押金").performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定申请退还押金吗？ 取消 退押金", TestSupport.texts(dialog).trim());
        // The dialog's confirm button has the same text as the entry, so the search runs inside
        // the dialog's window to click the right view.
        shown(dialog, "退押金").performClick();
        CashDepositRefundResultActivity result = TestSupport.started(CashDepositRefundResultActivity.class);
        assertEquals("199", ((TextView) result.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("押金将在审核通过后原路退回", ((TextView) result.findViewById(R.id.tv_extra_info)).getText().toString());
        assertEquals("Pending", me(session).get("foregiftRefundStatus").getAsString());

        result.findViewById(R.id.view_account_details).performClick();
        assertTrue(result.isFinishing());
        ListView list = TestSupport.started(AccountDetailsActivity.class).findViewById(R.id.list_view);
        TestSupport.idleUntil("the transactions", () -> list.getCount() == 1);
        // Only the end of the row's text is checked, so whatever comes before the deposit line may
        // vary.
        assertTrue(list.getItemAtPosition(0).toString().endsWith("  缴纳押金  +199"));
    }

    /** Alipay as a test plays it: it tells the server that the order was paid, then answers paid (9000). */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) throws Exception {
            // The regex keeps only the out_trade_no value: for a=1&out_trade_no=T1&b=2 it yields
            // T1, and a string without that key comes back unchanged.
            TestSupport.notifyPaid(orderInfo.replaceAll(".*out_trade_no=([^&]+).*", "$1"));
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    /** Signs the member in and fetches the app settings, as the home screen does before the wallet opens. */
    private static String signInWithSettings(String mobile) throws Exception {
        String session = TestSupport.signInApp(mobile);
        AtomicReference<Object> settings = new AtomicReference<>();
        // subscribe stores the first value emitted, so an empty or failing request never sets it
        // and the wait below does not end.
        AppSettings.getInstance().requetAppSettings(true).subscribe(settings::set);
        TestSupport.idleUntil("the app settings", () -> settings.get() != null);
        return session;
    }

    private static JsonObject me(String session) throws Exception {
        // Reads the data object of /me for this session, where foregift and foregiftRefundStatus
        // are found.
        return TestSupport.api("GET", "/me", session, null).getAsJsonObject().getAsJsonObject("data");
    }

    /** The first shown view with this text, or null. */
    private static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void choose(Activity activity, String method) {
        // Clicks each child of payview's first child whose text equals the method; a child that is
        // not a TextView throws ClassCastException, and a name that matches no child clicks
        // nothing.
        ViewGroup methods = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.payview)).getChildAt(0);
        for (int i = 0; i < methods.getChildCount(); i++) {
            if (method.equals(((TextView) methods.getChildAt(i)).getText().toString())) {
                methods.getChildAt(i).performClick();
            }
        }
    }
}
