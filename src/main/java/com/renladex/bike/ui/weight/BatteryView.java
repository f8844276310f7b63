/*
 * Draws a battery outline, a cap and a fill, plus an optional label. animatePower stores the
 * target level, the colour threshold and the text, then either jumps mDrawnPower to the target or
 * runs a ValueAnimator that moves it and invalidates on each frame. onMeasure sizes the view from
 * the label; onDraw reads mDrawnPower for the fill width but mPower for the colour.
 */
package com.renladex.bike.ui.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery icon: an outline with a cap, filled to the power level (0–100), with an optional label
 * drawn beside it. The fill turns red at or below the low-power level.
 */
public class BatteryView extends View {
    private static final int ANIMATION_DURATION = 500;

    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Target level, clamped to 0–100; it alone decides the fill colour.
     */
    private int mPower;
    /**
     * Level drawn right now; it moves toward mPower while an animation runs.
     */
    private float mDrawnPower;
    private int mLowPower;
    private String mText = "";
    private ValueAnimator mAnimator;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(density);
        mStrokePaint.setColor(Color.DKGRAY);
        mFillPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getPower() {
        return mPower;
    }

    /**
     * Shows a new level. With animate the fill moves from the shown level to the new one.
     *
     * @param power    level 0–100
     * @param lowPower at or below this level the fill is red, above it green
     * @param text     label drawn right of the battery; null or "" draws none
     */
    public void animatePower(int power, int lowPower, boolean animate, String text) {
        // Clamped, e.g. 130 becomes 100 and -5 becomes 0; lowPower is stored as given.
        mPower = Math.max(0, Math.min(100, power));
        mLowPower = lowPower;
        mText = text == null ? "" : text;
        // Cancelling leaves mDrawnPower where the old animation stopped, so the new one starts
        // from the level on screen instead of jumping.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (animate) {
            mAnimator = ValueAnimator.ofFloat(mDrawnPower, mPower);
            mAnimator.setDuration(ANIMATION_DURATION);
            mAnimator.addUpdateListener(animation -> {
                mDrawnPower = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mDrawnPower = mPower;
            invalidate();
        }
        // A new label can change the measured width, so layout is requested as well as a redraw.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The 22dp body, the 2dp cap and 2dp spare make 26dp; a label adds 4dp plus its width. At
        // density 2 with a 40px label: 52 + 8 + 40 = 100px plus padding.
        int width = (int) (26 * density + (mText.isEmpty() ? 0 : 4 * density + mTextPaint.measureText(mText)))
                + getPaddingLeft() + getPaddingRight();
        // Tall enough for the 12dp body or one line of label text, whichever is larger.
        int height = (int) Math.max(12 * density, mTextPaint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates and invalidations once the view leaves the window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float bodyWidth = 22 * density;
        float bodyHeight = 12 * density;
        float left = getPaddingLeft();
        // The body is centred vertically in the full view height.
        float top = (getHeight() - bodyHeight) / 2;
        mRect.set(left, top, left + bodyWidth, top + bodyHeight);
        canvas.drawRoundRect(mRect, 2 * density, 2 * density, mStrokePaint);
        // The cap on the right end.
        mFillPaint.setColor(Color.DKGRAY);
        canvas.drawRect(left + bodyWidth, top + bodyHeight / 3, left + bodyWidth + 2 * density,
                top + bodyHeight * 2 / 3, mFillPaint);
        float inset = 2 * density;
        // The inner width after a 2dp inset on each side, scaled by the drawn level: at density 2
        // and level 50, (44 − 8) × 0.5 = 18px.
        float fillWidth = (bodyWidth - 2 * inset) * mDrawnPower / 100f;
        // Uses the target level, so the colour switches at the start of an animation, not when the
        // fill crosses the threshold; a level equal to lowPower is red.
        mFillPaint.setColor(mPower <= mLowPower ? Color.RED : Color.rgb(0x4C, 0xAF, 0x50));
        canvas.drawRect(left + inset, top + inset, left + inset + fillWidth, top + bodyHeight - inset, mFillPaint);
        if (!mText.isEmpty()) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent + descent centres the glyph box on
            // the middle of the view.
            float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
            // The label starts 6dp right of the body end, clear of the 2dp cap.
            canvas.drawText(mText, left + bodyWidth + 6 * density, baseline, mTextPaint);
        }
    }
}
