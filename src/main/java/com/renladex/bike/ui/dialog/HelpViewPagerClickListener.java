/*
 * Click handler that closes the help pager dialog it was built with; HelpViewPagerDialogFragment
 * sets one on its close button.
 */
package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

class HelpViewPagerClickListener implements View.OnClickListener {
    static {
        ELibrary.getLibrary().i1("NTY0");
    }

    final HelpViewPagerDialogFragment fragment;

    HelpViewPagerClickListener(HelpViewPagerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
