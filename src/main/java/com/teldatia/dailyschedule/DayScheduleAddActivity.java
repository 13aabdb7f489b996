/*
 * Edits one scheduled activity for a given date and start time, then returns the date's updated
 * schedule to the caller. When an existing activity's JSON is passed, its fields fill the form and
 * the delete button appears. Save and delete both build a JSON node that starts with the date and
 * go through send. On success, send hands the server's day schedule back as the activity result
 * and closes the screen.
 */
package com.teldatia.dailyschedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Adds one activity at "startTimeHHmm" on "date" (named "default_name" if given), every day from
 * then or that day only; an edit ("day_schedule_activity_json") changes or deletes it. Returns the
 * date's whole schedule as "day_schedule_json".
 */
public class DayScheduleAddActivity extends RRNoDrawActivity {
    @InjectExtra("startTimeHHmm")
    protected String startTimeHHmm;
    @InjectExtra("date")
    protected String date;
    @InjectExtra(value = "default_name", optional = true)
    protected String defaultName;
    @InjectExtra(value = "day_schedule_activity_json", optional = true)
    protected String activityJson;
    private DailySchedule.DayScheduleActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_schedule_add_activity);
        // Titled with the slot's time.
        DailySchedule.DayScheduleSlot slot = new DailySchedule.DayScheduleSlot();
        // A throwaway slot is used only to borrow its noon, midnight and locale time formatting
        // for the title.
        slot.startTimeHHmm = startTimeHHmm;
        setupActivity(slot.formattedTime(this));

        final EditText name = findViewById(R.id.activity_name);
        final CheckBox everyDay = findViewById(R.id.every_day);
        final CheckBox highRisk = findViewById(R.id.high_risk);
        // The default name is set first, so an edited activity's own name, set below, replaces it.
        name.setText(defaultName);
        if (activityJson != null) {
            mActivity = new SAMapper<DailySchedule.DayScheduleActivity>().fromJSON(activityJson, DailySchedule.DayScheduleActivity.class);
            name.setText(mActivity.name);
            // Only the "daily" repeat type ticks the box; any other stored type shows unticked and
            // is saved as "one_off".
            everyDay.setChecked("daily".equals(mActivity.repeatTypeId));
            highRisk.setChecked(mActivity.isPotentiallyHighRisk);
            // Delete is offered only when editing, because it needs the existing activity's ref.
            findViewById(R.id.delete_activity).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.save_activity).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A blank or whitespace-only name does nothing, and no message is shown.
                if (name.getText().toString().trim().isEmpty()) {
                    return;
                }
                ObjectNode node = node();
                node.put("name", name.getText().toString().trim());
                node.put("start_time_HHmm", startTimeHHmm);
                node.put("repeat_type_id", everyDay.isChecked() ? "daily" : "one_off");
                node.put("is_potentially_high_risk", highRisk.isChecked());
                // Only an edit sends edit_of_scheduled_activity_id, which carries the existing
                // activity's ref.
                if (mActivity != null) {
                    node.put("edit_of_scheduled_activity_id", mActivity.ref);
                }
                send("recovery_path/save_scheduled_activity", node);
            }
        });
        findViewById(R.id.delete_activity).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ObjectNode node = node();
                // The activity is identified by the ref from the passed JSON.
                node.put("scheduled_activity_id", mActivity.ref);
                send("recovery_path/delete_scheduled_activity", node);
            }
        });
    }

    private ObjectNode node() {
        // Both requests start from a node that already holds the date.
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("date", date);
        return node;
    }

    /**
     * endpoint and node are final so that a retry can post exactly the same request again.
     */
    private void send(final String endpoint, final ObjectNode node) {
        findViewById(R.id.throbber).setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(endpoint, node, new SAHTTPDelegate<ScheduleActivitiesByDateResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int code) {
                findViewById(R.id.throbber).setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        send(endpoint, node);
                    }
                });
            }

            @Override
            public void requestSuccess(ScheduleActivitiesByDateResponse response, int code) {
                Intent intent = new Intent();
                // The response's day schedule is serialized again so the caller can rebuild it
                // with DailySchedule.fromJSON.
                intent.putExtra("day_schedule_json", new SAMapper<DailySchedule>().toJSON(response.daySchedule));
                // RESULT_OK, with the schedule attached, lets the caller refresh. Backing out of
                // this screen sets no result.
                setResult(Activity.RESULT_OK, intent);
                finish();
                transitionPopVertical();
            }
        }, 0, ScheduleActivitiesByDateResponse.class, app);
    }
}
