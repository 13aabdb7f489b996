package com.teldatia.sleep;

import androidx.annotation.StringRes;

import com.teldatia.R;

// TODO(Step 11): the other activities a sleep log asks about.
public class SleepTrackingHelper {

    /**
     * Things done before bed that a sleep log records as done or not.
     */
    public enum Activity {
        CONSUMED_ALCOHOL(R.string.consuming_alcohol_or_substances);

        @StringRes private final int mDescriptionId;

        Activity(@StringRes int descriptionId) {
            mDescriptionId = descriptionId;
        }

        @StringRes
        public int getDescriptionId() {
            return mDescriptionId;
        }
    }
}
