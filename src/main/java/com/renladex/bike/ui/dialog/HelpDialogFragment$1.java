package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener that reaches its owning HelpDialogFragment through this$0.
 */
class HelpDialogFragment$1 implements View.OnClickListener {
    final HelpDialogFragment this$0;
    
    static {
        ELibrary.getLibrary().i1("NTYw");
    }
    
    HelpDialogFragment$1(HelpDialogFragment fragment) {
        this.this$0 = fragment;
    }
    
    @Override
    public void onClick(View v) {
        this$0.dismiss();
        if (this$0.onButtonClickListener != null) {
            this$0.onButtonClickListener.onClick(v);
        }
    }
}
