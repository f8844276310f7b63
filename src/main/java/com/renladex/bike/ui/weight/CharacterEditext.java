/*
 * Builds an EditText above a right-aligned counter in code, and keeps the counter at "current
 * length/max" by refreshing it after every text change and every setMax call. The limit is
 * enforced only through a LengthFilter on the EditText.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line text box with a counter below it that shows how many of the allowed characters are
 * used ("12/60").
 */
public class CharacterEditext extends LinearLayout {
    private static final int DEFAULT_MAX = 140;

    private EditText mEditText;
    private TextView mCounter;
    /**
     * Shown in the counter; the limit itself lives in the filter that setMax installs.
     */
    private int mMax = DEFAULT_MAX;

    public CharacterEditext(Context context) {
        this(context, null);
    }

    public CharacterEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setMinLines(3);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCounter = new TextView(context);
        mCounter.setGravity(Gravity.END);
        addView(mCounter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only afterTextChanged acts, so the counter updates once per edit, after the text is
        // final.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCounter();
            }
        });
        // Installs the 140-character filter and shows "0/140" before anything is typed.
        setMax(DEFAULT_MAX);
    }

    /**
     * Caps typed and pasted text at max characters.
     */
    public void setMax(int max) {
        mMax = max;
        // Replaces the EditText's whole filter array with this one filter. Text already longer
        // than max is kept, so setMax(60) on 80 characters makes the counter read "80/60".
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        refreshCounter();
    }

    /**
     * Text read or changed through this EditText still passes the counter's watcher and the length
     * filter.
     */
    public EditText getEditext() {
        return mEditText;
    }

    private void refreshCounter() {
        mCounter.setText(mEditText.getText().length() + "/" + mMax);
    }
}
