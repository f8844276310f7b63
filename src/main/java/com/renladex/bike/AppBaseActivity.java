package com.renladex.bike;

import com.renladex.bike.ui.MainActivity;
import com.edog.ELibrary;
import com.luluyou.loginlib.ui.BaseActivity;

public abstract class AppBaseActivity extends BaseActivity {

    /**
     * Protected, so this extra key is visible only to subclasses and classes in this package.
     */
    protected static final String INTENT_KEY_FROM = "common_from";

    public static final String INTENT_KEY_OPEN_MAIN_ACTIVITY_ON_BACK_PRESSED = "start_main_on_back_pressed";
    public static final String INTENT_KEY_NOTIFICATION_ID = "notification_id";
    static {
        // Runs once when the class loads, before any instance exists.
        ELibrary.getLibrary().i1("ODU=");
    }
    /**
     * A screen started with {@link #INTENT_KEY_OPEN_MAIN_ACTIVITY_ON_BACK_PRESSED} set (e.g. from a
     * notification) opens the main screen as it closes.
     */
    @Override
    public void onBackPressed() {
        if (getIntent() != null && getIntent().getBooleanExtra(INTENT_KEY_OPEN_MAIN_ACTIVITY_ON_BACK_PRESSED, false)) {
            MainActivity.launchFrom(this);
        }
        super.onBackPressed();
    }
}
