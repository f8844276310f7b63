/*
 * Wraps every screen's layout in a fixed frame built in onCreate: a vertical column holding a
 * navigation bar, a 2 dp horizontal progress bar with a maximum of 100, and a container that takes
 * the remaining height. Both setContentView overrides put a subclass's layout into that container
 * instead of replacing the whole window. A subclass must therefore call super.onCreate before its
 * own setContentView, or containerView is still null.
 */
package com.renladex.bike;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.edog.ELibrary;
import com.luluyou.loginlib.util.DimenUtil;
import com.luluyou.loginlib.ui.widget.NavigationBar;

public class BaseUiActivity extends AppBaseActivity {
    public NavigationBar navigationBar;
    public NavigationBar getNavigationBar() {
        return navigationBar;
    }

    public ProgressBar topProgressBar;
    public ProgressBar getTopProgressBar() {
        return topProgressBar;
    }

    protected FrameLayout containerView;
    static {
        ELibrary.getLibrary().i1("ODY=");
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The layout goes into the container under the navigation bar; its views are bound.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Clearing first means a second call replaces the earlier layout rather than stacking on
        // top of it.
        containerView.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, containerView, true);
        // Binding comes after inflation so the annotated views already exist in the hierarchy when
        // they are looked up.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        // Unlike the layout-id version, this one does not bind views.
        containerView.removeAllViews();
        containerView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the frame: navigation bar (back closes the screen), a thin progress bar, and the
     * container for the screen's own layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        navigationBar = new NavigationBar(this);
        root.addView(navigationBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        topProgressBar.setMax(100);
        root.addView(topProgressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dpToPx(this, 2)));
        containerView = new FrameLayout(this);
        // Height 0 with weight 1 makes the container fill whatever height the bar and the progress
        // bar leave.
        root.addView(containerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The super call is needed here, because this class's own setContentView would try to put
        // the root inside its own container.
        super.setContentView(root);
    }
}
