/*
 * A video view that always measures to the full display size, ignoring the parent's measure specs
 * and the video's own aspect ratio.
 */
package com.teldatia.meditation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
    private int mFullWidth;
    private int mFullHeight;

    public FullScreenVideoView(Context context) {
        this(context, null);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The display size is read once at construction, so the view keeps these dimensions until it
     * is created again.
     */
    private void init() {
        DisplayMetrics displaymetrics = this.getContext().getResources().getDisplayMetrics();
        mFullWidth = displaymetrics.widthPixels;
        mFullHeight = displaymetrics.heightPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mFullWidth, mFullHeight);
    }
}
