// Stand-in for RecyclerView-FlexibleDivider: a 1 px divider line under each row of a vertical list, except at the
// positions its VisibilityProvider hides.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Builder ignores its Context and sets only visibilityProvider, which stays null when unset; the
 * library's Builder also sets color, size and margins and by default shows every divider.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    private final VisibilityProvider visibilityProvider;
    private final Paint paint = new Paint();

    private HorizontalDividerItemDecoration(VisibilityProvider visibilityProvider) {
        this.visibilityProvider = visibilityProvider;
        paint.setColor(Color.LTGRAY);
    }

    private boolean shown(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && !visibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, shown(view, parent) ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (shown(child, parent)) {
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + 1, paint);
            }
        }
    }

    public static class Builder {
        private VisibilityProvider visibilityProvider;

        public Builder(Context context) {
        }

        public Builder visibilityProvider(VisibilityProvider provider) {
            visibilityProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(visibilityProvider);
        }
    }
}
