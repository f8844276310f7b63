/*
 * Dialog button listener that keeps an ErrorCodeAction and a throwable; a click goes to
 * ErrorCodeAction.onStillDevelopingClick, which shows a toast and then reports onClickOK.
 */
package com.renladex.bike.rx;

import android.view.View;

import com.edog.ELibrary;

final class StillDevelopingClickListener implements View.OnClickListener {
    static {
        ELibrary.getLibrary().i1("MjA3");
    }

    private final ErrorCodeAction action;
    private final Throwable throwable;

    private StillDevelopingClickListener(ErrorCodeAction action, Throwable throwable) {
        this.action = action;
        this.throwable = throwable;
    }

    /**
     * ErrorCodeAction uses this for the only button of the code 404 dialog.
     */
    public static View.OnClickListener create(ErrorCodeAction action, Throwable throwable) {
        return new StillDevelopingClickListener(action, throwable);
    }

    @Override
    public void onClick(View v) {
        ErrorCodeAction.onStillDevelopingClick(action, throwable, v);
    }
}
