/*
 * Shows a single thought log and turns the base screen's edit button into a flag toggle. The
 * thought text appears under a Thoughts header. Each click flips the flag and saves it to the
 * database at once. It then shows a toast, sets dataChanged and relabels the button. The button is
 * hidden when the model still needs to be saved to the server.
 */
package com.teldatia.logs.modelview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.db.IsolatedThought;

public class ThoughtView extends BaseModelViewActivity<IsolatedThought> {
    private void sectionThoughts() {
        addEntry(new HeaderEntry(getString(R.string.thoughts)));
        addEntry(new DefaultEntry(getBaseModel().thoughts()));
    }

    private void toggleFlag() {
        // Flips the flag on the model itself and writes it straight to the local database, so the
        // change is kept even if the screen is closed right away.
        getBaseModel().setFlagged(!getBaseModel().isFlagged());
        getBaseModel().saveToDB();
        // The toast reads the flag after the flip, so it reports the new state.
        Toast.makeText(this, getString(getBaseModel().isFlagged() ? R.string.flagged : R.string.unflagged),
                Toast.LENGTH_SHORT).show();
        dataChanged = true;
        updateFlagButtonText();
    }

    private void updateFlagButtonText() {
        // The label names the action the next click will take: a flagged thought shows Unflag and
        // an unflagged one shows Flag.
        binding.editButton.setText(getString(getBaseModel().isFlagged() ? R.string.unflag : R.string.flag));
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_isolated_thought_log";
    }

    @Override
    protected void addModelSections() {
        sectionThoughts();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.thought_log);
    }

    @Override
    protected String getHeaderText() {
        // The header shows the date, then the thought label and the time, for example "date -
        // Thought 9:41".
        return String.format("%s - %s %s", getDateStr(), getString(R.string.thought),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.editButton.setText(R.string.flag);
        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlag();
            }
        });
        // Sets the label to match the flag state the thought was loaded with.
        updateFlagButtonText();

        // don't allow toggling the flag while the model still needs to be synced with the server
        if (getBaseModel().needsSaveToServer()) {
            binding.editButton.setVisibility(View.GONE);
        }
    }
}
