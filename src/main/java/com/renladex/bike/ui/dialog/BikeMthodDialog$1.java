package com.renladex.bike.ui.dialog;

import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.edog.ELibrary;

/**
 * Item-click listener for the rules list. It reaches its owning dialog through this$0.
 */
class BikeMthodDialog$1 implements BaseRecyclerViewAdapter.RecyclerViewOnItemClickListener {
    final BikeMthodDialog this$0;
    
    static {
        ELibrary.getLibrary().i1("NTQz");
    }
    
    BikeMthodDialog$1(BikeMthodDialog dialog) {
        this.this$0 = dialog;
    }
    
    @Override
    public void onItemClick(int pos) {
        this$0.selectRule(pos);
    }
}
