/*
 * Extends ViewAnimator so that backward navigation can use its own pair of animations, and so that
 * a registered listener hears each change of displayed child. When the view is built from a
 * layout, its attributes may supply the backward animations. showPrevious swaps them in for one
 * step and then restores the forward pair. Helper methods manage the single child just after the
 * displayed one, which is the view showNext reveals.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import androidx.annotation.AnimRes;

import com.teldatia.R;

public class ViewAnimatorWithListener extends ViewAnimator {

    private Listener mListener;
    private Animation mPreviousInAnimation;
    private Animation mPreviousOutAnimation;

    public ViewAnimatorWithListener(Context context) {
        super(context);
    }

    public ViewAnimatorWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ViewAnimatorWithListener);

        // Index 0 of the styleable array holds the backward in-animation and index 1 the backward
        // out-animation. A resource id of 0 means the attribute was absent, so nothing is loaded.
        int previousInAnimation = styledAttributes.getResourceId(0, 0);
        if (previousInAnimation > 0) {
            setPreviousInAnimation(context, previousInAnimation);
        }

        int previousOutAnimation = styledAttributes.getResourceId(1, 0);
        if (previousOutAnimation > 0) {
            setPreviousOutAnimation(context, previousOutAnimation);
        }

        styledAttributes.recycle();
    }

    public void addNextView(View view) {
        // Inserts directly after the displayed child, so it becomes the view shown next without
        // changing what is on screen.
        addView(view, getDisplayedChild() + 1);
    }

    public View getNextView() {

        int displayedChildIndex = getDisplayedChild();

        // Returns null when the displayed child is the last one, since no view follows it.
        if (displayedChildIndex == getChildCount() - 1) {
            return null;
        }

        return getChildAt(displayedChildIndex + 1);
    }

    public void removeNextView() {

        int displayedChildIndex = getDisplayedChild();

        if (displayedChildIndex == getChildCount() - 1) {
            return;
        }

        removeViewAt(displayedChildIndex + 1);
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        // Captured before the switch, because afterwards getCurrentView returns the new child.
        // showNext and showPrevious also route through setDisplayedChild, so the listener sees
        // those changes too.
        View oldView = getCurrentView();

        super.setDisplayedChild(whichChild);

        if (mListener != null) {
            mListener.onDisplayedChildChanged(oldView, getCurrentView());
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setPreviousInAnimation(Context context, @AnimRes int resID) {
        setPreviousInAnimation(AnimationUtils.loadAnimation(context, resID));
    }

    public void setPreviousInAnimation(Animation animation) {
        mPreviousInAnimation = animation;
    }

    public void setPreviousOutAnimation(Context context, @AnimRes int resID) {
        setPreviousOutAnimation(AnimationUtils.loadAnimation(context, resID));
    }

    public void setPreviousOutAnimation(Animation animation) {
        mPreviousOutAnimation = animation;
    }

    @Override
    public void showPrevious() {
        // The forward animations are saved so they can be restored after the backward step. If no
        // backward animation was set, null is installed for that one step.
        Animation inAnimation = getInAnimation();
        Animation outAnimation = getOutAnimation();

        setInAnimation(mPreviousInAnimation);
        setOutAnimation(mPreviousOutAnimation);

        super.showPrevious();

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    public interface Listener {
        void onDisplayedChildChanged(View oldView, View newView);
    }

}
