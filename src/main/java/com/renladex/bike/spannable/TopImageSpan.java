/*
 * Image span that hangs its drawable from the top of the text line. getSize keeps the font's top
 * and pushes only the bottom down when the image is taller than the text, and draw paints the
 * drawable at the line's top.
 */
package com.renladex.bike.spannable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import com.edog.ELibrary;

public class TopImageSpan extends ImageSpan {
    static {
        ELibrary.getLibrary().i1("MjQ2");
    }

    public TopImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public TopImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public TopImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public TopImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public TopImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public TopImageSpan(Drawable b, String source, int verticalAlignment) {
        super(b, source, verticalAlignment);
    }

    public TopImageSpan(Drawable b, String source) {
        super(b, source);
    }

    public TopImageSpan(Drawable b) {
        super(b);
    }

    public TopImageSpan(Bitmap b) {
        super(b);
    }

    public TopImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public TopImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public TopImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width returned is the bounds' right edge, which equals the drawable's width when its
        // bounds start at x 0.
        Rect rect = getDrawable().getBounds();
        // fm is null when only the width is asked for; the metrics are then left alone.
        if (fm != null) {
            // The image hangs from the top of the text; the line grows downwards when it is taller.
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            fm.ascent = fm.top = font.top;
            fm.descent = fm.bottom = Math.max(font.bottom, font.top + rect.height());
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // top is the line's top, so the image starts level with the ascent set in getSize.
        canvas.translate(x, top);
        drawable.draw(canvas);
        canvas.restore();
    }
}
