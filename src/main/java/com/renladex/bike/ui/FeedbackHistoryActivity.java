package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;

/**
 * The member's past feedback, opened from FeedbackActivity.
 */
public class FeedbackHistoryActivity extends BaseUiActivity {

    public static void launchFrom(Context context) {
        context.startActivity(new Intent(context, FeedbackHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_history);
        navigationBar.setTitleText(R.string.title_feedback_history);
    }
}
