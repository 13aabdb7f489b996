package com.teldatia.customfeeling;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.teldatia.jsonmapped.CustomFeeling;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.util.LabelTickSeekBar;

import java.util.Arrays;
import java.util.List;

/**
 * One feeling of a definition: a checkbox with its name and icon, whether it was felt and, while
 * checked, how strongly on its five-tick scale, as a tick index from 0.
 */
public class CustomFeelingSectionView extends LinearLayout {
    private CheckBox mCheckBox;
    private LabelTickSeekBar mSeekBar;
    private List<String> mTicks;

    public CustomFeelingSectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mCheckBox = new CheckBox(context);
        mSeekBar = new LabelTickSeekBar(context, null);
        mSeekBar.setVisibility(GONE);
        addView(mCheckBox);
        addView(mSeekBar);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSeekBar.setVisibility(isChecked ? VISIBLE : GONE);
            }
        });
    }

    public void setCustomFeelingDefn(CustomFeelingDefinition defn) {
        mCheckBox.setText(defn.name);
        // The stored icon name is fully qualified, so no package is given.
        mCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                getResources().getIdentifier(defn.iconResourceName, "drawable", null), 0);
        mTicks = Arrays.asList(defn.tick1, defn.tick2, defn.tick3, defn.tick4, defn.tick5);
        mSeekBar.setLabels(mTicks);
        mSeekBar.setNumTicks(mTicks.size());
    }

    /**
     * Marks the feeling as felt at the given scale. Call after setCustomFeelingDefn.
     */
    public void setCustomFeeling(CustomFeeling feeling) {
        mCheckBox.setChecked(true);
        mSeekBar.setSelectedLabelIndex((int) feeling.scale);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public float getScale() {
        return mSeekBar.getProgress();
    }

    /**
     * The label of the chosen tick.
     */
    public String getValue() {
        return mTicks.get(mSeekBar.getProgress());
    }
}
