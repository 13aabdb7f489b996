/*
 * Builds a drink-logging screen whose form is inflated into the binding's fragment container and
 * kept in mForm, which every later lookup goes through. Each time the screen comes back to the
 * front, onResume recomputes today's total from the stored logs and re-reads the goal and unit, so
 * a goal changed on the settings screen shows on return. The save button builds a WaterLog from
 * the form and stores it locally. It asks the app to watch for a network connection only when that
 * local save succeeded, and closes the screen either way.
 */
package com.teldatia.water;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.databinding.ActivityWaterTrackingLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.WaterLog;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.Date;
import java.util.Locale;

/**
 * Logs one drink now. The log is saved locally and uploaded by SaveToServerTask (add_water_log)
 * once a network connection is there. Shows today's amount toward the goal, which "Set goal"
 * changes.
 */
public class WaterTrackingLogEntry extends RRNoDrawActivity {
    /**
     * Set once in onCreate; onResume and save both read their fields through it, so neither may
     * run before onCreate.
     */
    private View mForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWaterTrackingLogEntryBinding binding = ActivityWaterTrackingLogEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.water_log));
        // With attachToRoot true, inflate returns the root it was given, the fragment container,
        // so mForm is that container and findViewById searches the inflated form inside it.
        mForm = getLayoutInflater().inflate(R.layout.water_log_form, binding.fragmentContainer, true);

        mForm.findViewById(R.id.water_goal_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(WaterTrackingLogEntry.this, WaterTrackingSettings.class));
                transitionPushHorizontal();
            }
        });
        mForm.findViewById(R.id.water_save).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Today's total toward the goal (ml), and the goal in its unit.
        int today = 0;
        // Every log dated today is read from the database again on each resume. Only logs flagged
        // countsTowardGoal add their amount, summed as stored: logs of 250, 500 and 300 with the
        // last one not counting give 750.
        for (WaterLog log : WaterLog.waterLogsOnDate(new Date(), app.db(), app.dbCryptoKey())) {
            today += log.countsTowardGoal() ? log.amount() : 0;
        }
        // A new helper on every resume reads the unit and goal from conf as they are now,
        // including changes made on the settings screen opened from the goal button.
        WaterTrackingHelper helper = new WaterTrackingHelper(this);
        ((TextView) mForm.findViewById(R.id.water_today)).setText(getString(R.string.water_today_of_goal, today,
                helper.goalStrInUnit(), helper.getUnit().name().toLowerCase(Locale.US)));
    }

    private void save() {
        // The trimmed text is parsed as an int below. An empty field returns here, leaving the
        // screen open and saving nothing.
        String amount = ((EditText) mForm.findViewById(R.id.water_amount)).getText().toString().trim();
        if (amount.isEmpty()) {
            return;
        }
        // When there is no supporter id, the log is stored with -1 in its place.
        Integer supporterId = new SupporterAndPatientHelper(this).getSupporterId();
        Date now = new Date();
        // newLocalrrId draws a fresh local id from the database for this log before any of its
        // values are set.
        WaterLog log = new WaterLog(app.db(), app.dbCryptoKey(), BaseModel.newLocalrrId(app.db()), supporterId == null ? -1 : supporterId, now);
        log.setValue("amount", Integer.parseInt(amount));
        log.setValue("beverage", ((EditText) mForm.findViewById(R.id.water_beverage)).getText().toString());
        log.setValue("container", ((EditText) mForm.findViewById(R.id.water_container)).getText().toString());
        log.setValue("counts_toward_goal", ((CheckBox) mForm.findViewById(R.id.water_counts)).isChecked());
        log.setValue("local_date", DateHelper.dateString(now));
        log.setValue("local_time", DateHelper.dateTimeNoTString(now));
        // Only a successful local save arms the network listener; finish and the transition below
        // run whether or not the save worked.
        if (log.saveToDBLocal()) {
            app.listenForNetworkConnect();
        }
        finish();
        transitionPopVertical();
    }
}
