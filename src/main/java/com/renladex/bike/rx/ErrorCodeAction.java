/*
 * Turns errors from Rx streams into dialogs: call sorts a throwable into client, service or any
 * other kind and shows the matching dialog using the stored Context. Each button gets a small
 * listener class that holds this action and the throwable and calls one of the static on...Click
 * methods here. Those methods start any screen or phone call, then report the choice through
 * onClickOK or onClickCancel. The service and unknown-error dialogs are built with
 * setCancelable(false), so the choice has to come from a button.
 */
package com.renladex.bike.rx;

import android.content.Context;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.user.wallet.CashDepositRechargeActivity;
import com.renladex.bike.ui.dialog.NetWorkErrorDialog;
import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;
import com.luluyou.loginlib.ui.dialog.CommonDialog;
import com.luluyou.loginlib.util.ToastUtil;

import rx.functions.Action1;

public class ErrorCodeAction implements Action1<Throwable> {
    static {
        ELibrary.getLibrary().i1("MjIy");
    }

    // The server's codes that call for a dialog of their own; any other code shows its message
    // with one dismiss button.
    static final int CODE_NO_SUCH_CALL = 404;
    static final int CODE_SERVER_ERROR = 500;
    static final int CODE_CASH_DEPOSIT_ZERO = 4031;
    static final int CODE_REAL_NAME_TRIES_USED_UP = 4032;
    static final int CODE_LIANDOU_NOT_ENOUGH = 4033;
    static final int CODE_NO_RIDING_ORDER = 4041;
    static final int CODE_ORDER_NOT_FOUND = 4042;
    static final int CODE_ORDER_NOT_FINISHED = 4090;
    static final int CODE_BIKE_FAULTY = 4091;
    static final int CODE_BIKE_IN_USE = 4092;
    static final int CODE_ORDER_NOT_CANCELLABLE = 4093;
    static final int CODE_REFUND_UNDER_REVIEW = 4095;

    /**
     * Used both to build dialogs and to start activities or the service phone call from the button
     * handlers.
     */
    private Context context;

    public ErrorCodeAction(Context context) {
        this.context = context;
    }

    @Override
    public void call(Throwable throwable) {
        // The one-argument form always shows a dialog; call(throwable, false) sorts the throwable,
        // but none of the three handlers in this class then shows anything.
        call(throwable, true);
    }

    // Click handlers used by the dialog buttons
    static void onServiceTelClick(ErrorCodeAction action, Throwable throwable, View view) {
        // Reports OK before dialing the service number.
        action.onClickOK(throwable);
        Util.callServiceTel(action.context);
    }

    static void onCancelClick(ErrorCodeAction action, Throwable throwable, View view) {
        action.onClickCancel(throwable);
    }

    /**
     * Starts MainActivity and then reports OK, so an override of onClickOK runs after the launch
     * has been requested; the other return-home handlers follow the same order.
     */
    static void onMainClick(ErrorCodeAction action, Throwable throwable, View view) {
        MainActivity.launchFrom(action.context);
        action.onClickOK(throwable);
    }

    static void onDismissClick(ErrorCodeAction action, Throwable throwable, View view) {
        action.onClickOK(throwable);
    }

    static void onConfirmClick(ErrorCodeAction action, Throwable throwable, View view) {
        action.onClickOK(throwable);
    }

    static void onMainRetryClick(ErrorCodeAction action, Throwable throwable, View view) {
        MainActivity.launchFrom(action.context);
        action.onClickOK(throwable);
    }

    static void onCancelRetryClick(ErrorCodeAction action, Throwable throwable, View view) {
        action.onClickCancel(throwable);
    }

    static void onLiandouRechargeClick(ErrorCodeAction action, Throwable throwable, View view) {
        LiandouRechargeActivity.launchFrom(action.context);
        action.onClickOK(throwable);
    }

    static void onRechargeDismissClick(ErrorCodeAction action, Throwable throwable, View view) {
        action.onClickOK(throwable);
    }

    static void onCashDepositClick(ErrorCodeAction action, Throwable throwable, View view) {
        CashDepositRechargeActivity.launchFrom(action.context);
        action.onClickOK(throwable);
    }

    static void onCashCancelClick(ErrorCodeAction action, Throwable throwable, View view) {
        action.onClickCancel(throwable);
    }

    static void onMainOkClick(ErrorCodeAction action, Throwable throwable, View view) {
        MainActivity.launchFrom(action.context);
        action.onClickOK(throwable);
    }

    /**
     * The only return-home path that reports cancel rather than OK; it is the cancel button of the
     * 4090 dialog.
     */
    static void onMainCancelClick(ErrorCodeAction action, Throwable throwable, View view) {
        MainActivity.launchFrom(action.context);
        action.onClickCancel(throwable);
    }

    /**
     * The sole button of the 404 dialog leads here; it shows a toast and reports OK.
     */
    static void onStillDevelopingClick(ErrorCodeAction action, Throwable throwable, View view) {
        ToastUtil.showToast(R.string.debug_toast_still_developing);
        action.onClickOK(throwable);
    }

    static void onMainFirstClick(ErrorCodeAction action, Throwable throwable, View view) {
        MainActivity.launchFrom(action.context);
        action.onClickOK(throwable);
    }

    static void onMainSecondClick(ErrorCodeAction action, Throwable throwable, View view) {
        MainActivity.launchFrom(action.context);
        action.onClickOK(throwable);
    }

    static void onMainThirdClick(ErrorCodeAction action, Throwable throwable, View view) {
        MainActivity.launchFrom(action.context);
        action.onClickOK(throwable);
    }

    /**
     * Takes no throwable and reports neither OK nor cancel, so overrides get no call when the
     * service-call button of a 4032 or 4095 dialog is pressed.
     */
    static void onServiceTelOnlyClick(ErrorCodeAction action, View view) {
        Util.callServiceTel(action.context);
    }

    /**
     * Anything that is neither a ClientThrowable nor a ServiceThrowable, including null, goes to
     * callUnKnow.
     */
    public void call(Throwable throwable, boolean dispose) {
        if (throwable instanceof ClientThrowable) {
            callClient((ClientThrowable) throwable, dispose);
        } else if (throwable instanceof ServiceThrowable) {
            callService((ServiceThrowable) throwable, dispose);
        } else {
            callUnKnow(throwable, dispose);
        }
    }

    /**
     * Empty here, so a positive button has no effect beyond its own action unless a subclass
     * overrides this.
     */
    public void onClickOK(Throwable throwable) {

    }

    /**
     * Empty here as well; it is reached by the cancel buttons of the network, 500, 4031 and 4090
     * dialogs.
     */
    public void onClickCancel(Throwable throwabl) {

    }

    /**
     * The overloads split handling by kind: client, service, or any other throwable. Each shows its
     * dialog only when dispose is set (call(throwable) sets it); otherwise the caller deals with it.
     */
    public void callClient(ClientThrowable throwable, boolean dispose) {
        if (dispose) {
            // The cancel-retry listener reports cancel; the main-retry listener starts
            // MainActivity and reports OK.
            NetWorkErrorDialog.showNetWorkErrorDialog(context, CancelRetryClickListener.create(this, throwable),
                    MainRetryClickListener.create(this, throwable));
        }
    }

    /**
     * The server's message as the title, with the buttons its code calls for.
     */
    public void callService(ServiceThrowable throwable, boolean dispose) {
        // Returning early means that no builder or dialog is created.
        if (!dispose) {
            return;
        }
        CommonDialog.Params.Builder builder = CommonDialog.paramsBuilder(context)
                .setCancelable(false)
                .setTitle(throwable.getMessage());
        // For example, code 4033 gives a cancel button that reports OK and a recharge button that
        // opens LiandouRechargeActivity. An unlisted code such as 4000 falls to default and gets a
        // single dismiss button.
        switch (throwable.getCode()) {
            case CODE_NO_SUCH_CALL:
                builder.setOkButton(R.string.P1_1_D1_3, StillDevelopingClickListener.create(this, throwable));
                break;
            case CODE_SERVER_ERROR:
                builder.setCancelButton(R.string.cancel, CancelClickListener.create(this, throwable))
                        .setOkButton(R.string.call_customer_service, ServiceTelClickListener.create(this, throwable));
                break;
            // Both codes share one dialog: a dismiss button that reports OK and a service-call
            // button that reports nothing.
            case CODE_REAL_NAME_TRIES_USED_UP:
            case CODE_REFUND_UNDER_REVIEW:
                builder.setCancelButton(R.string.i_konw, DismissClickListener.create(this, throwable))
                        .setOkButton(R.string.call_customer_service, ServiceTelOnlyClickListener.create(this));
                break;
            case CODE_CASH_DEPOSIT_ZERO:
                builder.setCancelButton(R.string.cancel, CashCancelClickListener.create(this, throwable))
                        .setOkButton(R.string.P2_1_D1_3, CashDepositClickListener.create(this, throwable));
                break;
            case CODE_LIANDOU_NOT_ENOUGH:
                // The cancel label here is wired to RechargeDismissClickListener, which reports
                // onClickOK, not onClickCancel.
                builder.setCancelButton(R.string.cancel, RechargeDismissClickListener.create(this, throwable))
                        .setOkButton(R.string.gorecharge, LiandouRechargeClickListener.create(this, throwable));
                break;
            case CODE_ORDER_NOT_FINISHED:
                builder.setCancelButton(R.string.cancel, MainCancelClickListener.create(this, throwable))
                        .setOkButton(R.string.return_home, MainOkClickListener.create(this, throwable));
                break;
            // 4091, 4092 and 4093 each get only a return-home button; each has its own listener
            // class, and all three run the same steps.
            case CODE_BIKE_FAULTY:
                builder.setOkButton(R.string.return_home, MainFirstClickListener.create(this, throwable));
                break;
            case CODE_BIKE_IN_USE:
                builder.setOkButton(R.string.return_home, MainSecondClickListener.create(this, throwable));
                break;
            case CODE_ORDER_NOT_CANCELLABLE:
                builder.setOkButton(R.string.return_home, MainThirdClickListener.create(this, throwable));
                break;
            case CODE_NO_RIDING_ORDER:
            case CODE_ORDER_NOT_FOUND:
                builder.setOkButton(R.string.return_home, MainClickListener.create(this, throwable));
                break;
            default:
                builder.setOkButton(R.string.i_konw, DismissClickListener.create(this, throwable));
        }
        CommonDialog.show(context, builder.build());
    }

    /**
     * The title is a fixed unknown-error string rather than the throwable's message, and there is
     * a single confirm button.
     */
    public void callUnKnow(Throwable throwable, boolean dispose) {//未知异常
        if (dispose) {
            CommonDialog.show(context, CommonDialog.paramsBuilder(context)
                    .setCancelable(false)
                    .setTitle(R.string.unknown_error)
                    .setOkButton(R.string.P1_1_D1_3, ConfirmClickListener.create(this, throwable))
                    .build());
        }
    }

}
