/*
 * Gives the meditation player its own view class for the preview page, adding only the two
 * constructors used when the view is built in code or inflated from a layout.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.util.AttributeSet;

import com.teldatia.meditation.MeditationView;

/**
 * The meditation player, used as a preview page.
 */
public class PreviewVideoView extends MeditationView {

    public PreviewVideoView(Context context) {
        super(context);
    }

    public PreviewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
