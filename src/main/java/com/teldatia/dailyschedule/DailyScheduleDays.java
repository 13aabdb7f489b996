package com.teldatia.dailyschedule;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;

// TODO(Step 13): the days whose schedule can be edited. Until then only the title shows.
public class DailyScheduleDays extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.daily_schedule));
    }
}
