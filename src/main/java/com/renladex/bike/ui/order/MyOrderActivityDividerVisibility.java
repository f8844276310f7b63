package com.renladex.bike.ui.order;

import android.support.v7.widget.RecyclerView;

import com.edog.ELibrary;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

/**
 * Tells the order list's divider decoration never to hide a divider: shouldHideDivider returns
 * false for every position and parent, so each row gets one.
 */
class MyOrderActivityDividerVisibility implements FlexibleDividerDecoration.VisibilityProvider {
    final MyOrderActivity activity;

    MyOrderActivityDividerVisibility(MyOrderActivity activity) {
        this.activity = activity;
    }

    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }

    static {
        ELibrary.getLibrary().i1("Njg4");
    }
}
