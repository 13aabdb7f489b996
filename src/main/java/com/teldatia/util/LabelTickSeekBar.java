/*
 * Builds a vertical layout with a SeekBar above an equal-width row of TextView labels. The bar's
 * progress doubles as the selected label index, so setNumTicks should match the label count for
 * positions to line up with labels. Changes reach the listener through the inner SeekBar listener,
 * both from the user and from setProgress or setSelectedLabelIndex.
 */
package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

/**
 * A seek bar with a row of labels under it. With ticks set, each position is one label; without,
 * it is a plain 0 to 100 bar.
 */
public class LabelTickSeekBar extends LinearLayout {
    private final SeekBar mSeekBar;
    private final LinearLayout mLabels;
    private OnSeekBarChangeListener mListener;

    public interface OnSeekBarChangeListener {
        void onSelectedLabelChanged(LabelTickSeekBar seekBar, int selectedLabelIndex, boolean fromUser);
    }

    public LabelTickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSeekBar = new SeekBar(context);
        mLabels = new LinearLayout(context);
        addView(mSeekBar);
        addView(mLabels);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    // The raw progress is reported as the label index, e.g. progress 2 selects the
                    // third label.
                    mListener.onSelectedLabelChanged(LabelTickSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A touch on the bar counts as a click on this view.
                performClick();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public void setLabels(List<String> labels) {
        mLabels.removeAllViews();
        for (String label : labels) {
            TextView text = new TextView(getContext());
            text.setText(label);
            text.setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the row evenly, so each label sits under its share
            // of the bar.
            mLabels.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setNumTicks(int numTicks) {
        // With n ticks the bar runs from 0 to n - 1, e.g. 5 ticks give positions 0 to 4.
        mSeekBar.setMax(numTicks - 1);
    }

    public void setSelectedLabelIndex(int index) {
        // SeekBar calls onProgressChanged with fromUser false when the value actually changes.
        mSeekBar.setProgress(index);
    }

    public int getProgress() {
        return mSeekBar.getProgress();
    }

    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }
}
