/*
 * A form for configuring a meditation: weekdays, time of day, an optional overlay message, an
 * optional timer duration and a breathing-exercise overlay. The constructor runs init, which
 * inflates the layout and wires the listeners. setVideoData fills the form from a
 * MeditationVideoData, and getConfigData reads it back into a MeditationConfigurationData. The
 * time lives in two int fields that are changed by the time picker and setTimeOfDay; it is shown
 * in a locale-dependent format and saved as HHmm. The message and exercise checkboxes turn each
 * other off, and validate shows a dialog for the first problem it finds.
 */
package com.teldatia.meditations;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.OnSingleClickListener;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MeditationConfigurationView extends LinearLayout {
    // German and Danish use a 24-hour clock
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat sShowTimeFormat = new SimpleDateFormat(
            Locale.getDefault().getLanguage().equals("de") ||
                    Locale.getDefault().getLanguage().equals("da") ? "HH:mm" : "h:mma");
    /**
     * The storage format uses a two-digit 0-23 hour and a two-digit minute, so 8:30 becomes "0830"
     * and 14:05 becomes "1405"; setTimeOfDay parses the same form.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat sSaveTimeFormat = new SimpleDateFormat("HHmm");

    /**
     * Null until a setTemplates overload runs; it is passed as-is to the template dialog.
     */
    private ArrayList<String> mAllTemplates;
    private Button mDeleteButton;
    private MaterialEditText mEditMessage;
    private RadioGroup mDurationRadioGroup;
    private Button mNextButton;
    private Button mPreviewButton;
    private ViewGroup mScheduleContainer;
    private CheckBox mSetDuration;
    private CheckBox mShowExerciseCheckbox;
    private CheckBox mShowMessage;
    private Button mTimeButton;
    private TextView mUseTemplate;
    /**
     * The chosen time is 8:30 until the picker or setTimeOfDay changes it; updateTimeButtonText,
     * getTimeOfDay and the picker's start values all read it.
     */
    private int mHourOfDay = 8;
    private int mMin = 30;

    private ScrollView mScrollView;

    public MeditationConfigurationView(Context context) {
        this(context, null);
    }

    public MeditationConfigurationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeditationConfigurationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Returns true unconditionally, so getScheduledDays always reads the checkboxes, getTimeOfDay
     * never returns null and validate always requires a day.
     */
    public boolean isOnASchedule() {
        return true;
    }

    /**
     * The cast assumes the activity found from this view's context is an AppCompatActivity; the
     * template dialog needs its support fragment manager.
     */
    private AppCompatActivity getActivity() {
        return (AppCompatActivity) ContextUtil.findActivity(getContext());
    }

    /**
     * Returns at the first checked day; it is false only when all seven boxes are clear.
     */
    private boolean hasAScheduledDay() {
        List<Boolean> checkedDays = getScheduledDays();
        for (int i = 0; i < checkedDays.size(); i++) {
            if (checkedDays.get(i)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Walks the given list, not the container, so the list must not be longer than the number of
     * CheckBox children; a shorter list leaves the later boxes unchanged.
     */
    private void setScheduledDays(List<Boolean> days) {
        for (int i = 0; i < days.size(); i++) {
            CheckBox checkBox = (CheckBox) mScheduleContainer.getChildAt(i);
            checkBox.setChecked(days.get(i));
        }
    }

    /**
     * Shown when the message and the breathing exercise are both switched on; the callers uncheck
     * the other box themselves.
     */
    private void showMessageExerciseConflictDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.just_to_let_you_know)
                .setMessage(R.string.message_exercise_conflict_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Only the hour and minute are formatted, so today's date in the Calendar has no effect; 14:05
     * shows as "14:05" in German or Danish and in a form like "2:05PM" elsewhere.
     */
    private void updateTimeButtonText() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, mHourOfDay);
        calendar.set(Calendar.MINUTE, mMin);
        Date date = calendar.getTime();
        mTimeButton.setText(sShowTimeFormat.format(date));
    }

    /**
     * Takes a snapshot of the current form; each field comes from the matching getter, so its
     * nulls follow that getter's rules (no timer, no message).
     */
    public MeditationConfigurationData getConfigData() {
        MeditationConfigurationData data = new MeditationConfigurationData();
        data.isOnASchedule = isOnASchedule();
        data.scheduledDays = getScheduledDays();
        data.timeOfDay = getTimeOfDay();
        data.overlayMessage = getOverlayMessage();
        data.duration = getDuration();
        data.shouldOverlayBreathingExercise = shouldOverlayBreathingExercise();

        return data;
    }

    /**
     * Null when the timer box is off or no listed button is checked; otherwise the minutes of the
     * checked radio button, one of 1, 2, 3, 5 or 10.
     */
    public Integer getDuration() {
        if (!mSetDuration.isChecked()) {
            return null;
        }

        int checkedId = mDurationRadioGroup.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.one_min:
                return 1;

            case R.id.two_min:
                return 2;

            case R.id.three_min:
                return 3;

            case R.id.five_min:
                return 5;

            case R.id.ten_min:
                return 10;

            default:
                return null;
        }
    }

    /**
     * Null when the message is switched off or the text is empty, so an unchecked box discards any
     * typed text.
     */
    public String getOverlayMessage() {
        return (mShowMessage.isChecked() && !TextUtils.isEmpty(mEditMessage.getText().toString()))
                ? mEditMessage.getText().toString() : null;
    }

    /**
     * Always seven entries, taken in order from the first seven children of the schedule
     * container, which must hold at least seven CheckBoxes.
     */
    public List<Boolean> getScheduledDays() {
        if (!isOnASchedule()) {
            return new ArrayList<>();
        }
        // One checkbox per day of the week
        ArrayList<Boolean> booleanArray = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            CheckBox checkBox = (CheckBox) mScheduleContainer.getChildAt(i);
            booleanArray.add(checkBox.isChecked());
        }

        return booleanArray;
    }

    /**
     * Formats the stored hour and minute with the save format, so 8:30 becomes "0830".
     */
    public String getTimeOfDay() {
        if (!isOnASchedule()) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, mHourOfDay);
        calendar.set(Calendar.MINUTE, mMin);
        Date date = calendar.getTime();

        return sSaveTimeFormat.format(date);
    }

    /**
     * Hides the soft keyboard for the window that holds the message field.
     */
    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditMessage.getApplicationWindowToken(), 0);
    }

    /**
     * Several listeners attached here refer to fields assigned further down (mUseTemplate,
     * mEditMessage, mDurationRadioGroup, mShowExerciseCheckbox). This works because no listener
     * fires until the setChecked call after all of those fields are set.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_meditation_configuration, this, true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.configure));

        mScheduleContainer = (ViewGroup) findViewById(R.id.schedule_container);

        mTimeButton = (Button) findViewById(R.id.time_button);
        mTimeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The picker opens on the current time and uses a 24-hour view for German and
                // Danish, matching the display format.
                TimePickerDialog dialog = new TimePickerDialog(getContext(),
                        new TimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                mHourOfDay = hourOfDay;
                                mMin = minute;

                                updateTimeButtonText();
                            }
                        }, mHourOfDay, mMin, Locale.getDefault().getLanguage().equals("de") ||
                        Locale.getDefault().getLanguage().equals("da"));
                dialog.show();
            }
        });
        // Shows the default 8:30 before any time is picked.
        updateTimeButtonText();

        mShowMessage = (CheckBox) findViewById(R.id.show_message);
        mShowMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the message reveals the template link and text field; if the exercise
                // overlay is on, the conflict dialog is shown and the exercise is switched off, so
                // at most one overlay stays selected.
                if (isChecked) {
                    mUseTemplate.setVisibility(View.VISIBLE);
                    mEditMessage.setVisibility(View.VISIBLE);
                    if (mShowExerciseCheckbox.isChecked()) {
                        showMessageExerciseConflictDialog();
                        mShowExerciseCheckbox.setChecked(false);
                    }
                } else {
                    mUseTemplate.setVisibility(View.GONE);
                    mEditMessage.setVisibility(View.GONE);
                }
            }
        });
        mUseTemplate = (TextView) findViewById(R.id.use_template);
        mUseTemplate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens with the list setTemplates last stored; a chosen template replaces the
                // message text and focuses the field.
                TemplateDialogFragment dialogFragment = TemplateDialogFragment.newInstance(mAllTemplates);
                dialogFragment.setChooseTemplateListener(new TemplateDialogFragment.ChooseTemplateListener() {
                    @Override
                    public void onTemplateChosen(String template) {
                        mEditMessage.setText(template);
                        mEditMessage.requestFocus();
                    }
                });
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                dialogFragment.show(ft, "templateDialog");
            }
        });
        mEditMessage = (MaterialEditText) findViewById(R.id.edit_message);
        mEditMessage.setBackground(getResources().getDrawable(
                R.drawable.box_background_outer_gray_with_bottom_padding));
        // The same 165 is the fixed limit that validate checks.
        mEditMessage.setMaxCharacters(165);

        mSetDuration = (CheckBox) findViewById(R.id.set_duration);
        mSetDuration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mDurationRadioGroup.setVisibility(View.VISIBLE);
                } else {
                    mDurationRadioGroup.setVisibility(View.GONE);
                }
            }
        });
        mDurationRadioGroup = (RadioGroup) findViewById(R.id.duration_radio_group);

        mShowExerciseCheckbox = (CheckBox) findViewById(R.id.show_exercise);
        mShowExerciseCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of the message listener: switching the exercise on while a message is
                // checked turns the message off.
                if (isChecked && mShowMessage.isChecked()) {
                    showMessageExerciseConflictDialog();
                    mShowMessage.setChecked(false);
                }
            }
        });

        // Done after every field is assigned, because a state change runs the message listener,
        // which touches mUseTemplate, mEditMessage and mShowExerciseCheckbox.
        mShowMessage.setChecked(true);

        mDeleteButton = (Button) findViewById(R.id.delete_button);
        mPreviewButton = (Button) findViewById(R.id.preview_button);
        mNextButton = (Button) findViewById(R.id.next_button);

        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        SoftKeyboardHandledLinearLayout layout = (SoftKeyboardHandledLinearLayout) findViewById(R.id.mainView);
        layout.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
                // Posted with a 10 ms delay instead of scrolling at once, so the scroll to the
                // bottom runs after this callback returns.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 10);
            }

            @Override
            public void onSoftKeyboardHide() {
            }
        });
    }

    /**
     * Inverse of getDuration: null, or a value not in the list such as 4, leaves the radio group
     * unchanged.
     */
    public void setDuration(Integer duration) {
        if (duration == null) {
            return;
        }
        int durationId = -1;

        switch (duration) {
            case 1:
                durationId = R.id.one_min;
                break;

            case 2:
                durationId = R.id.two_min;
                break;

            case 3:
                durationId = R.id.three_min;
                break;

            case 5:
                durationId = R.id.five_min;
                break;

            case 10:
                durationId = R.id.ten_min;
                break;
        }

        if (durationId != -1) {
            mDurationRadioGroup.check(durationId);
        }
    }

    /**
     * Changes only the widget's limit; validate still compares against 165.
     */
    public void setMaxInfoTextLength(int maxLength) {
        mEditMessage.setMaxCharacters(maxLength);
    }

    public void setOnDeleteClickListener(OnClickListener onClickListener) {
        mDeleteButton.setOnClickListener(onClickListener);
    }

    public void setOnNextClickListener(OnClickListener onClickListener) {
        mNextButton.setOnClickListener(onClickListener);
    }

    public void setOnPreviewClickListener(OnClickListener onClickListener) {
        mPreviewButton.setOnClickListener(onClickListener);
    }

    public void setTemplates(ArrayList<String> templates) {
        mAllTemplates = templates;
    }

    /**
     * Builds the list in dialog order: the default template first, then the recovery templates,
     * then the user templates; both lists must be non-null. For 3 recovery and 2 user templates
     * the list has 6 entries.
     */
    public void setTemplates(String defaultTemplate, ArrayList<String> recoveryMessagesTemplates,
                             ArrayList<String> userTemplates) {
        mAllTemplates = new ArrayList<>(recoveryMessagesTemplates.size() + 1 + userTemplates.size());
        mAllTemplates.add(defaultTemplate);
        mAllTemplates.addAll(recoveryMessagesTemplates);
        mAllTemplates.addAll(userTemplates);
    }

    /**
     * Parses an HHmm string such as "1405" into hour 14 and minute 5 and refreshes the button; on
     * a parse error the stack trace is printed and the previous time stays.
     */
    public void setTimeOfDay(String time) {
        try {
            Date date = sSaveTimeFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            mHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            mMin = calendar.get(Calendar.MINUTE);

            updateTimeButtonText();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from saved video data. Order matters: the message is set before the exercise
     * box, so if both are on, the exercise listener shows the conflict dialog and unchecks the
     * message.
     */
    public void setVideoData(MeditationVideoData configData) {
        // Falls back to the default info text; when both are null the message box is unchecked,
        // which hides the template link and text field.
        String message = (configData.getInfoText() != null) ? configData.getInfoText() :
                configData.getDefaultInfoText();
        if (message == null) {
            mShowMessage.setChecked(false);
        }
        mEditMessage.setText(message);

        setScheduledDays(configData.getScheduledDays());
        setTimeOfDay(configData.getTimeOfDay());

        // When custom durations are not allowed, the timer is unchecked and both controls are
        // hidden, so getDuration returns null.
        if (!configData.allowCustomDuration()) {
            mSetDuration.setChecked(false);
            mSetDuration.setVisibility(View.GONE);
            mDurationRadioGroup.setVisibility(View.GONE);
        } else {
            mSetDuration.setVisibility(View.VISIBLE);
            mSetDuration.setChecked(configData.isUseTimer());

            // The radio group is preset even when the timer is off, using the default minutes, so
            // turning the timer on later shows that value already selected.
            if (configData.isUseTimer()) {
                setDuration(configData.getTimerMinutes());
            } else {
                setDuration(configData.getDefaultTimerMinutes());
            }
        }

        mShowExerciseCheckbox.setChecked(configData.isOverlayBreathingExercise());

        // Only hides the button; nothing here shows it again.
        if (!configData.canDelete()) {
            mDeleteButton.setVisibility(View.GONE);
        }
    }

    public boolean shouldOverlayBreathingExercise() {
        return mShowExerciseCheckbox.isChecked();
    }

    /**
     * The checks run in order and stop at the first failure, which shows a dialog and returns
     * false: first at least one scheduled day, then a message of at most 165 characters. The
     * length test applies even when the message box is unchecked.
     */
    public boolean validate() {
        if (isOnASchedule() && !hasAScheduledDay()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.pick_at_least_one_day))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

            return false;
        } else if (mEditMessage.getText().toString().length() > 165) {
            new AlertDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.please_make_the_message_a_bit_shorter))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

            return false;
        }

        return true;

    }

}
