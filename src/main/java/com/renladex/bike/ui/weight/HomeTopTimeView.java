package com.renladex.bike.ui.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Shows a running time as HH:MM:SS. The owner's timer hands in each tick's hours, minutes and
 * seconds.
 */
public class HomeTopTimeView extends AppCompatTextView {

    public HomeTopTimeView(Context context) {
        this(context, null);
    }

    public HomeTopTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public HomeTopTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTime(0, 0, 0);
    }

    public void setTime(int hour, int min, int sec) {
        setText(String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec));
    }
}
