/*
 * Draws each string of the list onto its own bitmap with a single Paint and adds the bitmaps as
 * frames of a looping AnimationDrawable. The setters store settings and return the builder for
 * chaining. createAnimation reads the settings only when it is called, so later setter calls do
 * not change a drawable already built.
 */
package com.teldatia.recoveryPath.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Builds a looping AnimationDrawable that shows each text of the list in turn, e.g. "Recording",
 * "Recording.", "Recording.." as a progress cue. Every frame is as wide as the longest text, so
 * the drawable does not change size between frames.
 */
public class TextAnimationBuilder {

    /**
     * Used when building, to resolve the color and the display metrics.
     */
    private final Context mContext;
    /**
     * Empty by default, which gives a drawable with no frames.
     */
    private String[] mTextList = new String[0];
    /**
     * A color resource id, not a color value; createAnimation resolves it.
     */
    private int mTextColorRes = android.R.color.black;
    private float mTextSizeSp = 14;
    private int mDurationMs = 500;

    public TextAnimationBuilder(Context context) {
        mContext = context;
    }

    public TextAnimationBuilder setTextList(String[] textList) {
        mTextList = textList;
        return this;
    }

    public TextAnimationBuilder setTextColor(int colorRes) {
        mTextColorRes = colorRes;
        return this;
    }

    public TextAnimationBuilder setTextSizeSp(float textSizeSp) {
        mTextSizeSp = textSizeSp;
        return this;
    }

    /**
     * How long each text stays on screen.
     */
    public TextAnimationBuilder setDurationMs(int durationMs) {
        mDurationMs = durationMs;
        return this;
    }

    public AnimationDrawable createAnimation() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, mTextColorRes));
        // Converts sp to pixels, so the user's font scale is applied.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp,
                mContext.getResources().getDisplayMetrics()));
        // Starts at 1 so an empty list or blank strings still give a bitmap at least 1 pixel wide,
        // since createBitmap refuses a zero width.
        float width = 1;
        for (String text : mTextList) {
            width = Math.max(width, paint.measureText(text));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so this is the full line height. For example, an ascent of -13.4 and
        // a descent of 3.5 give ceil(16.9) = 17 pixels.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);

        AnimationDrawable animation = new AnimationDrawable();
        for (String text : mTextList) {
            Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width), Math.max(1, height), Bitmap.Config.ARGB_8888);
            // The baseline sits at -ascent, so the text's top touches the bitmap's top. Text is
            // left-aligned, and shorter texts leave blank space on the right.
            new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
            animation.addFrame(new BitmapDrawable(mContext.getResources(), bitmap), mDurationMs);
        }
        animation.setOneShot(false);
        return animation;
    }
}
