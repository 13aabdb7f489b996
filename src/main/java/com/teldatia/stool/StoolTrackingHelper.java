package com.teldatia.stool;

import android.content.Context;

import com.teldatia.misc.Application;

// TODO(Step 13): the rest of stool tracking's settings.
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
}
