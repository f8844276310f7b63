// Stand-in for the sign-in library com.luluyou.loginlib: shows or hides every child of a view group.
package com.luluyou.loginlib.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    public static void hideAllChildrenViews(ViewGroup group) {
        setChildrenVisibility(group, View.GONE);
    }

    public static void showAllChildrenViews(ViewGroup group) {
        setChildrenVisibility(group, View.VISIBLE);
    }

    private static void setChildrenVisibility(ViewGroup group, int visibility) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setVisibility(visibility);
        }
    }
}
