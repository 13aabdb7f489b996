/*
 * Lists today and the following six days as full localized dates and opens DayScheduleEditor for
 * the tapped one. The list position serves as the day offset, because row i was built from today
 * plus i days.
 */
package com.teldatia.dailyschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleItemClickListener;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * The coming week's days; picking one opens its schedule in DayScheduleEditor ("dayOffset" days
 * from today).
 */
public class DailyScheduleDays extends RRNoDrawActivity {
    /**
     * Number of days listed, today included, so the offsets run from 0 to 6.
     */
    private static final int DAYS = 7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_schedule_days);
        setupActivity(getString(R.string.daily_schedule));

        ArrayList<String> days = new ArrayList<>();
        DateFormat format = DateFormat.getDateInstance(DateFormat.FULL);
        for (int offset = 0; offset < DAYS; offset++) {
            // For example, offset 2 gives the day after tomorrow, written in the locale's FULL
            // date style.
            days.add(format.format(DateHelper.dateWithDayChange(DateHelper.today(), offset)));
        }
        ListView list = findViewById(R.id.days_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, days));
        list.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DailyScheduleDays.this, DayScheduleEditor.class);
                // The position equals the offset that was used to build that row.
                intent.putExtra("dayOffset", position);
                startActivity(intent);
                transitionPushHorizontal();
            }
        });
    }
}
