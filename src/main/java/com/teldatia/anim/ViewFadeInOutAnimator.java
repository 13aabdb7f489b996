package com.teldatia.anim;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fades a group of views out and back in together. Only their alpha changes: their visibility is
 * left to the screen that owns them.
 */
public class ViewFadeInOutAnimator {

    private final long mDurationMs;
    private final List<View> mViews = new ArrayList<>();

    public ViewFadeInOutAnimator(long durationMs) {
        mDurationMs = durationMs;
    }

    public void addFadeView(View view) {
        mViews.add(view);
    }

    public void fadeIn() {
        animateAlpha(1f);
    }

    public void fadeOut() {
        animateAlpha(0f);
    }

    private void animateAlpha(float alpha) {
        for (View view : mViews) {
            view.animate().alpha(alpha).setDuration(mDurationMs);
        }
    }
}
