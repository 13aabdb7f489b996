/*
 * Runs one step of a multi-screen dialog, a form for planning a new enjoyable activity for the
 * linked patient or editing a saved one, then sending it to the server. onCreate takes the
 * activity to edit from the child arguments, builds the date-time picker and starts fetching the
 * supporter relationship. onViewCreated wires the buttons and, in edit mode, fills the form.
 * onResume applies values handed back through the child arguments and shows the form's sections in
 * step with the answers given so far. Done validates and posts "add_scheduled_enjoyable_activity",
 * and Delete posts "delete_enjoyable_activity"; both end in saveActivitiesAndDismiss, which hands
 * the returned list to the listener.
 */
package com.teldatia.enjoyable;

import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.databinding.FragmentAddEnjoyableActivityBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.WhoWith;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.misc.Application;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Talks to its host only through getListener(): switchFragment to open the suggest or who screens,
 * and onResult plus dismiss when finished. Values coming back from other screens arrive as keys in
 * the child arguments.
 */
public class AddEnjoyableActivityFragment extends RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {
    private FragmentAddEnjoyableActivityBinding binding;

    /**
     * The "h:mm aa" pattern gives text such as "3:05 PM". The locale is fixed once, when the class
     * loads, so a later change of device locale does not reach this formatter.
     */
    private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());
    /**
     * Stays null until the fetch started in onCreate calls back; addEnjoyableActivity sends it as
     * the name in place of a "me" entry.
     */
    private String mSupporterRelationship = null;

    private SupporterAndPatientHelper mPatientHelper;
    /**
     * Display names of the people the activity is with. They come from the who screen or are
     * rebuilt from the edited activity, are shown by updateWhoWithText and are sent as
     * who_with_multi.
     */
    private ArrayList<String> mWhoWith = new ArrayList<>();

    private DateTimePickerUtil mDateTimePickerUtil;

    /**
     * Non-null means edit mode: it adds the delete menu, pre-fills the form, and adds the edit id
     * to the save request.
     */
    private EnjoyableActivitiesResponse.EnjoyableActivity mActivityToEdit;

    private Application mApp;

    @Override
    public EnjoyableActivityDialogFragment.EnjoyableActivityDialogType getDialogType() {
        return EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key is removed once read, so the child arguments give the activity to edit only
        // once.
        if (getChildArguments() != null && getChildArguments().containsKey("enjoyable_activity_to_edit")) {
            mActivityToEdit = getChildArguments().getParcelable("enjoyable_activity_to_edit");
            getChildArguments().remove("enjoyable_activity_to_edit");
        }

        // Built with the fragment, not its view, so a pick made before a visit to the who list is
        // kept when the view is built again. The minimum date is the moment the fragment is
        // created, so past days cannot be picked. In edit mode it starts at the saved time.
        mDateTimePickerUtil = new DateTimePickerUtil(getContext()).setInitialDate(mActivityToEdit != null ? mActivityToEdit.getScheduledActivityDate() : new Date()).setMinDate(new Date()).setOnDateTimeSetListener(new DateTimePickerUtil.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(Date date) {
                onDateTimeSelected();
            }
        });

        mPatientHelper = new SupporterAndPatientHelper(getContext());
        // The callback may come after the user has begun filling the form; until then
        // mSupporterRelationship is null.
        mPatientHelper.fetchSupporterRelationship(new SupporterAndPatientHelper.OnRelationshipFetchedListener() {
            @Override
            public void supporterRelationshipFetched(String relationship) {
                mSupporterRelationship = relationship;
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Delete is offered only when editing, since a new activity has nothing on the server to
        // remove.
        if (mActivityToEdit != null) {
            inflater.inflate(R.menu.delete_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            deleteActivity();
            return true;
        }
        // Returning false leaves any other item to other handlers.
        return false;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddEnjoyableActivityBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each key is removed once applied, so a later onResume without fresh arguments does not
        // overwrite what the user has typed or picked since.
        if (getChildArguments() != null && getChildArguments().containsKey("activity_name")) {
            binding.editName.setText(getChildArguments().getString("activity_name"));
            getChildArguments().remove("activity_name");
        }
        if (getChildArguments() != null && getChildArguments().containsKey("who_list")) {
            mWhoWith = getChildArguments().getStringArrayList("who_list");
            // A missing or non-list value falls back to an empty list, so later loops over
            // mWhoWith do not hit null.
            if (mWhoWith == null) {
                mWhoWith = new ArrayList<>();
            }
            updateWhoWithText();
            getChildArguments().remove("who_list");
        }

        // -1 means no when option is checked. In that case only the name and when questions show,
        // and everything else appears step by step once a when choice is made. Otherwise, as when
        // the view is rebuilt, the sections are shown again to match the existing choice.
        if (binding.whenSelector.getCheckedRadioButtonId() == -1) {
            binding.dateTimeButton.setVisibility(View.GONE);
            binding.whoWithSection.setVisibility(View.GONE);
            binding.expectEnjoySection.setVisibility(View.GONE);
            binding.obstaclesExistSection.setVisibility(View.GONE);
            binding.whatObstaclesSection.setVisibility(View.GONE);
            binding.solutionsSection.setVisibility(View.GONE);
            binding.doneButton.setVisibility(View.GONE);
        } else {
            binding.doneButton.setVisibility(View.VISIBLE);
            onDateTimeSelected();
        }

        // The obstacle text sections follow the Yes answer alone; no answer and No both hide them.
        if (binding.anyObstaclesSelector.getCheckedRadioButtonId() == -1) {
            binding.whatObstaclesSection.setVisibility(View.GONE);
            binding.solutionsSection.setVisibility(View.GONE);
        } else if (binding.anyObstaclesSelector.getCheckedRadioButtonId() == R.id.yesButton) {
            binding.whatObstaclesSection.setVisibility(View.VISIBLE);
            binding.solutionsSection.setVisibility(View.VISIBLE);
        } else {
            binding.whatObstaclesSection.setVisibility(View.GONE);
            binding.solutionsSection.setVisibility(View.GONE);
        }

        // Listeners are attached here, after onViewCreated has run. The check() calls made there
        // for edit mode therefore do not fire them, and the saved time stays in the picker.
        binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                KeyboardUtil.hideKeyboard(getContext(), binding.whenSelector);
                binding.doneButton.setVisibility(View.VISIBLE);
                // Every change of choice resets the picker to now, so in edit mode picking again
                // drops the saved time. Tomorrow then moves the date to the next day. The two
                // specific options open a picker, and onDateTimeSelected runs only when the
                // picker's listener reports a chosen time.
                mDateTimePickerUtil.setInitialDate(new Date());
                switch (checkedId) {
                    case R.id.sometime_today: {
                        onDateTimeSelected();
                        break;
                    }
                    case R.id.sometime_tomorrow: {
                        mDateTimePickerUtil.setInitialDate(DateHelper.tomorrow());
                        onDateTimeSelected();
                        break;
                    }
                    case R.id.specific_today: {
                        mDateTimePickerUtil.pickTime();
                        break;
                    }
                    case R.id.specific_date_and_time: {
                        mDateTimePickerUtil.pickDateAndTime();
                        break;
                    }
                }
            }
        });

        binding.anyObstaclesSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Yes reveals both text sections and moves focus and the keyboard to the obstacles
                // field; any other choice hides them.
                if (checkedId == R.id.yesButton) {
                    binding.whatObstaclesSection.setVisibility(View.VISIBLE);
                    binding.solutionsSection.setVisibility(View.VISIBLE);

                    binding.obstaclesEdit.requestFocus();
                    KeyboardUtil.showKeyboard(getContext(), binding.obstaclesEdit);
                } else {
                    binding.whatObstaclesSection.setVisibility(View.GONE);
                    binding.solutionsSection.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.plan_an_enjoyable_activity);

        // The patient bar shows only when a linked patient id exists; otherwise it is removed from
        // the layout.
        if (mPatientHelper.getLinkedPatientId() != null) {
            binding.patientBarLayout.patientBar.setBackgroundColor(mPatientHelper.getPatientColor());
            binding.patientBarLayout.patientBarPatientName.setText(mPatientHelper.getPatientName());
        } else {
            binding.patientBarLayout.patientBar.setVisibility(View.GONE);
        }

        if (mActivityToEdit != null) {
            // Edit mode needs the options menu for Delete, and the toolbar is set as the support
            // action bar so the menu appears on it.
            setHasOptionsMenu(true);
            ContextUtil.findAppCompatActivity(getContext()).setSupportActionBar(binding.toolbarLayout.toolbar);
        }

        binding.selectActivityButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle args = new Bundle();
                // The suggest screen is told which screen opened it through previous_dialog_type.
                args.putInt("previous_dialog_type", getDialogType().getInt());

                getListener().switchFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SUGGEST_ACTIVITY, args);
            }
        });

        binding.whenQuestion.setText(getString(R.string.when_do_activity, mPatientHelper.getPatientName()));

        binding.dateTimeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (binding.whenSelector.getCheckedRadioButtonId() == R.id.specific_date_and_time) {
                    mDateTimePickerUtil.pickDateAndTime();
                } else {
                    mDateTimePickerUtil.pickTime();
                }
            }
        });

        binding.selectWhoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putInt("previous_dialog_type", getDialogType().getInt());
                // The current picks travel under who_list, the same key onResume reads back.
                args.putStringArrayList("who_list", mWhoWith);

                getListener().switchFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SELECT_WHO, args);
            }
        });

        binding.enjoyQuestion.setText(getString(R.string.how_much_expect_enjoy, mPatientHelper.getPatientName()));

        binding.expectEnjoySeekBar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the seek bar only hides the keyboard; the value itself is read at save
                // time.
                KeyboardUtil.hideKeyboard(getContext(), binding.expectEnjoySeekBar);
            }
        });

        binding.obstaclesEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Setting the raw input type to plain text, after the IME actions, lets the keyboard offer
        // Next from obstacles and Done from solutions.
        binding.obstaclesEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.solutionsEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.solutionsEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Nothing is sent unless validate passes; it reports its own errors.
                if (validate()) {
                    addEnjoyableActivity();
                }
            }
        });

        // Pre-fills the form from the saved activity. Radio checks made here happen before
        // onResume attaches its listeners, so they neither reset nor reopen the picker.
        if (mActivityToEdit != null) {
            binding.editName.setText(mActivityToEdit.activityName);

            Date scheduledDate = mActivityToEdit.getScheduledActivityDate();
            // An anytime date that is neither today nor tomorrow, such as one already past, checks
            // no when option, so onResume keeps the later sections hidden.
            if (mActivityToEdit.scheduleAnytimeDate != null) {
                if (DateHelper.isToday(scheduledDate)) {
                    binding.whenSelector.check(R.id.sometime_today);
                } else if (DateHelper.isTomorrow(scheduledDate)) {
                    binding.whenSelector.check(R.id.sometime_tomorrow);
                }
            } else if (mActivityToEdit.scheduleSpecificDateTime != null) {
                if (DateHelper.isToday(mActivityToEdit.getScheduledActivityDate())) {
                    binding.whenSelector.check(R.id.specific_today);
                } else {
                    binding.whenSelector.check(R.id.specific_date_and_time);
                }
            }

            mWhoWith = new ArrayList<>();
            // Each saved entry shows its name, falling back to its relationship when the name is
            // null.
            for (WhoWith whoWith : mActivityToEdit.whoWithMulti) {
                mWhoWith.add(whoWith.name != null ? whoWith.name : whoWith.relationship);
            }
            updateWhoWithText();

            // expectedEnjoyPercentage is used directly as the seek bar's progress.
            binding.expectEnjoySeekBar.setProgress(mActivityToEdit.expectedEnjoyPercentage);

            // Yes restores both obstacle texts; No leaves the text fields empty.
            if (mActivityToEdit.hasForeseenObstacles) {
                binding.anyObstaclesSelector.check(R.id.yesButton);

                binding.obstaclesEdit.setText(mActivityToEdit.whatObstacles);
                binding.solutionsEdit.setText(mActivityToEdit.obstacleSolutions);
            } else {
                binding.anyObstaclesSelector.check(R.id.noButton);
            }
        }
    }

    /**
     * Looks the application up once, through the context, and caches it for later requests.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    /**
     * Reveals the who, enjoyment and obstacles-question sections. Only for the two specific
     * options does the date button show, with the time first and then the day text from
     * DateHelper.prettyDayOrFormat, given the pattern "EEEE MMM d". For example, 3:05 PM on a
     * picked day gives "3:05 PM" followed by that day's text.
     */
    private void onDateTimeSelected() {
        binding.whoWithSection.setVisibility(View.VISIBLE);
        binding.expectEnjoySection.setVisibility(View.VISIBLE);
        binding.obstaclesExistSection.setVisibility(View.VISIBLE);

        if (binding.whenSelector.getCheckedRadioButtonId() == R.id.specific_today || binding.whenSelector.getCheckedRadioButtonId() == R.id.specific_date_and_time) {
            String timeString = sTimeFormat.format(mDateTimePickerUtil.getPickedDate());
            String dateString = DateHelper.prettyDayOrFormat(getContext(), mDateTimePickerUtil.getPickedDate(), "EEEE MMM d");

            binding.dateTimeButton.setVisibility(View.VISIBLE);
            binding.dateTimeButton.setText(String.format("%s %s", timeString, dateString));
        } else {
            binding.dateTimeButton.setVisibility(View.GONE);
        }
    }

    private void deleteActivity() {
        // Only a saved activity can be deleted, so a new one returns at once.
        if (mActivityToEdit == null) {
            return;
        }

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode params = mapper.createObjectNode();

        // The server is told which record to remove by its ref, along with the linked patient id.
        params.put("patient_enjoyable_activity_id", mActivityToEdit.ref);
        params.put("patient_id", mPatientHelper.getLinkedPatientId());

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        // On failure the throbber is hidden and a dialog offers a retry, which runs deleteActivity
        // again from the start. On success the returned list goes to saveActivitiesAndDismiss.
        new SAHTTPRequest<EnjoyableActivitiesResponse>("delete_enjoyable_activity", params, new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        deleteActivity();
                    }
                }).show();

            }

            @Override
            public void requestSuccess(EnjoyableActivitiesResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                saveActivitiesAndDismiss(response.enjoyableActivities);
            }
        }, 0, EnjoyableActivitiesResponse.class, getApp());
    }

    private void addEnjoyableActivity() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode params = mapper.createObjectNode();

        // The device's current local date and time are sent with every save.
        params.put("local_time", DateHelper.dateTimeString(new Date()));

        params.put("activity_name", binding.editName.getText().toString());

        // Builds one object per who entry, each holding a single name field.
        ArrayNode whoWithArray = mapper.createArrayNode();
        for (String whoWith : mWhoWith) {
            ObjectNode todayWhoWith = mapper.createObjectNode();

            // The localized "me" string is swapped for the supporter relationship fetched in
            // onCreate, so the server receives that relationship instead of the word.
            if (whoWith.equals(getString(R.string.me))) {
                todayWhoWith.put("name", mSupporterRelationship);
            } else {
                todayWhoWith.put("name", whoWith);
            }

            whoWithArray.add(todayWhoWith);
        }
        params.put("who_with_multi", whoWithArray);

        // Seek bar progress is sent as the expected enjoyment percentage.
        params.put("expect_enjoy_percentage", binding.expectEnjoySeekBar.getProgress());

        // The obstacle texts are sent only when Yes is checked and the field is non-empty. Text
        // left in the fields after switching to No is not sent.
        boolean hasObstacles = binding.anyObstaclesSelector.getCheckedRadioButtonId() == R.id.yesButton;
        params.put("has_foreseen_obstacles", hasObstacles);
        if (hasObstacles && !TextUtils.isEmpty(binding.obstaclesEdit.getText())) {
            params.put("what_obstacles", binding.obstaclesEdit.getText().toString());
        }
        if (hasObstacles && !TextUtils.isEmpty(binding.solutionsEdit.getText())) {
            params.put("obstacle_solutions", binding.solutionsEdit.getText().toString());
        }

        // Sometime options send only a date, from DateHelper.dateString. The specific options send
        // the picked moment twice, as a UTC string and as a local one. The done button becomes
        // visible only after a when choice, so one of these cases normally matches.
        switch (binding.whenSelector.getCheckedRadioButtonId()) {
            case R.id.sometime_today:
            case R.id.sometime_tomorrow: {
                params.put("schedule_anytime_date", DateHelper.dateString(mDateTimePickerUtil.getPickedDate()));
                break;
            }
            case R.id.specific_today: {
                params.put("schedule_specific_date_time_utc", DateHelper.UTCDateTimeNoTString(mDateTimePickerUtil.getPickedDate()));
                params.put("schedule_specific_date_time", DateHelper.dateTimeNoTString(mDateTimePickerUtil.getPickedDate()));
                break;
            }
            case R.id.specific_date_and_time: {
                params.put("schedule_specific_date_time_utc", DateHelper.UTCDateTimeNoTString(mDateTimePickerUtil.getPickedDate()));
                params.put("schedule_specific_date_time", DateHelper.dateTimeNoTString(mDateTimePickerUtil.getPickedDate()));
                break;
            }
        }

        // In edit mode the saved activity's ref is added; a new activity's request carries no such
        // id.
        if (mActivityToEdit != null) {
            params.put("edit_of_patient_enjoyable_activity_id", mActivityToEdit.ref);
        }

        params.put("patient_id", mPatientHelper.getLinkedPatientId());

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        // The response to this request, like the delete one, carries the activity list. A failed
        // save can be retried from the dialog, which rebuilds the parameters from the current
        // form.
        new SAHTTPRequest<EnjoyableActivitiesResponse>("add_scheduled_enjoyable_activity", params, new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        addEnjoyableActivity();
                    }
                }).show();
            }

            @Override
            public void requestSuccess(EnjoyableActivitiesResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                saveActivitiesAndDismiss(response.enjoyableActivities);
            }
        }, 0, EnjoyableActivitiesResponse.class, getApp());
    }

    /**
     * Both successful requests end here: the host receives the returned list under
     * "enjoyable_activities" and is then asked to close the dialog.
     */
    private void saveActivitiesAndDismiss(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities) {
        Bundle result = new Bundle();
        result.putParcelableArrayList("enjoyable_activities", enjoyableActivities);
        getListener().onResult(result);
        getListener().dismiss();
    }

    private void updateWhoWithText() {
        // An empty or null list hides the who text entirely.
        if (mWhoWith == null || mWhoWith.isEmpty()) {
            binding.whoWithText.setVisibility(View.GONE);
            return;
        }

        binding.whoWithText.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String whoWith : mWhoWith) {
            builder.append("- ").append(whoWith).append("\n");
        }
        // Drops the newline after the last entry. For example, ["A", "B"] builds "- A\n- B\n" and
        // is trimmed to "- A\n- B".
        builder.replace(builder.length() - 1, builder.length(), "");

        binding.whoWithText.setText(builder);
    }

    private boolean validate() {
        // Checks run in order and stop at the first failure, each showing a centred long toast. A
        // missing name also scrolls the form back to the name field; the obstacles question must
        // be answered Yes or No.
        if (TextUtils.isEmpty(binding.editName.getText())) {
            Toast toast = Toast.makeText(getContext(), R.string.please_enter_an_activity_name, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            binding.scrollView.scrollTo(binding.editName.getLeft(), binding.editName.getTop());
            return false;
        }

        if (binding.anyObstaclesSelector.getCheckedRadioButtonId() == -1) {
            Toast toast = Toast.makeText(getContext(), R.string.please_answer_the_obstacles_question, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            return false;
        }

        return true;
    }
}
