package com.renladex.bike.ui.dialog;

import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.edog.ELibrary;

/**
 * Item-click listener for the rules list: the tapped position goes to its dialog.
 */
class BikeMthodDialog$1 implements BaseRecyclerViewAdapter.RecyclerViewOnItemClickListener {
    final BikeMthodDialog dialog;
    
    static {
        ELibrary.getLibrary().i1("NTQz");
    }
    
    BikeMthodDialog$1(BikeMthodDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onItemClick(int pos) {
        dialog.selectRule(pos);
    }
}
