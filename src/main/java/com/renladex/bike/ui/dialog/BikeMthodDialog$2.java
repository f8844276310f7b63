package com.renladex.bike.ui.dialog;

import android.widget.CompoundButton;

import com.edog.ELibrary;

/**
 * Checked-change listener that reaches its owning dialog through this$0.
 */
class BikeMthodDialog$2 implements CompoundButton.OnCheckedChangeListener {
    final BikeMthodDialog this$0;
    
    static {
        ELibrary.getLibrary().i1("NTQ0");
    }
    
    BikeMthodDialog$2(BikeMthodDialog dialog) {
        this.this$0 = dialog;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this$0.setHasReadRules(isChecked);
    }
}
