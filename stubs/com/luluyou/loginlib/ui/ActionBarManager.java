// Stand-in for the sign-in library com.luluyou.loginlib: sets the title and back action of the screen's title bar
// (the first NavigationBar in the activity's window; the activity title too).
package com.luluyou.loginlib.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.luluyou.loginlib.ui.widget.NavigationBar;

public class ActionBarManager {
    private final Activity activity;

    public ActionBarManager(Activity activity) {
        this.activity = activity;
    }

    public ActionBarManager setTitle(int resId) {
        activity.setTitle(resId);
        NavigationBar bar = findBar(activity.getWindow().getDecorView());
        if (bar != null) {
            bar.setTitleText(resId);
        }
        return this;
    }

    public ActionBarManager setLeftDrawableWithBack(Activity target) {
        NavigationBar bar = findBar(activity.getWindow().getDecorView());
        if (bar != null) {
            bar.setOnBackClickListener(v -> target.onBackPressed());
        }
        return this;
    }

    private static NavigationBar findBar(View view) {
        if (view instanceof NavigationBar) {
            return (NavigationBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NavigationBar bar = findBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }
}
