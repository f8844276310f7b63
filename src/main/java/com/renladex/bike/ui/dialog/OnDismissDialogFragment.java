/*
 * DialogFragment base that lets a caller watch for dismissal. The listener set with
 * setOnDismissListener is told after the fragment's own dismiss handling runs; with no listener
 * set, dismissal works as usual.
 */
package com.renladex.bike.ui.dialog;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import com.edog.ELibrary;

public class OnDismissDialogFragment extends DialogFragment {
    static {
        ELibrary.getLibrary().i1("NTUw");
    }

    private DialogInterface.OnDismissListener dismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
