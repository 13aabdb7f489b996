/*
 * Shows the review form for one scheduled enjoyable activity, sends the answers to the server and
 * passes the returned activity list back to the hosting dialog. The activity comes from the child
 * arguments or from saved state in onCreate. onViewCreated builds the date/time picker that
 * onResume then relies on. onResume wires the radio groups so that the yes/no answer decides which
 * sections show, and the done button posts the answers to one of two endpoints chosen by that
 * answer. On success the new list is handed to the listener before the dialog is dismissed.
 */
package com.teldatia.enjoyable;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.databinding.FragmentReviewEnjoyableActivityBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Fragment containing the form to review a scheduled enjoyable activity
 */
public class ReviewEnjoyableActivityFragment extends RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {
    /**
     * Shared by every instance and built once with the locale current at class load; "h:mm aa"
     * gives 12-hour text with an AM/PM marker, such as "3:05 PM".
     */
    private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());

    /**
     * Activity under review; its ref is sent as the id and its name fills the title field.
     */
    private EnjoyableActivitiesResponse.EnjoyableActivity mActivityToReview;

    @Nullable
    private FragmentReviewEnjoyableActivityBinding binding;
    private DateTimePickerUtil mDateTimePickerUtil;


    /**
     * The arguments win over saved state, and the key is removed after it is read, so a later
     * recreation with saved state falls through to the saved copy instead of reusing stale
     * arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getChildArguments() != null && getChildArguments().containsKey("enjoyable_activity_to_review")) {
            mActivityToReview = (EnjoyableActivitiesResponse.EnjoyableActivity) getChildArguments().getParcelable("enjoyable_activity_to_review");

            //Clear fragment arguments
            getChildArguments().remove("enjoyable_activity_to_review");
        } else if (savedInstanceState != null) {
            mActivityToReview = (EnjoyableActivitiesResponse.EnjoyableActivity) savedInstanceState.getParcelable("enjoyable_activity_to_review");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the activity across recreation, since the argument it came from has been removed.
        outState.putParcelable("enjoyable_activity_to_review", mActivityToReview);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentReviewEnjoyableActivityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Runs after onViewCreated, so mDateTimePickerUtil already exists here, and listeners are set
     * again on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Applied once before the listener is set so that a selection restored by the views
        // already shows the matching sections.
        updateForActivityDone();
        binding.didActivitySelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                updateForActivityDone();
            }
        });


        //Hide date/time button
        if (mDateTimePickerUtil.getPickedDate() == null || binding.whenSelector.getCheckedRadioButtonId() == R.id.just_now) {
            binding.dateTimeButton.setVisibility(View.GONE);
        }

        binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change of the when choice resets the picker's start to now, so the dialog
                // opens at the current time rather than at an older pick; only "other" opens it.
                mDateTimePickerUtil.setInitialDate(new Date());  //reset to current time before opening dialog
                if (checkedId == R.id.other) {
                    mDateTimePickerUtil.pickDateAndTime();
                }
            }
        });

        // First time with no picked date, "just now" becomes the default. check() fires the
        // listener set above, which resets the start date and does not open the picker, because
        // the id is not "other".
        if (mDateTimePickerUtil.getPickedDate() == null) {
            mDateTimePickerUtil.setInitialDate(new Date());
            binding.whenSelector.check(R.id.just_now);
        }

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveEnjoyableActivityReview();
            }
        });
    }

    /**
     * Three states: no answer (id -1) hides every section and the done button, so nothing can be
     * sent unanswered; "yes" shows when, enjoyment and thoughts; any other checked id shows the
     * obstacle and solution sections instead.
     */
    private void updateForActivityDone() {
        if (binding.didActivitySelector.getCheckedRadioButtonId() == -1) {
            binding.whenSection.setVisibility(View.GONE);
            binding.enjoySection.setVisibility(View.GONE);
            binding.thoughtsSection.setVisibility(View.GONE);
            binding.whatObstaclesSection.setVisibility(View.GONE);
            binding.futureSolutionsSection.setVisibility(View.GONE);
            binding.doneButton.setVisibility(View.GONE);
        } else if (binding.didActivitySelector.getCheckedRadioButtonId() == R.id.yesButton) {
            binding.whenSection.setVisibility(View.VISIBLE);
            binding.enjoySection.setVisibility(View.VISIBLE);
            binding.thoughtsSection.setVisibility(View.VISIBLE);
            binding.whatObstaclesSection.setVisibility(View.GONE);
            binding.futureSolutionsSection.setVisibility(View.GONE);
            binding.doneButton.setVisibility(View.VISIBLE);
        } else {
            binding.whenSection.setVisibility(View.GONE);
            binding.enjoySection.setVisibility(View.GONE);
            binding.thoughtsSection.setVisibility(View.GONE);
            binding.whatObstaclesSection.setVisibility(View.VISIBLE);
            binding.futureSolutionsSection.setVisibility(View.VISIBLE);
            binding.doneButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.review_activity);
        binding.eventName.setText(mActivityToReview.activityName);

        // setMaxDate(now) keeps picks from falling in the future. The listener ignores the date it
        // is given and reads getPickedDate() in onDateTimeSelected.
        mDateTimePickerUtil = new DateTimePickerUtil(getContext()).setMaxDate(new Date()).setOnDateTimeSetListener(new DateTimePickerUtil.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(Date calendar) {
                onDateTimeSelected();
            }
        });

        // setRawInputType gives the keyboard a plain text type without changing how the field
        // displays its text, so the action key set just before it (Done or Next) is offered.
        binding.thoughtsEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.thoughtsEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.obstaclesEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.obstaclesEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.futureSolutionsEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.futureSolutionsEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Only when "other" is checked does the button show the pick, as the time and then the day
     * joined by a space, for example "3:05 PM" followed by the text from DateHelper for the
     * pattern "EEEE MMM d".
     */
    private void onDateTimeSelected() {
        if (binding.whenSelector.getCheckedRadioButtonId() == R.id.other) {
            String timeString = sTimeFormat.format(mDateTimePickerUtil.getPickedDate());
            String dayString = DateHelper.prettyDayOrFormat(getContext(), mDateTimePickerUtil.getPickedDate(), "EEEE MMM d");
            binding.dateTimeButton.setVisibility(View.VISIBLE);
            binding.dateTimeButton.setText(String.format("%s %s", timeString, dayString));
        } else {
            binding.dateTimeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the form as it is at the moment of the call, so a retry after a failure sends the
     * current answers again rather than a stored copy.
     */
    private void saveEnjoyableActivityReview() {
        ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
        boolean didActivity = binding.didActivitySelector.getCheckedRadioButtonId() == R.id.yesButton;

        // local_time is always the moment of sending, while activity_completed_at_localtime below
        // is the picked time.
        json.put("local_time", DateHelper.dateTimeString(new Date()));
        json.put("enjoyable_activity_id", mActivityToReview.ref);
        if (didActivity) {
            json.put("activity_completed_at_localtime", DateHelper.dateTimeString(mDateTimePickerUtil.getPickedDate()));
            // Sent as the seek bar's raw progress value, with no scaling.
            json.put("enjoy_percentage", binding.enjoySeekBar.getProgress());
            json.put("thoughts", binding.thoughtsEdit.getText().toString().trim());
        } else {
            json.put("what_got_in_the_way", binding.obstaclesEdit.getText().toString().trim());
            json.put("future_obstacles", binding.futureSolutionsEdit.getText().toString().trim());
        }

        // The answer picks both the fields filled above and the endpoint, so the two must stay in
        // step.
        String endpoint = didActivity ? "review_completed_scheduled_enjoyable_activity" : "review_non_completed_scheduled_enjoyable_activity";

        // Both callbacks below hide the throbber again before they do anything else.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>(endpoint, json, new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String localizedMessage, int httpStatusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // Retry runs the whole save again, which shows the throbber and builds a new
                // request.
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        saveEnjoyableActivityReview();
                    }
                }).show();
            }

            @Override
            public void requestSuccess(EnjoyableActivitiesResponse enjoyableActivitiesResponse, int requestVersion) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // The server's list replaces whatever the caller held, and the dialog closes only
                // after a success.
                saveActivitiesAndDismiss(enjoyableActivitiesResponse.enjoyableActivities);
            }
        }, 0, EnjoyableActivitiesResponse.class, ContextUtil.getApp(getContext()));
    }

    /**
     * onResult comes before dismiss so that the listener gets the list and the show_reviewed_list
     * flag while the dialog is still attached.
     */
    private void saveActivitiesAndDismiss(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> activities) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("enjoyable_activities", activities);
        args.putBoolean("show_reviewed_list", true);

        getListener().onResult(args);
        getListener().dismiss();
    }


    @Override
    public EnjoyableActivityDialogFragment.EnjoyableActivityDialogType getDialogType() {
        return EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.REVIEW_ACTIVITY;
    }
}
