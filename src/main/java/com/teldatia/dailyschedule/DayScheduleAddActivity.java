package com.teldatia.dailyschedule;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;

// TODO(Step 13): adding or editing one activity at "startTimeHHmm" on "date" (an edit passes
// "day_schedule_activity_json"); returns the whole schedule as "day_schedule_json". Until then
// only the title shows.
public class DayScheduleAddActivity extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.daily_schedule));
    }
}
