package com.teldatia.misc;

import android.os.Bundle;

import com.teldatia.R;

// TODO(Step 21): editing the reminder of the "alarmKey" extra. Until then only the title shows.
public class ReminderSettings extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.title_reminder_times));
    }
}
