/*
 * Builds three equal-width columns in code, each a fixed 12dp icon above a label, and redraws them
 * from two fields: the selected index and the selected drawable. Every setter that changes either
 * field calls refresh, which applies the drawable and the label's selected state to steps up to
 * and including the index. Until a drawable is set, icons show only their grey background.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.bike.R;

/**
 * The sign-up steps in a row (phone, real name, deposit), each an icon over a label. selected(n)
 * marks steps 0..n with the selected drawable: the step the user is at and those before it.
 */
public class AuthenticationStepView extends LinearLayout {
    private static final int[] STEP_TEXTS = {R.string.auth_step_phone, R.string.auth_step_real_name,
            R.string.auth_step_deposit};

    /**
     * Parallel arrays indexed by step and sized from STEP_TEXTS, so each step text gets one
     * column.
     */
    private final ImageView[] mIcons = new ImageView[STEP_TEXTS.length];
    private final TextView[] mLabels = new TextView[STEP_TEXTS.length];
    /**
     * Zero means none set; refresh then clears every icon image.
     */
    @DrawableRes
    private int mSelectedDrawable;
    /**
     * Starts at 0, so the first step is marked from the outset; a negative value marks none, and 2
     * or more marks all three.
     */
    private int mSelected = 0;

    public AuthenticationStepView(Context context) {
        this(context, null);
    }

    public AuthenticationStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 12dp in pixels, e.g. 24px at density 2.
        int iconSize = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STEP_TEXTS.length; i++) {
            LinearLayout step = new LinearLayout(context);
            step.setOrientation(VERTICAL);
            step.setGravity(Gravity.CENTER_HORIZONTAL);
            mIcons[i] = new ImageView(context);
            step.addView(mIcons[i], new LayoutParams(iconSize, iconSize));
            mLabels[i] = new TextView(context);
            mLabels[i].setText(STEP_TEXTS[i]);
            step.addView(mLabels[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Width 0 with weight 1 gives each step an equal share of the row.
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The grey background shows even where refresh sets no image.
        setImageViewBackgroudColor(Color.LTGRAY);
        refresh();
    }

    /**
     * Label size in sp.
     */
    public void setTextSize(int sp) {
        for (TextView label : mLabels) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setImageViewBackgroudColor(int color) {
        for (ImageView icon : mIcons) {
            icon.setBackgroundColor(color);
        }
    }

    public void setSelectedDrawable(@DrawableRes int drawable) {
        mSelectedDrawable = drawable;
        refresh();
    }

    public void selected(int step) {
        mSelected = step;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < mIcons.length; i++) {
            if (i <= mSelected && mSelectedDrawable != 0) {
                mIcons[i].setImageResource(mSelectedDrawable);
            } else {
                mIcons[i].setImageDrawable(null);
            }
            // Label selection follows the index even with no drawable, so a state-list text colour
            // can still mark the steps.
            mLabels[i].setSelected(i <= mSelected);
        }
    }
}
