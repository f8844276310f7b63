package com.renladex.bike;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.edog.ELibrary;
import com.luluyou.loginlib.ui.widget.NavigationBar;

public class BaseUiActivity extends AppBaseActivity {
    /**
     * Public fields, so any class can set them directly; the getters below return their own
     * values.
     */
    public NavigationBar navigationBar;
    public NavigationBar getNavigationBar() {
        return null;
    }

    public ProgressBar topProgressBar;
    public ProgressBar getTopProgressBar() {
        return null;
    }

    /**
     * Subclasses and this package can reach the container directly.
     */
    protected FrameLayout containerView;
    static {
        // Runs once at class load, ahead of onCreate of any instance.
        ELibrary.getLibrary().i1("ODY=");
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    public void setContentView(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

    }
}
