/*
 * Shows one day's schedule as a list of time slots, each followed by its activities, and lets the
 * user add activities to a slot or edit existing ones. On create it works out the date from now
 * plus the injected day offset, sets the title and fetches that date's schedule, time-keyed ideas,
 * enjoyable activities and risky events. refreshData merges dated enjoyable activities and risky
 * events into the slots as one-off entries and prunes ideas already scheduled by name. refreshList
 * then flattens slots and activities into the Entry list the adapter shows. Add, edit and
 * idea-picker screens report back through onActivityResult, which either opens the add screen with
 * the chosen idea or replaces the schedule and rebuilds the list.
 */
package com.teldatia.dailyschedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDayScheduleEditorBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.triggered.SingleSelectList;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class DayScheduleEditor extends RRNoDrawActivity {
    /**
     * These request codes tell onActivityResult which child screen returned; the values only need
     * to differ from one another.
     */
    private static final int REQUEST_CODE_ADD = 456;
    private static final int REQUEST_CODE_EDIT = 453;
    private static final int REQUEST_CODE_SELECT_IDEAS = 355;
    /**
     * Filled from the "dayOffset" intent extra; 0 gives "Today", 1 gives "Tomorrow", and any other
     * value gives a formatted date title.
     */
    @InjectExtra("dayOffset") protected int dayOffset;
    private ActivityDayScheduleEditorBinding binding;

    private DailySchedule mDaySchedule;
    /**
     * Ideas as returned by the server, keyed by HHmm start time; kept unmodified so each refresh
     * can prune it again against the current schedule.
     */
    private Map<String, ArrayList<String>> mIdeasByStartTimeHHmm;
    /**
     * Derived copy rebuilt by refreshData and read by the adapter to decide whether a slot shows
     * its ideas button.
     */
    private Map<String, ArrayList<String>> mPrunedIdeasByStartTimeHHmm;
    private ArrayList<DailySchedule.DayScheduleSlot> mDayScheduleSlots;
    private ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> mEnjoyableActivities;
    private ArrayList<RiskyEventsResponse.RiskyEvent> mRiskyEvents;

    /**
     * Flat list in the order shown on screen; list click positions and the idea picker's returned
     * "tag" are indexes into it, so it must match the list currently displayed.
     */
    ArrayList<Entry> mEntries;
    /**
     * Built from new Date(), so it keeps the time of day at which the screen was created; that
     * time is the fallback start time for unparseable activities.
     */
    private Date mDate;

    /**
     * Calendar.add rolls over month and year boundaries, e.g. Jan 31 plus 1 day gives Feb 1.
     */
    private Date addDaysToDate(Date date, int daysToAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, daysToAdd);
        return calendar.getTime();
    }

    /**
     * Inserts the activity into slots assumed to be sorted by startTimeHHmm, comparing the strings
     * lexicographically, which orders fixed four-digit HHmm values by time. With slots 0800 and
     * 1200, an activity at 1000 passes 0800 (not last), then is inserted before 1200 at index 1;
     * one at 1300 reaches the last slot and is appended; one at 1200 joins that slot.
     */
    private void addDummyActivity(DailySchedule.DayScheduleActivity dayScheduleActivity, ArrayList<DailySchedule.DayScheduleSlot> slots) {
        // An empty list needs its own case because the loop below would never run and the activity
        // would be dropped.
        if (slots.isEmpty()) {
            DailySchedule.DayScheduleSlot slot = new DailySchedule.DayScheduleSlot();
            slot.startTimeHHmm = dayScheduleActivity.startTimeHHmm;
            slot.addScheduledActivity(dayScheduleActivity);
            slots.add(slot);
        }
        else {
            int idx = 0;
            for (DailySchedule.DayScheduleSlot slot : slots) {
                if (dayScheduleActivity.startTimeHHmm.equals(slot.startTimeHHmm)) {
                    slot.addScheduledActivity(dayScheduleActivity);
                    break;
                }
                else if(dayScheduleActivity.startTimeHHmm.compareTo(slot.startTimeHHmm) < 0) {
                    DailySchedule.DayScheduleSlot newSlot = new DailySchedule.DayScheduleSlot();
                    newSlot.startTimeHHmm = dayScheduleActivity.startTimeHHmm;
                    newSlot.addScheduledActivity(dayScheduleActivity);
                    // Each branch breaks right after changing the list, since continuing the
                    // for-each over a modified ArrayList would throw
                    // ConcurrentModificationException.
                    slots.add(idx, newSlot);
                    break;
                }
                else if (idx == slots.size() - 1) {
                    DailySchedule.DayScheduleSlot newSlot = new DailySchedule.DayScheduleSlot();
                    newSlot.startTimeHHmm = dayScheduleActivity.startTimeHHmm;
                    newSlot.addScheduledActivity(dayScheduleActivity);
                    slots.add(newSlot);
                    break;
                }
                ++idx;
            }
        }
    }

    private void addEnjoyableActivitiesToSlots(ArrayList<DailySchedule.DayScheduleSlot> slots) {
        for (EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity : mEnjoyableActivities) {
            // Only activities with a specific scheduled date-time are placed; without one there is
            // no start time to slot them under.
            if (enjoyableActivity.scheduleSpecificDateTime == null) {
                continue;
            }

            DailySchedule.DayScheduleActivity dayScheduleActivity = dayScheduleActivityFromEnjoyableActivity(enjoyableActivity);
            addDummyActivity(dayScheduleActivity, slots);
        }
    }

    private void addRiskyEventsToSlots(ArrayList<DailySchedule.DayScheduleSlot> slots) {
        for (RiskyEventsResponse.RiskyEvent riskyEvent : mRiskyEvents) {
            if (riskyEvent.scheduleSpecificDateTime == null) {
                continue;
            }

            DailySchedule.DayScheduleActivity dayScheduleActivity = dayScheduleActivityFromRiskyEvent(riskyEvent);
            addDummyActivity(dayScheduleActivity, slots);
        }
    }

    /**
     * defaultName comes from the idea picker to prefill the name; the plain add button passes
     * null.
     */
    private void addToSlot(DailySchedule.DayScheduleSlot slot, String defaultName) {
        Intent intent = new Intent(this, DayScheduleAddActivity.class);
        intent.putExtra("startTimeHHmm", slot.startTimeHHmm);
        if (defaultName != null) {
            intent.putExtra("default_name", defaultName);
        }
        intent.putExtra("date", DateHelper.dateString(mDate));
        startActivityForResult(intent, REQUEST_CODE_ADD);
        transitionPushVertical();
    }

    private DailySchedule.DayScheduleActivity dayScheduleActivityFromEnjoyableActivity(EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity) {
        DailySchedule.DayScheduleActivity dayScheduleActivity = new DailySchedule.DayScheduleActivity();
        dayScheduleActivity.isPlannedEnjoyableActivity = true;
        dayScheduleActivity.repeatTypeId = "one_off";
        dayScheduleActivity.firstDate = DateHelper.dateString(mDate);
        dayScheduleActivity.ref = -1;
        // A null activityCompleted counts as not completed.
        dayScheduleActivity.stateForThisDate = Boolean.TRUE.equals(enjoyableActivity.activityCompleted) ? "completed" : "not_completed";
        dayScheduleActivity.name = enjoyableActivity.activityName;
        // If the date-time fails to parse, the catch uses mDate's clock time so the activity still
        // gets a slot.
        try {
            Date date = DateHelper.dateTimeFromString(enjoyableActivity.scheduleSpecificDateTime);
            dayScheduleActivity.startTimeHHmm = new SimpleDateFormat("HHmm").format(date);
        } catch (Exception e) {
            dayScheduleActivity.startTimeHHmm = new SimpleDateFormat("HHmm").format(mDate);
        }
        return dayScheduleActivity;
    }

    private DailySchedule.DayScheduleActivity dayScheduleActivityFromRiskyEvent(RiskyEventsResponse.RiskyEvent riskyEvent) {
        DailySchedule.DayScheduleActivity dayScheduleActivity = new DailySchedule.DayScheduleActivity();
        // Risky events are flagged both as planned enjoyable activities and as potentially high
        // risk.
        dayScheduleActivity.isPlannedEnjoyableActivity = true;
        dayScheduleActivity.isPotentiallyHighRisk = true;
        dayScheduleActivity.repeatTypeId = "one_off";
        dayScheduleActivity.firstDate = DateHelper.dateString(mDate);
        dayScheduleActivity.ref = -1;
        // Upcoming events show as not completed; past ones as completed.
        dayScheduleActivity.stateForThisDate = riskyEvent.isUpcoming() ? "not_completed" : "completed";
        dayScheduleActivity.name = riskyEvent.eventName;
        try {
            Date date = DateHelper.dateTimeFromString(riskyEvent.scheduleSpecificDateTime);
            dayScheduleActivity.startTimeHHmm = new SimpleDateFormat("HHmm").format(date);
        } catch (Exception e) {
            dayScheduleActivity.startTimeHHmm = new SimpleDateFormat("HHmm").format(mDate);
        }
        return dayScheduleActivity;
    }

    /**
     * Sending the activity's JSON lets the add screen open in edit mode; its result is handled
     * under REQUEST_CODE_EDIT.
     */
    private void editActivity(DailySchedule.DayScheduleActivity activity) {
        Intent intent = new Intent(this, DayScheduleAddActivity.class);
        intent.putExtra("startTimeHHmm", activity.startTimeHHmm);
        intent.putExtra("date", DateHelper.dateString(mDate));
        intent.putExtra("day_schedule_activity_json", activity.toJSON());
        startActivityForResult(intent, REQUEST_CODE_EDIT);
        transitionPushVertical();
    }

    private void getData() {
        // The throbber stays visible until one of the two callbacks hides it.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        final ObjectNode payload = SAMapper.objectMapperInstance().createObjectNode();
        payload.put("date", DateHelper.dateString(mDate));

        new SAHTTPRequest<>("recovery_path/get_scheduled_activities_for_date", payload, new SAHTTPDelegate<ScheduleActivitiesByDateResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorToAddToLog, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Retrying calls getData again, which shows the throbber and resends the same
                // request for mDate.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getData();
                    }
                });
            }

            @Override
            public void requestSuccess(ScheduleActivitiesByDateResponse responseObject, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // All four fields are replaced before refreshData, which reads every one of them.
                mDaySchedule = responseObject.daySchedule;
                mIdeasByStartTimeHHmm = responseObject.ideasByStartTimeHHmm;
                mEnjoyableActivities = responseObject.enjoyableActivities;
                mRiskyEvents = responseObject.riskyEvents;

                refreshData();
            }
        }, 0, ScheduleActivitiesByDateResponse.class, app);
    }

    private void refreshData() {
        ArrayList<DailySchedule.DayScheduleSlot> dayScheduleSlots = mDaySchedule.dayScheduleSlots(true);
        addEnjoyableActivitiesToSlots(dayScheduleSlots);
        addRiskyEventsToSlots(dayScheduleSlots);
        mDayScheduleSlots = dayScheduleSlots;

        // Now remove the selected activities from the ideas
        ArrayList<String> scheduledActivityNames = new ArrayList<>();
        for (DailySchedule.DayScheduleActivity dayScheduleActivity : mDaySchedule.scheduledActivities) {
            scheduledActivityNames.add(dayScheduleActivity.name);
        }
        mPrunedIdeasByStartTimeHHmm = new HashMap<>(mIdeasByStartTimeHHmm);
        for (Map.Entry<String, ArrayList<String>> ideasEntry : mPrunedIdeasByStartTimeHHmm.entrySet()) {
            // Copy each list so the original ideas stay intact
            ArrayList<String> ideas = new ArrayList<>(ideasEntry.getValue());
            ideas.removeAll(scheduledActivityNames);
            // setValue during entrySet iteration is allowed because it replaces a value without
            // changing the map's structure.
            ideasEntry.setValue(ideas);
        }

        refreshList();
    }

    private void refreshList() {
        // Each slot entry is followed by its activities' entries: slots 0800 [A, B] and 1200 []
        // become [slot 0800, A, B, slot 1200] at positions 0 to 3.
        mEntries = new ArrayList<>();
        for (DailySchedule.DayScheduleSlot slot : mDayScheduleSlots) {
            Entry entry1 = new Entry();
            entry1.isSlot = true;
            entry1.slot = slot;
            mEntries.add(entry1);
            for (DailySchedule.DayScheduleActivity activity : slot.scheduledActivities) {
                Entry entry2 = new Entry();
                entry2.isSlot = false;
                entry2.activity = activity;
                mEntries.add(entry2);
            }
        }
        // A new adapter is set on every refresh so the list reflects the rebuilt entries and
        // pruned ideas.
        Adapter adapter = new Adapter(this, mEntries);
        binding.listView.setAdapter(adapter);
    }

    private void setupAddButton(Button button, final DailySchedule.DayScheduleSlot slot) {
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                addToSlot(slot, null);
            }
        });
    }

    /**
     * The slot row's position travels to the picker as "tag" and comes back in its result, so
     * onActivityResult can find the slot in mEntries.
     */
    private void setupIdeasButton(Button button, final int position, final ArrayList<String> ideas) {
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(DayScheduleEditor.this, SingleSelectList.class);
                intent.putExtra("options_json", (new SAMapper()).toJSON(ideas));
                intent.putExtra("tag", position);
                startActivityForResult(intent, REQUEST_CODE_SELECT_IDEAS);
                transitionPushVertical();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SELECT_IDEAS && data != null && data.hasExtra("option")) {
            // The returned tag indexes mEntries as it was when the picker opened; 0 is used if the
            // tag is absent.
            int listPosition = data.getIntExtra("tag", 0);
            String selectedOption = data.getStringExtra("option");
            Entry entry = mEntries.get(listPosition);
            addToSlot(entry.slot, selectedOption);
        }
        else if ((requestCode == REQUEST_CODE_EDIT || requestCode == REQUEST_CODE_ADD) && data != null && data.hasExtra("day_schedule_json")) {
            mDaySchedule = DailySchedule.fromJSON(data.getStringExtra("day_schedule_json"));
            refreshData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDayScheduleEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        // The date must be set before the title and getData, which both read it.
        mDate = addDaysToDate(new Date(), dayOffset);

        if (dayOffset == 0) {
            resetTitle("Today");
        }
        else if (dayOffset == 1) {
            resetTitle("Tomorrow");
        }
        else {
            // Dates further out, or in the past, use the default locale's medium date format.
            DateFormat df = DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
            resetTitle(df.format(mDate));
        }
        getData();

        // Taps on slot rows are ignored; those rows act through their own add and ideas buttons.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry entry = mEntries.get(position);
                if (!entry.isSlot) {
                    editActivity(entry.activity);
                }
            }
        });
    }

    /**
     * isSlot says which field is filled: slot for slot rows, activity for activity rows; the other
     * stays null.
     */
    static class Entry {
        boolean isSlot;
        DailySchedule.DayScheduleActivity activity;
        DailySchedule.DayScheduleSlot slot;
    }

    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
        @Override
        public int getItemViewType(int position) {
            Entry entry = entries.get(position);
            // Slot rows are type 1 and activity rows type 0, matching the two layouts inflated in
            // getView.
            return (entry.isSlot ? 1 : 0);
        }

        @NotNull
        @Override
        public View getView(final int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Entry entry = entries.get(position);
            if (entry.isSlot) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.day_schedule_slot, parent, false);
                }
                TextView timeLabel = convertView.findViewById(R.id.timeLabel);
                timeLabel.setText(entry.slot.formattedTime(context));

                Button ideasButton = convertView.findViewById(R.id.ideasButton);
                // Ideas are looked up by the slot's exact start time; the button is hidden when
                // there are none or all have been pruned.
                ArrayList<String> ideas = mPrunedIdeasByStartTimeHHmm.get(entry.slot.startTimeHHmm);
                boolean hasIdeas = ideas != null && !ideas.isEmpty();
                ideasButton.setVisibility(hasIdeas ? View.VISIBLE : View.GONE);
                if (hasIdeas) {
                    // Listeners are set again on every bind because a recycled row would otherwise
                    // keep the previous slot's position.
                    setupIdeasButton(ideasButton, position, ideas);
                }

                Button addButton = convertView.findViewById(R.id.addButton);
                // Binding the current slot here stops a recycled row from adding to whichever slot
                // it last showed.
                setupAddButton(addButton, entry.slot);
            }
            else {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.day_schedule_activity, parent, false);
                }
                TextView nameLabel = convertView.findViewById(R.id.nameLabel);
                nameLabel.setText(entry.activity.name);
            }
            return convertView;
        }
    }
}
