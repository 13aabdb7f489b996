/*
 * setTimes stores the bed and wake minutes and invalidates the view. onDraw works out the geometry
 * from the current size on every pass, then draws a gray ring, a blue arc from bed to wake, and
 * four hour labels.
 */
package com.teldatia.sleep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 24-hour dial, midnight at the top, with an arc from bedtime clockwise to wake time.
 */
public class BedtimeClockView extends View {
    /**
     * The order matches the angles used in onDraw: top, right, bottom, left.
     */
    private static final String[] HOUR_LABELS = {"12 AM", "6 AM", "12 PM", "6 PM"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mDial = new RectF();
    /**
     * Both 0 until setTimes is called.
     */
    private int mBedMinute;
    private int mWakeMinute;

    public BedtimeClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Both in minutes after midnight.
     */
    public void setTimes(int bedMinute, int wakeMinute) {
        mBedMinute = bedMinute;
        mWakeMinute = wakeMinute;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Pulls the ring in by half the stroke, so the thick stroke stays inside the view.
        float radius = (size - stroke) / 2;
        mDial.set(cx - radius, cy - radius, cx + radius, cy + radius);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawOval(mDial, mPaint);
        // 1440 minutes make 360 degrees; the canvas's 0 degrees is at 3 o'clock.
        mPaint.setColor(0xff33b5e5);
        // For example, bed 23:00 (1380) and wake 7:00 (420) start at 345 - 90 = 255 degrees and
        // sweep ((420 - 1380 + 1440) % 1440) / 4 = 120 degrees. Equal times draw no arc.
        canvas.drawArc(mDial, mBedMinute / 4f - 90, ((mWakeMinute - mBedMinute + 1440) % 1440) / 4f, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(stroke / 2);
        // Places the labels inside the ring.
        float labelRadius = radius - stroke * 1.5f;
        for (int i = 0; i < HOUR_LABELS.length; i++) {
            double angle = Math.toRadians(i * 90 - 90);
            // The stroke / 6 offset moves the baseline down so the centered text sits near the
            // label point.
            canvas.drawText(HOUR_LABELS[i], cx + labelRadius * (float) Math.cos(angle),
                    cy + labelRadius * (float) Math.sin(angle) + stroke / 6, mPaint);
        }
    }
}
