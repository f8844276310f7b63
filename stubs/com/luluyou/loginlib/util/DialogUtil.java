// Stand-in for the sign-in library com.luluyou.loginlib: one shared loading dialog and short CommonDialog forms.
package com.luluyou.loginlib.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.luluyou.loginlib.ui.dialog.CommonDialog;
import com.luluyou.loginlib.ui.widget.LoadingDialogWithText;

public class DialogUtil {
    private static LoadingDialogWithText loadingDialog;

    public static void showLoadingDialog(Context context) {
        dismisLoading();
        loadingDialog = new LoadingDialogWithText(context);
        loadingDialog.show();
    }

    public static void dismisLoading() {
        if (loadingDialog != null) {
            Context owner = loadingDialog.getContext();
            if (loadingDialog.isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    public static CommonDialog showDialogOk(Context context, String title, String ok, boolean cancelable, View.OnClickListener okListener) {
        return showDialogOk(context, title, null, ok, cancelable, okListener);
    }

    public static CommonDialog showDialogOk(Context context, String title, String message, String ok, boolean cancelable, View.OnClickListener okListener) {
        return CommonDialog.show(context, CommonDialog.paramsBuilder(context).setTitle(title).setMessage(message)
                .setOkButton(ok, okListener).setCancelable(cancelable).build());
    }

    public static CommonDialog showDialogOkCancel(Context context, CharSequence title, String cancel, String ok, View.OnClickListener okListener) {
        return CommonDialog.show(context, CommonDialog.paramsBuilder(context).setTitle(title)
                .setCancelButton(cancel, null).setOkButton(ok, okListener).build());
    }

    public static CommonDialog showDialogOkCancel(Context context, String title, String cancel, String ok, boolean cancelable,
                                                  View.OnClickListener cancelListener, View.OnClickListener okListener) {
        return CommonDialog.show(context, CommonDialog.paramsBuilder(context).setTitle(title).setCancelable(cancelable)
                .setCancelButton(cancel, cancelListener).setOkButton(ok, okListener).build());
    }
}
