/*
 * Wrapper for the retry button used by NetWorkErrorDialog. It forwards each click to the given
 * handler; with a null handler a click does nothing instead of throwing.
 */
package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

final class NetWorkErrorRefreshListener implements View.OnClickListener {
    static {
        ELibrary.getLibrary().i1("NTY3");
    }

    final View.OnClickListener refreshListener;

    NetWorkErrorRefreshListener(View.OnClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onClick(View v) {
        if (refreshListener != null) {
            refreshListener.onClick(v);
        }
    }
}
