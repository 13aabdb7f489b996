/*
 * Shows one sleep log on a base model view screen and lets the user open an edit screen for it.
 * addModelSections builds the rows in a fixed order: a sleep data summary, a Details header, up to
 * three "n out of 10" rating rows, then one yes/no row per sleep activity. The edit button calls
 * edit(), which starts the sleep entry activity for a result. onActivityResult then reloads the
 * model from the encrypted database and rebuilds the rows.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.misc.FlavorHelper;
import com.teldatia.sleep.SleepTrackingHelper;
import com.teldatia.sleep.SleepTrackingLogEntry;
import com.teldatia.util.OnSingleClickListener;

public class SleepTrackingLogView extends BaseModelViewActivity<SleepTrackingLog> {
    /**
     * Checked in onActivityResult so that only a result from the editor started by edit() causes a
     * reload.
     */
    private static final int EDIT_REQUEST_CODE = 334;

    private void edit() {
        Intent intent = new Intent(this, SleepTrackingLogEntry.class);
        // The edit screen receives the log's identifier under the "editIdentifier" key, the same
        // key the other log views use.
        intent.putExtra("editIdentifier",
                getBaseModel().identifier());
        startActivityForResult(intent, EDIT_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_sleep_tracking_log";
    }

    @Override
    protected void addModelSections() {
        addEntry(new SleepDataEntry(this, getBaseModel()));
        addEntry(new HeaderEntry(getString(R.string.details)));

        // Each rating row is added only when the log has that value, so a log with no ratings goes
        // straight from the header to the activity rows.
        if (getBaseModel().hasSleepQuality()) {
            addEntry(new SubjectInputListItemEntry(getString(
                    R.string.sleep_quality),
                    getString(R.string.num_out_of_10, getBaseModel().sleepQuality())));
        }

        if (getBaseModel().hasHowTiredBefore()) {
            addEntry(new SubjectInputListItemEntry(getString(
                    R.string.how_tired_when_went_to_bed),
                    getString(R.string.num_out_of_10, getBaseModel().howTiredBefore())));
        }

        if (getBaseModel().hasHowTiredAfter()) {
            addEntry(new SubjectInputListItemEntry(getString(
                    R.string.how_tired_when_got_out_of_bed),
                    getString(R.string.num_out_of_10, getBaseModel().howTiredAfter())));
        }

        // Every activity value gets a row whether or not it was done, showing Yes or No; the one
        // exception is the alcohol activity, which is left out when FlavorHelper.isRecoveryPath()
        // is true.
        for(SleepTrackingHelper.Activity activity: SleepTrackingHelper.Activity.values()) {
            if (FlavorHelper.isRecoveryPath() &&
                    activity == SleepTrackingHelper.Activity.CONSUMED_ALCOHOL) {
                continue;
            }

            boolean didActivity = getBaseModel().didActivity(activity);
            addEntry(new SubjectInputListItemEntry(getString(activity.getDescriptionId()),
                    getString(didActivity ? R.string.yes : R.string.no)));
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.sleep_log);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // refresh it
        if (requestCode == EDIT_REQUEST_CODE && resultCode > 0) {
            this.baseModel = new SleepTrackingLog(app.db(), app.dbCryptoKey(), resultCode);
            reloadSections();
            // Set only after the model has been replaced and the rows rebuilt, so it marks a
            // completed edit.
            wasEdited = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.editButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                edit();
            }
        });
    }
}
