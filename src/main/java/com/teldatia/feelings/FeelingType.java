package com.teldatia.feelings;

import android.content.Context;

import com.teldatia.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The built-in feelings. OVERALL and ENERGETIC keep English tick names, since FeelingLog matches
 * the stored overall and energetic values as English text ("Average" is the neutral one).
 */
public enum FeelingType {
    OVERALL(R.string.feeling_overall, 0, "Depressed", "Down in the dumps", "Flat", "Average",
            "Good", "Great", "Rocking the world"),
    ENERGETIC(R.string.feeling_energetic, 0, "Exhausted", "Sluggish", "Average", "Energetic",
            "Full of energy"),
    TIRED(R.string.feeling_tired, R.drawable.ic_feeling_emote_tired,
            R.string.tired_tick_value_a_little, R.string.tired_tick_value_slight,
            R.string.tired_tick_value_weary, R.string.tired_tick_value_very_worn_down,
            R.string.tired_tick_value_unbearably_exhausted);

    private final int mNameResId;
    private final int mDrawableResId;
    private final String[] mTickNames;
    private final int[] mTickResIds;

    FeelingType(int nameResId, int drawableResId, String... tickNames) {
        mNameResId = nameResId;
        mDrawableResId = drawableResId;
        mTickNames = tickNames;
        mTickResIds = null;
    }

    FeelingType(int nameResId, int drawableResId, int... tickResIds) {
        mNameResId = nameResId;
        mDrawableResId = drawableResId;
        mTickNames = null;
        mTickResIds = tickResIds;
    }

    /**
     * 0 for the required feelings, whose rows show no icon.
     */
    public int getDrawableResId() {
        return mDrawableResId;
    }

    public String getName(Context context) {
        return context.getString(mNameResId);
    }

    public int getTickCount() {
        return mTickNames != null ? mTickNames.length : mTickResIds.length;
    }

    /**
     * Lowest first.
     */
    public ArrayList<String> getTickNames(Context context) {
        if (mTickNames != null) {
            return new ArrayList<>(Arrays.asList(mTickNames));
        }
        ArrayList<String> tickNames = new ArrayList<>();
        for (int tickResId : mTickResIds) {
            tickNames.add(context.getString(tickResId));
        }
        return tickNames;
    }
}
