// Stand-in for RecyclerView-FlexibleDivider: the app uses only its VisibilityProvider, which tells at
// which positions a divider is hidden.
package com.yqritc.recyclerviewflexibledivider;

import android.support.v7.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }
}
