package com.teldatia.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

public class ImageViewWithText extends AppCompatImageView {

    public ImageViewWithText(Context context) {
        this(context, null);
    }

    public ImageViewWithText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sizing the longest line by character count gives every line the same font size, and the
     * paint keeps that size for drawing.
     */
    private void calcuateTextSizeForLongestLine() {
        String maxLengthText = "";
        for (String text : mTexts) {
            if (text.length() > maxLengthText.length())
                maxLengthText = text;
        }
        mTextSizeToFit = calculateTextSizeToFit(maxLengthText, getWidth());
        mPaint.setTextSize(mTextSizeToFit);
    }

    /**
     * Searches between the minimum size and the current maximum for a width between MIN_FILL and
     * MAX_FILL of totalWidth. The search stops when the size fits, when a half-step drops below
     * one pixel, or when the size reaches either bound. Example: with bounds 10 and 90, the search
     * starts at 50; if the text is too narrow, lower becomes 50 and the size becomes 70.
     */
    private int calculateTextSizeToFit(String text, int totalWidth) {
        // Binary search size
        int lower = mMinTextSizePx;
        int upper = mMaxTextSizePx;
        int textSize = (int)((lower + upper) / 2.0f);
        while (textSize > mMinTextSizePx && textSize < mMaxTextSizePx) {
            // Measure the text at this size
            mPaint.setTextSize(textSize);
            mPaint.getTextBounds(text, 0, text.length(), mTextBounds);

            if (mTextBounds.width() < totalWidth * MIN_FILL) {
                // Too narrow, grow towards the upper bound
                int difference = (int)((upper - textSize) / 2.0f);
                if (difference >= 1) {
                    lower = textSize;
                    textSize += difference;
                } else {
                    break;
                }
            } else if (mTextBounds.width() > totalWidth * MAX_FILL) {
                // Too wide, shrink towards the lower bound
                int difference = (int)((textSize - lower) / 2.0f);
                if (difference >= 1) {
                    upper = textSize;
                    textSize -= difference;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        return textSize;
    }

    private void calculateTextsSizes() {
        mMaxTextSizePx = (int)(getHeight() * 0.75f);
        // The regex matches newline characters, so explicit line breaks in the text always become
        // separate lines.
        mTexts = TextUtils.split(mText, "\\n");
        if (mTexts.length > 1) {
            calcuateTextSizeForLongestLine();
        } else {
            mTextSizeToFit = calculateTextSizeToFit(mText, getWidth());
            mPaint.setTextSize(mTextSizeToFit);
            mPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
            if (mTextBounds.width() <= getWidth() * MAX_FILL) {
                // Keep 1 texts and use text
                mTexts = new String[1];
                mTexts[0] = mText;
            } else {
                // Expand to as many texts as required to fit
                int mTextCount = (int) Math.ceil(mTextBounds.width() / (getWidth() * MAX_FILL));
                mTexts = splitOnWords(mText, mTextCount);
                calcuateTextSizeForLongestLine();
            }
        }
    }

    private void drawLineOfText(Canvas c, String text, int top) {
        // Look up the size of the texts to center it
        mPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        // With CENTER alignment the x is the view's center; top plus half the height serves as the
        // baseline.
        c.drawText(text, getWidth() / 2, top + mTextBounds.height() / 2, mPaint);
    }

    private void drawTexts(Canvas c) {
        // Lines share the middle 80% of the height. buffer is the equal gap above, between and
        // below the lines, offset by a 10% top margin. Example: height 200 and two 30 px lines
        // give buffer (160 − 60) / 3 = 33, with tops at 53 and 116.
        float filledHeight = getHeight() * 0.8f;
        int textHeight = mTextBounds.height();
        int buffer = (int)((filledHeight - (textHeight * mTexts.length)) / (float)(mTexts.length + 1));
        int top = buffer + (int)(getHeight() * 0.1f);
        for (String line : mTexts) {
            drawLineOfText(c, line, top);
            top += mTextBounds.height() + buffer;
        }
    }

    /**
     * If more lines are asked for than there are words, each word gets its own line. Otherwise
     * words are packed greedily up to round(length / count) characters. Example: "alpha beta gamma
     * delta" with count 2 gives a target of 11, producing "alpha beta" and "gamma delta".
     */
    private String[] splitOnWords(String text, int textCount) {
        String[] words = TextUtils.split(text, "\\s+");
        if (textCount > words.length) {
            return words;
        }

        ArrayList<String> texts = new ArrayList<>();
        int targetLength = Math.round((float)text.length() / textCount);
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            if (builder.length() == 0) {
                builder.append(word);
            } else if (builder.length() + word.length() + 1 > targetLength) {
                // Add this line to the texts and start another
                texts.add(builder.toString());
                builder.setLength(0);
                builder.append(word);
            } else {
                builder.append(" ");
                builder.append(word);
            }
        }
        texts.add(builder.toString());
        return texts.toArray(new String[0]);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);

        if (mText == null)
            return;

        // Layout runs lazily here, after layout has set the width and height, and is cached until
        // setText clears it.
        if (mTexts == null || mTextSizeToFit == null) {
            calculateTextsSizes();
        }
        drawTexts(c);
    }

    /**
     * minTextSize is in pixels and is the lower bound of the size search.
     */
    public void setText(String text, @ColorInt int textColor, int minTextSize) {
        mText = text;
        mTextColor = textColor;
        mMinTextSizePx = minTextSize;
        mPaint.setColor(mTextColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTextSizeToFit = null;
        mTexts = null;
    }

    private String[] mTexts;
    private String mText;
    @ColorInt private int mTextColor;

    private int mMinTextSizePx;
    private int mMaxTextSizePx;

    private Paint mPaint = new Paint();
    private Rect mTextBounds = new Rect();
    private Integer mTextSizeToFit;

    /**
     * The fitted line's width must land between these fractions of the view width.
     */
    private static final float MIN_FILL = 0.7f;
    private static final float MAX_FILL = 0.8f;
}
