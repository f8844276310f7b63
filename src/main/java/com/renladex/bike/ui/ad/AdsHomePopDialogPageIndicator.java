package com.renladex.bike.ui.ad;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * Page dots under the pager of a pop-up dialog (home pop ads, help pages).
 */
public class AdsHomePopDialogPageIndicator extends MyPageIndicator {

    public AdsHomePopDialogPageIndicator(Context context, LinearLayout container, ViewPager pager, @DrawableRes int dotDrawable) {
        super(context, container, pager, dotDrawable);
    }
}
