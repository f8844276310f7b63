/*
 * Image span that draws its drawable with the bottom of its bounds on the text baseline. Every
 * constructor passes straight to ImageSpan, and only draw is overridden, so the line size still
 * comes from the inherited getSize.
 */
package com.renladex.bike.spannable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import com.edog.ELibrary;

public class BaseLineImageSpan extends ImageSpan {
    static {ELibrary.getLibrary().i1("MjQz");}

    public BaseLineImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public BaseLineImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public BaseLineImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public BaseLineImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public BaseLineImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public BaseLineImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public BaseLineImageSpan(Drawable d) {
        super(d);
    }

    public BaseLineImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public BaseLineImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public BaseLineImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    public BaseLineImageSpan(Bitmap b) {
        super(b);
    }

    public BaseLineImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override public void draw(@NonNull Canvas canvas, CharSequence text,
                               int start, int end, float x, int top, int y, int bottom,
                               @NonNull Paint paint) {
        // The image's bottom sits on the baseline.
        Drawable drawable = getDrawable();
        // save and restore keep the translate from moving whatever is drawn on the canvas after
        // this span.
        canvas.save();
        // y is the baseline, so subtracting bounds.bottom lifts the image by its height when its
        // bounds start at 0; for example, a 40 px tall image on baseline 100 is drawn from 60 to
        // 100. This draw does not read the verticalAlignment passed to the constructors.
        canvas.translate(x, y - drawable.getBounds().bottom);
        drawable.draw(canvas);
        canvas.restore();
    }
}
