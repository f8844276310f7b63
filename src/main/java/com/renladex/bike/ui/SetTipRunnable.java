/*
 * Holds an activity and its tip text so the tip view can be set later on the UI thread. run only
 * passes both values to InviteActivity.setInvitationTip.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

final class SetTipRunnable implements Runnable {
    static {
        ELibrary.getLibrary().i1("MzEy");
    }

    private final InviteActivity activity;
    private final String tip;

    private SetTipRunnable(InviteActivity activity, String tip) {
        this.activity = activity;
        this.tip = tip;
    }

    public static Runnable create(InviteActivity activity, String tip) {
        return new SetTipRunnable(activity, tip);
    }

    @Override
    public void run() {
        InviteActivity.setInvitationTip(activity, tip);
    }
}
