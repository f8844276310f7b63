/*
 * Exercises ErrorCodeAction on the home screen with failed calls and a plain throwable. Each test
 * starts MainActivity and passes a throwable to an ErrorCodeAction subclass whose onClickOK and
 * onClickCancel append to reported. It then finds the shown dialog by walking its view tree for
 * visible TextViews. waitForDialog, texts and click share collect for that walk. click drains the
 * activities started earlier, so nextStarted reports only what the button opened.
 */
package com.renladex.bike.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luluyou.loginlib.ui.SignInActivity;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.user.wallet.CashDepositRechargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A failed call handed to ErrorCodeAction on the home screen, as the screens hand theirs: the dialog
 * each kind of throwable shows, and what its buttons open and report; and the call-service tap.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodeActionTest {

    /**
     * What the action's buttons reported, one entry per click, in order.
     */
    private final List<String> reported = new ArrayList<>();

    @After
    public void tearDown() {
        // Runs work left queued by the last click or dialog, so it does not carry into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serverCodeShowsItsDialogAndDepositButtonOpensDeposit() throws Exception {
        TestSupport.signInApp("13900090001");
        MainActivity main = TestSupport.startFromLauncher();
        // A new member has paid no deposit: the server refuses the unlock with its code.
        ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Unlock)
                .bikeCode("10001").billingCode("Time30").build()).subscribe(response -> { }, action(main));

        // The refusal arrives asynchronously through the Rx chain, so the test idles until the
        // dialog with the deposit title shows.
        Dialog dialog = waitForDialog("请先缴纳押金");
        // The title comes first, then the cancel and confirm buttons, in view-tree order.
        assertEquals("[请先缴纳押金, 取消, 去缴纳]", texts(dialog).toString());
        click(dialog, "去缴纳");
        assertEquals(CashDepositRechargeActivity.class.getName(), nextStarted());
        // The confirm button reports through onClickOK even though it also opens another screen.
        assertEquals("[ok]", reported.toString());
    }

    @Test
    public void noServerShowsNetworkDialogAndRetryGoesHome() throws Exception {
        MainActivity main = TestSupport.startFromLauncher();
        int closedPort;
        // A server socket on port 0 gets a free port; closing it leaves that port with nothing
        // listening, so the request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The request goes to the closed port, so the failure is a connection error rather than a
        // server code.
        ApiClient.performRequestGET(false, "http://127.0.0.1:" + closedPort + "/bike/api/bikes?", this, null,
                GetBikesResponse.class).subscribe(response -> { }, action(main));

        Dialog dialog = waitForDialog("网络连接失败，请检查网络后重试");
        assertEquals("[网络连接失败，请检查网络后重试, 取消, 重试]", texts(dialog).toString());
        click(dialog, "重试");
        // Retry starts MainActivity and then reports through onClickOK.
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals("[ok]", reported.toString());
    }

    @Test
    public void otherThrowableShowsUnknownErrorUnlessTheCallerDealsWithIt() {
        MainActivity main = TestSupport.startFromLauncher();
        // A throwable that is neither a server code nor a connection failure gets the generic
        // dialog, with a single confirm button.
        action(main).call(new IllegalStateException("no bike"));

        Dialog dialog = waitForDialog("出错了，请稍后再试");
        assertEquals("[出错了，请稍后再试, 确定]", texts(dialog).toString());
        click(dialog, "确定");
        assertEquals("[ok]", reported.toString());
        // Handed on with dispose unset, the caller deals with it: no dialog.
        ShadowDialog.reset();
        // ShadowDialog.reset above cleared the earlier dialog, so a null latest dialog here proves
        // this call showed none.
        action(main).call(new IllegalStateException("no bike"), false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void callServiceSignedOutOpensSignInThenDials() throws Exception {
        // Clearing AppSettings leaves no signed-in member, so the service button opens sign-in
        // instead of the dial dialog.
        AppSettings.getInstance().destroy();
        MainActivity main = TestSupport.startFromLauncher();
        // Drains the screens started at launch, so nextStarted sees only what the click opens.
        drainStarted();
        main.findViewById(R.id.btn_map_customer_service).performClick();
        // The click's handling is posted, so the looper must idle before checking what started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignInActivity.class.getName(), nextStarted());

        TestSupport.signInApp("13900090002");
        main.findViewById(R.id.btn_map_customer_service).performClick();
        Dialog dialog = waitForDialog("是否拨打客服电话400-000-0000？");
        assertEquals("[是否拨打客服电话400-000-0000？, 取消, 拨打]", texts(dialog).toString());
        click(dialog, "拨打");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
        // place the call.
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getData());
    }

    /** An ErrorCodeAction on the screen that records what its buttons report. */
    private ErrorCodeAction action(MainActivity main) {
        // Overrides both callbacks, so each button press shows up in reported.
        return new ErrorCodeAction(main) {
            @Override
            public void onClickOK(Throwable throwable) {
                reported.add("ok");
            }

            @Override
            public void onClickCancel(Throwable throwable) {
                reported.add("cancel");
            }
        };
    }

    /** The showing dialog with this title, once it shows. */
    private static Dialog waitForDialog(String title) {
        Dialog[] found = new Dialog[1];
        // The condition is checked again as the looper idles; if several showing dialogs match,
        // the last one in the shown list wins.
        TestSupport.idleUntil("the dialog " + title, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // isShowing filters out dialogs that were shown earlier and since dismissed, which
                // ShadowDialog still lists.
                if (dialog.isShowing() && texts(dialog).contains(title)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The dialog's texts (title, message, buttons) in order. */
    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        // Walking from the decor view reaches the title, message and buttons wherever the dialog
        // layout places them.
        collect(dialog.getWindow().getDecorView(), texts, null);
        return texts;
    }

    /** Clicks the button with this text; the dialog closes, then the click is handled. */
    private static void click(Dialog dialog, String text) {
        List<View> found = new ArrayList<>();
        // The predicate adds a TextView only when its text matches, because && skips the add
        // otherwise; add returns true.
        collect(dialog.getWindow().getDecorView(), new ArrayList<>(), view ->
                text.equals(((TextView) view).getText().toString()) && found.add(view));
        // Clears started activities now, so the click's own start is the next one read.
        drainStarted();
        // get(0) throws if no visible TextView has the text, which fails the test.
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must be dismissed once the click has been handled.
        assertFalse(dialog.isShowing());
    }

    private static void collect(View view, List<String> texts, Predicate<View> match) {
        // Hidden TextViews are skipped, so unused parts of the dialog layout do not appear in the
        // list.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
            if (match != null) {
                match.test(view);
            }
        }
        // Children are visited depth-first in child order, which gives the text order checked
        // against the dialog layouts here.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, match);
            }
        }
    }

    private static void drainStarted() {
        // getNextStartedActivity removes the intent it returns, so looping until null empties the
        // queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started before the click
        }
    }

    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when nothing was started; otherwise the started component's class name, which the
        // tests compare with a screen class.
        return next == null ? null : next.getComponent().getClassName();
    }
}
