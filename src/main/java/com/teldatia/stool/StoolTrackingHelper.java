package com.teldatia.stool;

import android.content.Context;

import com.teldatia.misc.Application;

/**
 * Stool tracking's settings: the word the user uses for stool and the pictures chosen
 * ("stool_gif_ids_key", whose presence marks setup as done; empty: the default pictures).
 */
public class StoolTrackingHelper {
    private Context mContext;

    public StoolTrackingHelper(Context context) {
        mContext = context;
    }

    /**
     * The word the user chose for stool, "Stool" until one is chosen.
     */
    public String getPreferredStoolTerminology() {
        return Application.getConf(mContext).getString("preferred_stool_terminology", "Stool");
    }

    /** Stores the word (a blank one keeps the current) and marks setup done with the default pictures. */
    public void setUp(String terminology) {
        Application.getConf(mContext).edit()
                .putString("preferred_stool_terminology", terminology.trim().isEmpty() ? getPreferredStoolTerminology() : terminology.trim())
                .putString("stool_gif_ids_key", "")
                .apply();
    }
}
