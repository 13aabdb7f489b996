package com.teldatia.meditations;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that runs one animator when it becomes selected and another when it is
 * deselected.
 */
public class AnimatableRelativeLayout extends RelativeLayout {

    private Animator mSelectAnimator;
    private Animator mDeselectAnimator;

    public AnimatableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectionAnimators(Animator selectAnimator, Animator deselectAnimator) {
        mSelectAnimator = selectAnimator;
        mDeselectAnimator = deselectAnimator;
    }

    @Override
    public void setSelected(boolean selected) {
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        if (!changed || mSelectAnimator == null) return;

        // the running animator is stopped so the two never fight over the same property
        if (selected) {
            mDeselectAnimator.cancel();
            mSelectAnimator.start();
        } else {
            mSelectAnimator.cancel();
            mDeselectAnimator.start();
        }
    }
}
