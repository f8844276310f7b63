package com.renladex.bike.ui;

import android.os.Bundle;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;

/**
 * Card binding, opened from the season ticket screen when the member has no ticket to use.
 */
public class BindCardActivity extends BaseUiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        navigationBar.setTitleText(R.string.title_bind_card);
    }
}
