/*
 * Draws one line of text as a Drawable, with its colour, size and text coming either from the
 * three-argument constructor or from XML attributes in inflate. Every path that sets the text or
 * text size then measures the text into mTextBounds, and draw reads those bounds to centre the
 * text vertically. Alpha and colour filter go straight to the single shared Paint, and opacity is
 * always reported as translucent.
 */
package com.teldatia.recoveryPath.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TextDrawable extends Drawable {
    private String mText;
    private Paint mPaint;
    /**
     * Tight bounds of mText as measured with mPaint. They must be measured again whenever the text
     * or text size changes, because draw reads them.
     */
    private Rect mTextBounds = new Rect();

    /**
     * No-argument form used for XML inflation: the text is empty and the Paint keeps its defaults
     * until inflate sets colour and size.
     */
    public TextDrawable() {
        mText = "";
        mPaint = new Paint();

        mPaint.setTextAlign(Paint.Align.LEFT);

        mPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
    }

    /**
     * text must not be null, because mText.length() is called below.
     */
    public TextDrawable(String text, @ColorInt int color, float textSize) {
        super();
        mText = text;
        mPaint = new Paint();
        mPaint.setColor(color);

        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.LEFT);

        mPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
    }

    @NonNull
    protected static TypedArray obtainAttributes(@NonNull Resources res, @Nullable Resources.Theme theme, @NonNull AttributeSet set, @NonNull int[] attrs) {
        // Without a theme, attributes are read from resources only; with one, they are styled with
        // no default style attribute or resource.
        return theme == null ? res.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Baseline y is half the bounds height plus half the text height, minus the text's descent
     * below the baseline. For a height of 100 and text bounds from -20 to 5 (height 25), y = 50 +
     * 12.5 - 5 = 57.5, so the glyphs span 37.5 to 62.5, centred on 50.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        // Draw the text at the left edge, vertically centred within the drawable's bounds.
        canvas.drawText(
                mText,
                0,
                getBounds().height() / 2f + mTextBounds.height() / 2f - mTextBounds.bottom,
                mPaint
        );
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, since text leaves most pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void inflate(@NonNull Resources r, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs) throws XmlPullParserException, IOException {
        // With a null theme, obtainAttributes reads through res.obtainAttributes.
        this.inflate(r, parser, attrs, null);
    }

    @Override
    public void inflate(@NonNull Resources r, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme) throws XmlPullParserException, IOException {
        // The base Drawable reads its own attributes first.
        super.inflate(r, parser, attrs, theme);

        // Initialize members from attrs
        TypedArray a = obtainAttributes(r, theme, attrs, R.styleable.TextDrawable);

        // Set text
        CharSequence cs = a.getText(1);
        // A missing text attribute becomes an empty string, so length and measuring below cannot
        // fail on null.
        mText = cs != null ? cs.toString() : "";

        // A missing colour falls back to 0, which as ARGB is fully transparent. A missing size
        // falls back to 15 pixels.
        mPaint.setColor(a.getColor(0, 0));
        mPaint.setTextSize(a.getDimensionPixelSize(2, 15));

        // Measured only after both text and size are set, since both change the bounds.
        mPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);

        // Recycled after the last read; a is not to be used past this point.
        a.recycle();
    }
}
