package com.renladex.bike.rx;

import android.content.Context;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.user.wallet.CashDepositRechargeActivity;
import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.ToastUtil;

import rx.functions.Action1;

/**
 * Error action for Rx streams; its static handlers back the dialog buttons, most ending in
 * onClickOK or onClickCancel.
 */
public class ErrorCodeAction implements Action1<Throwable> {
    static {
        ELibrary.getLibrary().i1("MjIy");
    }

    /**
     * Every activity launch and service call made by the handlers below goes through this context.
     */
    private Context context;

    public ErrorCodeAction(Context context) {
        this.context = context;
    }

    @Override
    public void call(Throwable throwable) {
        call(throwable, false);
    }

    // Click handlers used by the dialog buttons
    static void onServiceTelClick(ErrorCodeAction action, Throwable throwable, View view) {
        // The throwable is reported as OK before the service number is dialled.
        action.onClickOK(throwable);
        Util.callServiceTel(action.context);
    }

    static void onCancelClick(ErrorCodeAction action, Throwable throwable, View view) {
        action.onClickCancel(throwable);
    }

    static void onMainClick(ErrorCodeAction action, Throwable throwable, View view) {
        // The main screen is launched first and only then is OK reported, the reverse of
        // onServiceTelClick.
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
        // The recharge screen opens first, then the throwable is reported as OK.
        LiandouRechargeActivity.launchFrom(action.context);
        action.onClickOK(throwable);
    }

    static void onRechargeDismissClick(ErrorCodeAction action, Throwable throwable, View view) {
        action.onClickOK(throwable);
    }

    static void onCashDepositClick(ErrorCodeAction action, Throwable throwable, View view) {
        // The deposit screen opens first, then the throwable is reported as OK.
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

    static void onMainCancelClick(ErrorCodeAction action, Throwable throwable, View view) {
        // Opens the main screen but reports cancel, unlike the other main handlers, which report
        // OK.
        MainActivity.launchFrom(action.context);
        action.onClickCancel(throwable);
    }

    static void onStillDevelopingClick(ErrorCodeAction action, Throwable throwable, View view) {
        // Shows only a toast and opens no screen before reporting OK.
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
     * Takes no throwable and reports neither OK nor cancel; it only dials.
     */
    static void onServiceTelOnlyClick(ErrorCodeAction action, View view) {
        Util.callServiceTel(action.context);
    }

    public void call(Throwable throwable, boolean dispose) {
        if (throwable instanceof ClientThrowable) {
            callClient((ClientThrowable) throwable, dispose);
        } else if (throwable instanceof ServiceThrowable) {
            callService((ServiceThrowable) throwable, dispose);
        } else {
            callUnKnow(throwable, dispose);
        }
    }

    public void onClickOK(Throwable throwable) {

    }

    public void onClickCancel(Throwable throwabl) {

    }

    /**
     * The overloads split handling by kind: client, service, or any other throwable.
     */
    public void callClient(ClientThrowable throwable, boolean dispose) {
    }

    public void callService(ServiceThrowable throwable, boolean dispose) {
    }

    public void callUnKnow(Throwable throwable, boolean dispose) {//未知异常
    }

}
