/*
 * Feeling backed by a FeelingType, which supplies its icon, name and tick labels. isCustom returns
 * false, which FeelingsAdapter relies on to cast to this class and read feelingType.
 */
package com.teldatia.feelings;

import android.content.Context;

import java.util.ArrayList;

public class StandardFeeling extends Feeling {

    public FeelingType feelingType;

    public StandardFeeling(FeelingType feelingType, boolean hasReason) {
        this.feelingType = feelingType;
        this.hasReason = hasReason;
        // Starts on the middle tick: 5 ticks give (5 - 1) / 2 = 2, 4 ticks give 1, the lower of
        // the two middle ticks.
        this.selectedTickIndex = (feelingType.getTickCount() - 1) / 2;
    }

    /**
     * Same defaults as the other constructor, plus an initial selected state.
     */
    public StandardFeeling(FeelingType feelingType, boolean hasReason, boolean isSelected) {
        this.feelingType = feelingType;
        this.hasReason = hasReason;
        this.selectedTickIndex = (feelingType.getTickCount() - 1) / 2;
        this.isSelected = isSelected;
    }

    @Override
    public int getIcon() {
        return feelingType.getDrawableResId();
    }

    @Override
    public String getName(Context context) {
        return feelingType.getName(context);
    }

    @Override
    public ArrayList<String> getTickNames(Context context) {
        return feelingType.getTickNames(context);
    }

    @Override
    public boolean isCustom() {
        return false;
    }
}
