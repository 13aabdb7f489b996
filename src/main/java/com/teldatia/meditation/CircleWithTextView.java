/*
 * Draws a filled circle that rests on the bottom edge of the view, centred horizontally, with one
 * line of text centred inside it. Callers set colours, alpha, radius, text and text size through
 * setters; the text bounds are measured again whenever the text or size changes, and onDraw uses
 * them to centre the text vertically. setText must come before setTextSize, setTextWidth or the
 * first draw, because all of them read mText.
 */
package com.teldatia.meditation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CircleWithTextView extends View {
    /**
     * Reference font size at which setTextWidth measures the sample text before scaling.
     */
    private static final float TEST_TEXT_SIZE = 100;

    private Paint mTextPaint;
    private Paint mCirclePaint;
    private String mText;
    private Rect mTextBounds;
    private float mRadius;

    public CircleWithTextView(Context context) {
        this(context, null);
    }

    public CircleWithTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWithTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Measures mText with the current paint; it reads mText.length(), so a text must be set before
     * any size change.
     */
    private void calculateTextBounds() {
        mTextBounds = new Rect();
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
    }

    private void init() {
        mTextPaint = new Paint();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCirclePaint = new Paint();
    }

    public int getTextColorAlpha() {
        return mTextPaint.getAlpha();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getVisibility() == View.VISIBLE) {
            float x = canvas.getWidth() / 2f;
            // The centre sits one radius above the bottom, so the circle touches the bottom edge.
            float y = canvas.getHeight() - mRadius;
            canvas.drawCircle(x, y, mRadius, mCirclePaint);

            // exactCenterY is negative for glyphs above the baseline; e.g. bounds from -40 to 0
            // give -20, putting the baseline 20 px below the circle centre so the glyphs straddle
            // it.
            float textY = y - mTextBounds.exactCenterY();
            canvas.drawText(mText, x, textY, mTextPaint);
        }
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
    }

    public void setCircleColorAlpha(int alpha) {
        mCirclePaint.setAlpha(alpha);
    }

    public void setCircleRadius(float radius) {
        mRadius = radius;
    }

    public void setText(String text) {
        mText = text;
        calculateTextBounds();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setTextColorAlpha(int alpha) {
        mTextPaint.setAlpha(alpha);
    }

    public void setTextSize(float size) {
        mTextPaint.setTextSize(size);
        calculateTextBounds();
    }

    public void setTextWidth(float width, String haystack) {
        // we determine how font of TEST_TEXT_SIZE affects the bounds of haystack and then linearly
        // work out what size our text should be set to given the desired width. Linear assumptions
        // should be acceptable for "reasonable" transitions of the desired text length.
        mTextPaint.setTextSize(TEST_TEXT_SIZE);
        Rect testTextBounds = new Rect();
        mTextPaint.getTextBounds(haystack, 0, haystack.length(), testTextBounds);
        // Example: a sample 400 px wide at size 100 with a desired width of 200 gives 200 * 100 /
        // 400 = 50. This also sets the final size and remeasures mText.
        setTextSize(width * TEST_TEXT_SIZE / testTextBounds.width());
    }
}
