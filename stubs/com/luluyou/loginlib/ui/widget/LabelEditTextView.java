// Stand-in for the sign-in library com.luluyou.loginlib: a label (android:hint in the layout) followed by a value text.
package com.luluyou.loginlib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luluyou.loginlib.util.DimenUtil;

public class LabelEditTextView extends LinearLayout {
    private final TextView valueView;

    public LabelEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView labelView = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence label = a.getText(0);
        a.recycle();
        labelView.setText(label);
        valueView = new TextView(context);
        valueView.setPadding(label == null ? 0 : DimenUtil.dpToPx(context, 6), 0, 0, 0);
        addView(labelView);
        addView(valueView);
    }

    public void setText(CharSequence text) {
        valueView.setText(text);
    }
}
