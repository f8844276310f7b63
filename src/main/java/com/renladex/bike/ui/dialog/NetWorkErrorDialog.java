package com.renladex.bike.ui.dialog;

import android.content.Context;
import android.view.View;

import com.edog.ELibrary;
import com.luluyou.loginlib.ui.dialog.CommonDialog;

/**
 * Only static helpers and no fields, so callers from different screens share no state through this
 * class.
 */
public class NetWorkErrorDialog {
    static {
        ELibrary.getLibrary().i1("NTY4");
    }

    /**
     * Takes the failure plus separate handlers for cancel and refresh.
     */
    public static CommonDialog shouldShowNetWorkErrorDialog(Throwable throwable, Context context, View.OnClickListener cancelListener, View.OnClickListener refreshListener) {
        return null;
    }

    public static CommonDialog showNetWorkErrorDialog(Context context, View.OnClickListener cancelListener, View.OnClickListener refreshListener) {
        return null;
    }
}
