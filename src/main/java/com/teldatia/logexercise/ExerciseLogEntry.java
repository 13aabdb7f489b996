/*
 * Lets the user log an exercise and sends it to the server as an add_sd_exercise request built
 * from the form. The description is required, while duration and intensity are optional. On
 * success a supporter sync runs, and the screen closes when that sync reports back, whatever its
 * result. A failed request hides the spinner and offers a retry that runs the whole submission
 * again from the current form.
 */
package com.teldatia.logexercise;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Logs one exercise on the day chosen in the log menu: what was done, for how many minutes and
 * how hard. The log arrives with the next supporter sync, and the screen closes once it has.
 */
public class ExerciseLogEntry extends RRNoDrawActivity {
    /**
     * Optional extra; when it is absent, submit stamps the log with the current time instead.
     */
    @InjectExtra(optional=true, value="entryDate")
    protected Date entryDate;

    private EditText mDescription;
    private EditText mDurationMinutes;
    private RadioGroup mIntensity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_log_entry);
        setupActivity(getString(R.string.exercise));

        mDescription = findViewById(R.id.description);
        mDurationMinutes = findViewById(R.id.duration_minutes);
        mIntensity = findViewById(R.id.intensity);
        // Every accepted tap runs submit, which reads the form afresh each time.
        findViewById(R.id.done_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String description = mDescription.getText().toString().trim();
        // Because of the trim, a description of only spaces counts as empty, and nothing is sent.
        if (description.isEmpty()) {
            Toast.makeText(this, R.string.description_required, Toast.LENGTH_LONG).show();
            return;
        }

        ObjectNode data = new ObjectMapper().createObjectNode();
        // Formatted in the device's default time zone with a US-locale pattern, so the digits stay
        // ASCII in any user locale.
        data.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(entryDate == null ? new Date() : entryDate));
        data.put("description", description);
        // An unanswered duration or intensity is left out.
        String minutes = mDurationMinutes.getText().toString();
        if (!minutes.isEmpty()) {
            // Sent as a JSON number, so "30" becomes 30.
            data.put("duration_minutes", Integer.parseInt(minutes));
        }
        // With no radio button checked the id is -1, findViewById returns null, and intensity is
        // left out.
        RadioButton intensity = findViewById(mIntensity.getCheckedRadioButtonId());
        if (intensity != null) {
            data.put("intensity", intensity.getText().toString());
        }

        // Shown before the request and hidden again in both outcomes below.
        throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<EmptyResponse>("add_sd_exercise", data, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int attempt) {
                // The screen closes whatever the sync's success flag or pending count says.
                app.syncSupporterWithServer(new SimpleSyncDelegate() {
                    @Override
                    public void supporterSyncFinished(boolean success, int numPendingOperations) {
                        throbber.setVisibility(View.GONE);
                        finish();
                        transitionPopVertical();
                    }
                });
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int attempt) {
                throbber.setVisibility(View.GONE);
                // retry calls submit again, which validates the form and rebuilds the payload
                // before sending.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        submit();
                    }
                });
            }
        }, 1, EmptyResponse.class, app);
    }
}
