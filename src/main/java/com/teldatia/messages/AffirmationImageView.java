/*
 * Sizes an image view from the image's known raw width and height, so it takes its final height
 * before the bitmap arrives. Each setter stores one dimension and asks for a new layout. onMeasure
 * then keeps the width the parent gives and scales the height by the raw aspect ratio.
 */
package com.teldatia.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Takes the height that the image's raw size gives for its width, before the image has loaded.
 */
public class AffirmationImageView extends AppCompatImageView {
    private float mRawImageWidth;
    private float mRawImageHeight;

    public AffirmationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRawImageWidth(float width) {
        mRawImageWidth = width;
        requestLayout();
    }

    public void setRawImageHeight(float height) {
        mRawImageHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until both raw sizes are positive, the superclass measurement stands. Example: a
        // measured width of 1080 with a raw 800 by 600 image gives 1080 * 600 / 800 = 810.
        // resolveSize then caps that by an AT_MOST limit or replaces it with an EXACTLY size.
        if (mRawImageWidth > 0 && mRawImageHeight > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, resolveSize((int) (width * mRawImageHeight / mRawImageWidth), heightMeasureSpec));
        }
    }
}
