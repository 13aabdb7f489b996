// Stand-in for com.rengwuxian.materialedittext.MaterialEditText (the MaterialEditText library).
// Its served build, 2.1.4, extends the old support library's AppCompatEditText: with
// appcompat-v7 28.0.0 beside AndroidX, aapt 10 refuses the duplicate font attrs of support-compat
// and androidx core, and without the support resources AppCompatEditText fails at run time on
// drawables that only appcompat-v7 has. This replacement draws the same floating label and
// character counter.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a small label above the text once something is typed (the floating label text,
 * or else the hint) and, when a maximum is set, a "count / max" counter below it that turns red
 * past the maximum.
 */
public class MaterialEditText extends AppCompatEditText {

    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLabelSpace;
    private CharSequence mFloatingLabelText;
    private int mMaxCharacters;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mLabelPaint.setColor(getCurrentHintTextColor());
        // One line of label text.
        mLabelSpace = (int) Math.ceil(mLabelPaint.getTextSize() * 1.2f);
    }

    public void setFloatingLabelText(CharSequence text) {
        mFloatingLabelText = text;
        invalidate();
    }

    public void setFloatingLabelTextColor(int color) {
        mLabelPaint.setColor(color);
        invalidate();
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }

    public void setMetHintTextColor(int color) {
        setHintTextColor(color);
    }

    /**
     * 0 hides the counter. Longer text is still accepted; only the counter shows it is too long.
     */
    public void setMaxCharacters(int max) {
        mMaxCharacters = max;
        requestLayout();
        invalidate();
    }

    // Room for the label above the text and the counter below it.
    @Override
    public int getCompoundPaddingTop() {
        return super.getCompoundPaddingTop() + mLabelSpace;
    }

    @Override
    public int getCompoundPaddingBottom() {
        return super.getCompoundPaddingBottom() + (mMaxCharacters > 0 ? mLabelSpace : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getScrollX() + getPaddingLeft();
        CharSequence label = mFloatingLabelText != null ? mFloatingLabelText : getHint();
        if (!TextUtils.isEmpty(label) && getText() != null && getText().length() > 0) {
            canvas.drawText(label.toString(), left, getScrollY() + getPaddingTop() - mLabelPaint.ascent(), mLabelPaint);
        }
        if (mMaxCharacters > 0) {
            int count = getText() == null ? 0 : getText().length();
            String counter = count + " / " + mMaxCharacters;
            int labelColor = mLabelPaint.getColor();
            if (count > mMaxCharacters) {
                mLabelPaint.setColor(Color.RED);
            }
            float right = getScrollX() + getWidth() - getPaddingRight();
            canvas.drawText(counter, right - mLabelPaint.measureText(counter),
                    getScrollY() + getHeight() - getPaddingBottom() - mLabelPaint.descent(), mLabelPaint);
            mLabelPaint.setColor(labelColor);
        }
    }
}
