/*
 * A LinearLayout subclass that offers all four standard view constructors. Each one passes through
 * to the matching super constructor and then calls intView, so setup placed there runs however the
 * view is created or inflated.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.edog.ELibrary;

public class FeedbackItem extends LinearLayout {
    static {
        ELibrary.getLibrary().i1("MzAw");
    }

    public FeedbackItem(Context context) {
        super(context);
        intView();
    }

    public FeedbackItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        intView();
    }

    public FeedbackItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView();
    }

    /**
     * The four-argument super constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FeedbackItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        intView();
    }

    private void intView() {
    }
}
