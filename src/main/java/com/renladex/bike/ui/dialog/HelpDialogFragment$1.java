package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener of a HelpDialogFragment's button: it closes the fragment, then runs the button's
 * listener, if any.
 */
class HelpDialogFragment$1 implements View.OnClickListener {
    final HelpDialogFragment fragment;
    
    static {
        ELibrary.getLibrary().i1("NTYw");
    }
    
    HelpDialogFragment$1(HelpDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.dismiss();
        if (fragment.onButtonClickListener != null) {
            fragment.onButtonClickListener.onClick(v);
        }
    }
}
