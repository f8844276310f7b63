package com.renladex.bike.ui.dialog;

import android.widget.CompoundButton;

import com.edog.ELibrary;

/**
 * Checked-change listener of the has-read-rules box: the new state goes to its dialog.
 */
class BikeMthodDialog$2 implements CompoundButton.OnCheckedChangeListener {
    final BikeMthodDialog dialog;
    
    static {
        ELibrary.getLibrary().i1("NTQ0");
    }
    
    BikeMthodDialog$2(BikeMthodDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.setHasReadRules(isChecked);
    }
}
