// Stand-in for RecyclerView-FlexibleDivider: the base of its dividers, with the VisibilityProvider that tells at
// which positions a divider is hidden.
package com.yqritc.recyclerviewflexibledivider;

import android.support.v7.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }
}
