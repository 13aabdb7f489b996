/*
 * Loads the patient's meditations with the get_patient_meditations request and lists them, one row
 * per packaged meditation. A row click opens an edit dialog or a play dialog; edits and deletes go
 * through saveChange, which posts the change and then reloads the whole list with the same
 * request. The throbber is shown when a request starts and hidden when a list arrives or a request
 * fails. mPatientMeditations holds the last loaded result and is null until the first load
 * succeeds.
 */
package com.teldatia.meditations;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.ActivityMeditationsBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.PackagedMeditation;
import com.teldatia.jsonmapped.PatientMeditations;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The user's meditations: those they made, which they can edit or delete, and those sent to them,
 * which they can play. Add opens the new-meditation wizard; every change reloads the list.
 */
public class Meditations extends RRNoDrawActivity implements SAHTTPDelegate<PatientMeditations> {

    private ActivityMeditationsBinding binding;
    /**
     * The adapter reads packagedMeditations from this directly, and the add and row dialogs are
     * built from it.
     */
    private PatientMeditations mPatientMeditations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMeditationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.meditations));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.addMeditationButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Nothing to choose from until the library has arrived.
                if (mPatientMeditations == null) return;
                NewMeditationDialogFragment dialog = NewMeditationDialogFragment.newInstance(mPatientMeditations);
                dialog.setListener(new NewMeditationDialogFragment.MeditationAddedListener() {
                    @Override
                    public void onMeditationAdded(PackagedMeditation packagedMeditation) {
                        // Nothing is inserted locally; the full list is fetched again so it
                        // matches what the server stored.
                        loadMeditations();
                    }
                });
                dialog.show(getSupportFragmentManager(), "newMeditation");
            }
        });
        // First load; the throbber stays up until requestSuccess or requestFailed runs.
        loadMeditations();
    }

    private void loadMeditations() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // This activity is the delegate, so the answer arrives in requestSuccess or requestFailed
        // below.
        new SAHTTPRequest<>("get_patient_meditations", null, this, 1, PatientMeditations.class, app);
    }

    @Override
    public void requestSuccess(PatientMeditations result, int statusCode) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        mPatientMeditations = result;
        // A new adapter is set on every load instead of notifying the old one; it reads
        // mPatientMeditations when binding, so it shows the result just stored.
        binding.recyclerView.setAdapter(new AssignedMeditationAdapter());
    }

    @Override
    public void requestFailed(FailureType failureType, String errorMessage, int statusCode) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        // Retry repeats the same load, which shows the throbber again.
        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
            @Override
            public void retry() {
                loadMeditations();
            }
        });
    }

    /**
     * Sends a change of one of the user's meditations; the list reloads once it is stored.
     */
    private void saveChange(String endpoint, ObjectNode body) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(endpoint, body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse result, int statusCode) {
                // The throbber is left visible on success because the reload keeps it up until its
                // own answer hides it.
                loadMeditations();
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode) {
                // Hidden here because no reload follows a failed change.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, null);
            }
        }, 1, EmptyResponse.class, app);
    }

    // A meditation the user made opens for editing; one sent to them only plays.
    private final OnAssignedMeditationClickListener mClickListener = new OnAssignedMeditationClickListener() {
        @Override
        public void onClick(AssignedMeditationRowData rowData, final DialogInterface.OnDismissListener onDismissListener) {
            PackagedMeditation packagedMeditation = rowData.getPackagedMediation();
            DialogFragment dialog;
            // sentByRequester decides the dialog: true opens the edit dialog, whose saves and
            // deletes reach mEditListener; false opens a play dialog given the breathing exercise
            // configuration.
            if (packagedMeditation.sentByRequester) {
                VideoEditDialogFragment editDialog = VideoEditDialogFragment.newInstance(mPatientMeditations, packagedMeditation);
                editDialog.setOnEditListener(mEditListener);
                dialog = editDialog;
            } else {
                dialog = VideoViewDialogFragment.newInstance(packagedMeditation, mPatientMeditations.breathingExerciseConfig);
            }
            // The dismiss callback follows the dialog's lifecycle: on ON_DESTROY it is called with
            // a null DialogInterface. The observer is added before show so that event is never
            // missed.
            dialog.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        onDismissListener.onDismiss(null);
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "meditation");
        }
    };

    private final OnEditMeditationListener mEditListener = new OnEditMeditationListener() {
        @Override
        public void onEdit(MeditationVideoData data) {
            // Builds {"ref": ..., "meditation": {...}} from the edited data; for example no
            // duration sends use_timer false and timer_minutes 0, and an unset time of day is sent
            // as "0830".
            ObjectMapper mapper = SAMapper.objectMapperInstance();
            ObjectNode meditation = mapper.createObjectNode();
            meditation.put("use_timer", data.isUseTimer());
            meditation.put("timer_minutes", data.getTimerMinutes());
            meditation.put("overlay_breathing_exercise", data.isOverlayBreathingExercise());
            meditation.put("info_text", data.getInfoText());
            meditation.put("on_a_schedule", data.isOnASchedule());
            // valueToTree turns the Boolean list into a JSON array; an unset schedule is sent as
            // [].
            meditation.put("schedule_days_monday_to_sunday", mapper.valueToTree(data.getScheduledDays()));
            meditation.put("schedule_time_of_day", data.getTimeOfDay());
            ObjectNode body = mapper.createObjectNode();
            body.put("ref", data.getRef());
            body.put("meditation", meditation);
            saveChange("edit_meditation", body);
        }

        @Override
        public void onDelete(String ref) {
            // A delete sends only the ref.
            ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
            body.put("ref", ref);
            saveChange("delete_meditation", body);
        }
    };

    /**
     * Reads straight from mPatientMeditations, so it is only created in requestSuccess, after that
     * is set. Each bind wraps the meditation at that position in new row data, and every row
     * shares mClickListener.
     */
    private class AssignedMeditationAdapter extends RecyclerView.Adapter<AssignedMeditationViewHolder> {
        @NonNull
        @Override
        public AssignedMeditationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return AssignedMeditationViewHolder.create(Meditations.this, parent, mClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull AssignedMeditationViewHolder holder, int position) {
            holder.bind(new AssignedMeditationRowData(mPatientMeditations.packagedMeditations.get(position)));
        }

        @Override
        public int getItemCount() {
            return mPatientMeditations.packagedMeditations.size();
        }
    }

    public interface OnAssignedMeditationClickListener {
        // onDismissListener is to be called when whatever the click opened closes
        void onClick(AssignedMeditationRowData rowData, DialogInterface.OnDismissListener onDismissListener);
    }

    public interface OnEditMeditationListener {
        void onEdit(MeditationVideoData data);

        void onDelete(String ref);
    }

    /**
     * Carries a row's PackagedMeditation; the click listener reads it back through
     * getPackagedMediation.
     */
    public static class AssignedMeditationRowData {
        private final PackagedMeditation mPackagedMeditation;

        public AssignedMeditationRowData(PackagedMeditation packagedMeditation) {
            mPackagedMeditation = packagedMeditation;
        }

        public PackagedMeditation getPackagedMediation() {
            return mPackagedMeditation;
        }
    }
}
