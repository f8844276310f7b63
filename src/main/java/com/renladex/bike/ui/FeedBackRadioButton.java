package com.renladex.bike.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.Gravity;

/**
 * One feedback reason in FeedbackActivity's reason group; FeedbackActivity sets its text, id,
 * padding and outlined background.
 */
public class FeedBackRadioButton extends AppCompatRadioButton {

    public FeedBackRadioButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
