/*
 * Shows a checklist for one day: today, or the date passed in if it parses. A single server
 * request returns that day's schedule, planned enjoyable activities and planned risky events.
 * getData fetches them into fields, and refreshData flattens them into the Entry list, which both
 * the list adapter and the item click listener index by position. Tapping a schedule row flips its
 * completion state locally first, posts it, and flips it back if the post fails; tapping an
 * enjoyable or risky row opens the matching planner screen. When the hygiene checklist preference
 * is on, a selector lets the user switch to the hygiene checklist.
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
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDayScheduleChecklistEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.DailyHygieneChecklist;
import com.teldatia.enjoyable.EnjoyablePlannerActivity;
import com.teldatia.hygiene.HygieneChecklistEntry;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.logs.modelview.HygieneChecklistView;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.riskyevents.RiskyEventPlannerActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

/**
 * The response fields stay null until the first successful fetch, so refreshData may only run
 * after requestSuccess has filled them.
 */
public class DayScheduleChecklistEntry extends RRNoDrawActivity {
    /**
     * Rows in display order: header rows carry only headerText and other rows carry one payload.
     * refreshData replaces the list wholesale, and the click listener reads it by position, so it
     * must stay the same list the adapter shows.
     */
    ArrayList<Entry> mEntries = new ArrayList<>();
    private DailySchedule mDaySchedule;
    private ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> mEnjoyableActivities;
    private ArrayList<RiskyEventsResponse.RiskyEvent> mRiskyEvents;
    private Date mDate;
    private ArrayList<DailySchedule.DayScheduleSlot> mDayScheduleSlots;
    /**
     * Set while the selector is checked from code, so the change listener does not start another
     * navigation.
     */
    private boolean mIgnoreNavChange = false;
    /**
     * Optional date in the format DateHelper.dateFromString accepts; when it is absent or does not
     * parse, the screen shows today.
     */
    @InjectExtra(value = "date_str", optional = true)
    String dateStr;
    private ActivityDayScheduleChecklistEntryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDayScheduleChecklistEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        mDate = new Date();

        if (dateStr != null) {
            try {
                mDate = DateHelper.dateFromString(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Records that the schedule side, not the hygiene side, was the last one shown.
        app.conf().edit().putString("last_schedule_or_hygiene_toggle", "schedule").apply();

        // Without the hygiene checklist option there is nothing to switch to, so the selector is
        // hidden and gets no listener.
        if (!app.conf().getBoolean("logging_enable_hygiene_checklist", false)) {
            binding.screenSelectorContainer.setVisibility(View.GONE);
        } else {
            // Any checked change leaves for the hygiene checklist. In this class the selector is
            // set back from code only in navigateDailyHygieneChecklist, guarded by
            // mIgnoreNavChange.
            binding.screenSelector.setOnCheckedChangeListener((radioGroup, i) -> {
                if (!mIgnoreNavChange) {
                    navigateDailyHygieneChecklist();
                }
            });
        }

        // Compares formatted day strings, so any time on today's date counts as today; any other
        // date gets a short locale-formatted date as its title.
        if (DateHelper.dateString(mDate).equals(DateHelper.dateString(new Date()))) {
            if (app.conf().getBoolean("logging_enable_hygiene_checklist", false)) {
                resetTitle("Today's Checklists");
            } else {
                resetTitle("Today's Schedule");
            }
        } else {
            resetTitle(DateFormat.getDateInstance(DateFormat.SHORT).format(mDate));
        }

        // Both stay hidden until the first response arrives, when refreshData sets the button
        // label and decides whether the info text shows.
        binding.editScheduleButton.setVisibility(View.GONE);
        binding.infoText.setVisibility(View.GONE);

        binding.editScheduleButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                navEditSchedule();
            }
        });

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows reach entryClicked too, but since all their payload fields are null,
                // nothing happens.
                Entry entry = mEntries.get(position);
                entryClicked(entry);
            }
        });

        getData();
    }

    private void entryClicked(Entry entry) {
        // Schedule rows toggle in place: any state other than "completed", including null, becomes
        // "completed", and "completed" becomes "not_completed".
        if (entry.scheduleActivity != null) {
            boolean completed;
            if ("completed".equals(entry.scheduleActivity.stateForThisDate)) {
                completed = false;
                entry.scheduleActivity.stateForThisDate = "not_completed";
            } else {
                completed = true;
                entry.scheduleActivity.stateForThisDate = "completed";
            }

            // The local state changes before the request so the checkbox updates at once;
            // saveCompletedStateFor reverts it if the request fails.
            saveCompletedStateFor(entry.scheduleActivity, completed);

            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
        }
        else if (entry.riskyEvent != null) {
            // Risky and enjoyable rows are not toggled here; they open their planner screen with
            // new-task flags and no transition animation.
            Intent intent = new Intent(this, RiskyEventPlannerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            startActivity(intent);
            transitionNone();
        }
        else if (entry.enjoyableActivity != null) {
            Intent intent = new Intent(this, EnjoyablePlannerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            startActivity(intent);
            transitionNone();
        }
    }

    /**
     * Posts the day string for mDate and shows the throbber until either callback hides it. On
     * failure the shared retry handler can call getData again, which repeats the whole request
     * from the start.
     */
    private void getData() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("date", DateHelper.dateString(mDate));
        new SAHTTPRequest<>("recovery_path/get_scheduled_activities_for_date", node, new SAHTTPDelegate<ScheduleActivitiesByDateResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int code) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getData();
                    }
                });
            }

            @Override
            public void requestSuccess(ScheduleActivitiesByDateResponse response, int code) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // All three parts are stored before refreshData, which reads them from the fields
                // rather than from the response.
                mDaySchedule = response.daySchedule;
                mEnjoyableActivities = response.enjoyableActivities;
                mRiskyEvents = response.riskyEvents;
                refreshData();
            }
        }, 0, ScheduleActivitiesByDateResponse.class, this.app);
    }

    /**
     * Opens the schedule editor without finishing this screen.
     */
    private void navEditSchedule() {
        Intent intent = new Intent(this, DailyScheduleDays.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        startActivity(intent);
        transitionNone();
    }

    private void navigateDailyHygieneChecklist() {
        // Looks up the hygiene checklist for the current date, whatever date this screen shows.
        BaseModel baseModel = DailyHygieneChecklist.checklistOnDate(new Date(), app.db(), app.dbCryptoKey());
        if (baseModel != null) {
            // Sets the selector back to the schedule button so coming back here shows the
            // schedule; the flag stops this programmatic check from re-entering this method.
            mIgnoreNavChange = true;
            binding.screenSelector.check(R.id.selector_daily_schedule);
            mIgnoreNavChange = false;

            // An existing checklist is opened for viewing by its identifier, with this screen kept
            // on the stack.
            Intent intent = new Intent(this, HygieneChecklistView.class);
            intent.putExtra("baseModelIdentifier", baseModel.identifier());
            intent.putExtra("popVertical", true);
            startActivity(intent);
            transitionPushVertical();
        } else {
            // With no checklist yet, the entry screen opens with any cached hygiene data as JSON,
            // and this screen finishes, so the selector needs no resetting.
            Intent intent = new Intent(this, HygieneChecklistEntry.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

            if (app.getDailyHygieneData() != null) {
                intent.putExtra("daily_hygiene_data_json", app.getDailyHygieneData().toJSON());
            }

            startActivity(intent);
            finish();
            transitionNone();
        }
    }

    /**
     * Rebuilds the rows from the fields and sets a new adapter. Enjoyable activities come first,
     * then risky events, then schedule activities, with each non-empty optional group under its
     * own header. For example, two enjoyable activities, no risky events and three schedule items
     * give a header, two rows, the Day Schedule header and three rows, seven entries in all.
     */
    private void refreshData() {
        binding.editScheduleButton.setVisibility(View.VISIBLE);

        // An empty schedule shows the info text and offers setup instead of editing.
        if (mDaySchedule.scheduledActivities.isEmpty()) {
            binding.infoText.setVisibility(View.VISIBLE);
            binding.editScheduleButton.setText("Setup a schedule");
        } else {
            binding.infoText.setVisibility(View.GONE);
            binding.editScheduleButton.setText("Edit schedule");
        }

        mEntries = new ArrayList<>();

        if (mEnjoyableActivities != null && !mEnjoyableActivities.isEmpty()) {
            Entry headerEntry = new Entry();
            headerEntry.headerText = "Planned Enjoyable Activities/Events";
            this.mEntries.add(headerEntry);

            for (EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity : this.mEnjoyableActivities) {
                Entry entry = new Entry();
                entry.enjoyableActivity = enjoyableActivity;
                this.mEntries.add(entry);
            }
        }

        if (mRiskyEvents != null && !mRiskyEvents.isEmpty()) {
            Entry headerEntry = new Entry();
            headerEntry.headerText = "Planned Risky Events";
            this.mEntries.add(headerEntry);

            for (RiskyEventsResponse.RiskyEvent riskyEvent : this.mRiskyEvents) {
                Entry entry = new Entry();
                entry.riskyEvent = riskyEvent;
                this.mEntries.add(entry);
            }
        }

        // The Day Schedule header appears only when an earlier group added rows, so a
        // schedule-only day lists its activities without a header.
        if (!mEntries.isEmpty()) {
            Entry headerEntry = new Entry();
            headerEntry.headerText = "Day Schedule";
            this.mEntries.add(headerEntry);
        }

        for (DailySchedule.DayScheduleActivity activity : mDaySchedule.scheduledActivities) {
            Entry entry = new Entry();
            entry.scheduleActivity = activity;
            this.mEntries.add(entry);
        }

        // The adapter keeps the same list object as mEntries, so the later notifyDataSetChanged
        // calls in entryClicked and in the save failure redraw from it.
        Adapter arrayAdapter = new Adapter(this, mEntries);
        binding.listView.setAdapter(arrayAdapter);
    }

    /**
     * Sends the new completed flag for one activity on mDate, together with the device's current
     * local time. The activity passed in is the object already toggled, so the failure handler
     * flips that same object back.
     */
    private void saveCompletedStateFor(DailySchedule.DayScheduleActivity activity, boolean completed) {
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("scheduled_activity_id", activity.ref);
        node.put("date", DateHelper.dateString(mDate));
        node.put("local_time", DateHelper.dateTimeString());
        node.put("completed", completed);
        new SAHTTPRequest<>("recovery_path/set_scheduled_activity_completed_state_for_date", node, new SAHTTPDelegate<ScheduleActivitiesByDateResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int code) {
                // Every failure type is reported as being offline.
                Toast.makeText(DayScheduleChecklistEntry.this, "You are offline", Toast.LENGTH_SHORT).show();

                // Undo the toggle made before the request was sent
                if ("completed".equals(activity.stateForThisDate)) {
                    activity.stateForThisDate = "not_completed";
                } else {
                    activity.stateForThisDate = "completed";
                }

                ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void requestSuccess(ScheduleActivitiesByDateResponse response, int code) {
                // The local state already matches, so success only starts a background sync.
                app.syncWithServerBackground();
            }
        }, 0, ScheduleActivitiesByDateResponse.class, this.app);
    }

    /**
     * One list row: a header sets headerText, and other rows set one payload field. The adapter
     * and the click handler test these fields in a fixed order to tell the kinds apart.
     */
    private class Entry {
        String headerText;
        DailySchedule.DayScheduleActivity scheduleActivity;
        RiskyEventsResponse.RiskyEvent riskyEvent;
        EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity;
    }

    /**
     * Binds Entry rows to three layouts: headers get a section header layout, and all payload rows
     * share one check-entry layout.
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            // The layout passed to the superclass is not used for rows, because the overridden
            // getView inflates its own layouts.
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @Override
        public int getViewTypeCount() {
            // Four types: 0 header, 1 schedule activity, 2 enjoyable activity, and 3 for any other
            // entry, which here means risky event rows.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // Checks headerText before the payload fields, as getView does, so a header row always
            // gets type 0 and its recycled view has the header layout.
            Entry entry = entries.get(position);
            if (entry.headerText != null) {
                return 0;
            }
            else if (entry.scheduleActivity != null) {
                return 1;
            }
            else if (entry.enjoyableActivity != null) {
                return 2;
            }
            else {
                return 3;
            }
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            // Each branch reuses convertView when given; ListView passes only a view of the same
            // type, which is why the reused row can be filled without checking its layout.
            View rowView = convertView;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Entry entry = this.entries.get(position);
            if (entry.headerText != null) {
                if (convertView == null) {
                    rowView = inflater.inflate(R.layout.coping_tactics_list_section_header, parent, false);
                } else {
                    rowView = convertView;
                }

                ((TextView) rowView.findViewWithTag("heading")).setText(entry.headerText);
            }
            else if (entry.scheduleActivity != null) {
                if (convertView == null) {
                    rowView = inflater.inflate(R.layout.daily_schedule_check_entry, parent, false);
                } else {
                    rowView = convertView;
                }

                CheckBox checkBox = rowView.findViewById(R.id.checkBox);
                TextView name = rowView.findViewById(R.id.name);
                View riskIndicator = rowView.findViewById(R.id.riskIndicator);
                checkBox.setText(entry.scheduleActivity.formattedTime(context));
                name.setText(entry.scheduleActivity.name);
                // Only schedule rows take the risk marker from data; enjoyable rows always hide it
                // and risky event rows always show it.
                riskIndicator.setVisibility(entry.scheduleActivity.isPotentiallyHighRisk ? View.VISIBLE : View.GONE);
                // Every view is set on every bind, because recycled rows keep the values of their
                // previous item.
                checkBox.setChecked("completed".equals(entry.scheduleActivity.stateForThisDate));
            }
            else if (entry.enjoyableActivity != null) {
                if (convertView == null) {
                    rowView = inflater.inflate(R.layout.daily_schedule_check_entry, parent, false);
                } else {
                    rowView = convertView;
                }

                CheckBox checkBox = rowView.findViewById(R.id.checkBox);
                TextView name = rowView.findViewById(R.id.name);
                View riskIndicator = rowView.findViewById(R.id.riskIndicator);
                checkBox.setText(entry.enjoyableActivity.formattedTime(context));
                name.setText(entry.enjoyableActivity.activityName);
                riskIndicator.setVisibility(View.GONE);
                checkBox.setChecked("completed".equals(entry.enjoyableActivity.hasBeenReviewed));
            }
            else if (entry.riskyEvent != null) {
                if (convertView == null) {
                    rowView = inflater.inflate(R.layout.daily_schedule_check_entry, parent, false);
                } else {
                    rowView = convertView;
                }

                CheckBox checkBox = rowView.findViewById(R.id.checkBox);
                TextView name = rowView.findViewById(R.id.name);
                View riskIndicator = rowView.findViewById(R.id.riskIndicator);
                checkBox.setText(entry.riskyEvent.formattedTime(context));
                name.setText(entry.riskyEvent.eventName);
                riskIndicator.setVisibility(View.VISIBLE);
                checkBox.setChecked("completed".equals(entry.riskyEvent.hasBeenReviewed));
            }

            return rowView;
        }
    }
}
