/*
 * Holds the enum of activities done before bed, each with the string resource used to label it.
 * SleepTrackingLogEntry turns each constant's lowercase name into a checkbox tag and a submitted
 * value.
 */
package com.teldatia.sleep;

import androidx.annotation.StringRes;

import com.teldatia.R;

public class SleepTrackingHelper {

    /**
     * Things done before bed that a sleep log records as done or not.
     */
    public enum Activity {
        CONSUMED_ALCOHOL(R.string.consuming_alcohol_or_substances),
        CONSUMED_CAFFEINE(R.string.sleep_activity_caffeine),
        NAPPED(R.string.sleep_activity_napped),
        EXERCISED(R.string.sleep_activity_exercised),
        USED_SCREENS(R.string.sleep_activity_screens);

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
