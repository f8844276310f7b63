// Stand-in for the sign-in library com.luluyou.loginlib: dp to pixel conversion.
package com.luluyou.loginlib.util;

import android.content.Context;

public class DimenUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
