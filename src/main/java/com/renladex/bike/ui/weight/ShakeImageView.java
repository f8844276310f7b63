/*
 * A centered image view that, once attached and laid out, sets its own negative top margin to a
 * fixed fraction of the screen width.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.renladex.bike.ui.MainActivity;

public class ShakeImageView extends AppCompatImageView {
    public ShakeImageView(Context context) {
        super(context);
        initView();
    }

    public ShakeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShakeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    private void initView() {
        // Runs after layout, when layout params exist. It reads the display through MainActivity's
        // static instance, and the cast requires a LinearLayout parent.
        post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();
                MainActivity.getInstance().getWindowManager().getDefaultDisplay().getMetrics(dm);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                // For example, a 720 px wide screen gives a top margin of about -192 px.
                params.topMargin = -(int) (dm.widthPixels * 0.26666666666f);
                setLayoutParams(params);
            }
        });
    }
}
