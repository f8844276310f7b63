// Stand-in for the SlideToUnlock widget (cheekiat.slideview): a track with a text and a thumb; dragging the
// thumb all the way to the right end finishes the slide and calls the OnFinishListener once, until reset().
package cheekiat.slideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlideView extends View {

    public interface OnFinishListener {
        void onFinish();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnFinishListener onFinishListener;
    private String slideText = "";
    private float offset;
    private float downX;
    private boolean dragging;
    private boolean finished;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.rgb(0x44, 0x44, 0x44));
        thumbPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    public void setSlideText(String text) {
        slideText = text == null ? "" : text;
        invalidate();
    }

    /** Puts the thumb back at the start, so the slide can be done again. */
    public void reset() {
        offset = 0;
        dragging = false;
        finished = false;
        invalidate();
    }

    private float thumbSize() {
        return getHeight();
    }

    private float maxOffset() {
        return Math.max(0, getWidth() - thumbSize());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(slideText, getWidth() / 2f, baseline, textPaint);
        rect.set(offset, 0, offset + thumbSize(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (finished || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the thumb starts a slide.
                dragging = event.getX() >= offset && event.getX() <= offset + thumbSize();
                downX = event.getX() - offset;
                if (dragging && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    offset = Math.min(maxOffset(), Math.max(0, event.getX() - downX));
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && maxOffset() > 0 && offset >= maxOffset()) {
                    finished = true;
                    offset = maxOffset();
                    invalidate();
                    if (onFinishListener != null) {
                        onFinishListener.onFinish();
                    }
                } else {
                    offset = 0;
                    invalidate();
                }
                return true;
            default:
                return dragging;
        }
    }
}
