package com.teldatia.misc;

import android.content.Context;
import android.content.SharedPreferences;

// TODO(Step 21): re-arm the check-in reminder alarms from conf. Until then no alarm is set.
public class AlarmResetter {

    public static void resetAlarms(Context context, SharedPreferences conf) {
    }
}
