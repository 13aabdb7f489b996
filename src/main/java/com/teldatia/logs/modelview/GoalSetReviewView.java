/*
 * Fills the shared model-view screen with a goal set review as three headed sections, and lets the
 * user edit it. The edit screen is started for a result; when it comes back with a positive code,
 * that code is used as the review id to reload the model from the database, the sections are
 * rebuilt and wasEdited is set.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.GoalSetReview;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.Collections;
import java.util.List;

/**
 * Shows a goal set review: its program, goals and skills. Edit opens ProgramGoalsReview, whose
 * result code is the id of the saved review.
 */
public class GoalSetReviewView extends BaseModelViewActivity<GoalSetReview> {
    /**
     * Marks results from the edit screen so onActivityResult can tell them from other requests.
     */
    private static final int EDIT_REQUEST_CODE = 340;

    /**
     * Adds one header, then one plain entry per line in list order; an empty list leaves a header
     * with nothing under it.
     */
    private void section(String heading, List<String> lines) {
        addEntry(new HeaderEntry(heading));
        for (String line : lines) {
            addEntry(new DefaultEntry(line));
        }
    }

    @Override
    protected void addModelSections() {
        // The program is one string, so it is wrapped in a one-element list to reuse section.
        section(getString(R.string.program), Collections.singletonList(getBaseModel().program()));
        section(getString(R.string.goals), getBaseModel().goals());
        section(getString(R.string.program_tune_skills), getBaseModel().skills());
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.goals);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected String getDeleteEndpoint() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes of zero or below are ignored, which includes Activity's RESULT_CANCELED (0) and
        // RESULT_OK (-1).
        if (requestCode == EDIT_REQUEST_CODE && resultCode > 0) {
            // The review is loaded again by id rather than patched, so the screen shows what was
            // stored, and reloadSections then rebuilds every entry from it.
            baseModel = BaseModel.loadById(new BaseModelIdentifier(resultCode, BaseModel.ModelType.GOAL_SET_REVIEWS), app.db(), app.dbCryptoKey());
            reloadSections();
            wasEdited = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.editButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Using EDIT_REQUEST_CODE here is what lets onActivityResult above pick up the
                // edit's answer.
                startActivityForResult(BaseModelHelper.getEditIntent(GoalSetReviewView.this, getBaseModel()), EDIT_REQUEST_CODE);
                transitionPushVertical();
            }
        });
    }
}
