/*
 * Ok-button listener for the settings-failure dialog: a click passes the owning
 * LaunchMainErrorAction to launchMain, which opens MainActivity and finishes the payment screen.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class LaunchMainClickListener implements View.OnClickListener {
    private final LaunchMainErrorAction action;

    static {
        ELibrary.getLibrary().i1("NDE1");
    }

    private LaunchMainClickListener(LaunchMainErrorAction action) {
        this.action = action;
    }

    public static View.OnClickListener lambdaFactory$(LaunchMainErrorAction action) {
        return new LaunchMainClickListener(action);
    }

    @Override
    public void onClick(View view) {
        LaunchMainErrorAction.launchMain(action, view);
    }
}
