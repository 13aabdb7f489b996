/*
 * A card for choosing when something happened. A radio group picks "earlier today" or "a previous
 * day", and a DateTimePickerUtil then opens a time-only or a date-and-time picker, capped at the
 * moment the view was created. The picked moment is shown on the button as a time followed by a
 * day, and the button is hidden while neither option is checked. onResume must be called to
 * install the radio listener and refresh the button. setPickedDate raises mSettingDate so that
 * checking a radio opens no picker. Saved state is a Bundle that holds the super state and the
 * picked date as a string.
 */
package com.teldatia.recoveryPath.util.cardview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WhenCardView extends LinearLayout {
    private static final String SUPER_STATE = "super_state";
    private static final String DATE_STATE = "date_state";
    /**
     * Shared by all instances; gives text such as "3:05 PM" in the locale that was current when
     * the class loaded.
     */
    private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());
    RadioGroup whenSelector;
    Button dateTimeButton;
    private DateTimePickerUtil mDateTimePickerUtil;
    /**
     * True only while setPickedDate checks a radio button, so the change listener returns early.
     */
    private boolean mSettingDate;

    public WhenCardView(Context context) {
        this(context, null);
    }

    public WhenCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhenCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WhenCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.when_card, this, true);

        whenSelector = findViewById(R.id.when_selector);
        dateTimeButton = findViewById(R.id.date_time_button);

        // Both the start and the cap are the moment of construction, so later moments cannot be
        // picked.
        mDateTimePickerUtil = new DateTimePickerUtil(getContext())
                .setInitialDate(new Date())
                .setMaxDate(new Date())
                .setOnDateTimeSetListener(new DateTimePickerUtil.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(Date pickedDate) {
                        onDateTimeSelected();
                    }
                });

        dateTimeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reopens the picker that matches the checked option; with neither
                // option checked it does nothing.
                if (whenSelector.getCheckedRadioButtonId() == R.id.previous_day) {
                    mDateTimePickerUtil.pickDateAndTime();
                } else if (whenSelector.getCheckedRadioButtonId() == R.id.earlier_today) {
                    mDateTimePickerUtil.pickTime();
                }
            }
        });
    }

    private void onDateTimeSelected() {
        if ((whenSelector.getCheckedRadioButtonId() == R.id.earlier_today) ||
                (whenSelector.getCheckedRadioButtonId() == R.id.previous_day)) {
            // Time first, then the day name formatted with the "EEEE MMM d" pattern as fallback,
            // joined by one space.
            String time = sTimeFormat.format(mDateTimePickerUtil.getPickedDate());
            String date = DateHelper.prettyDayOrFormat(getContext(), mDateTimePickerUtil.getPickedDate(), "EEEE MMM d");

            dateTimeButton.setVisibility(View.VISIBLE);
            dateTimeButton.setText(String.format("%s %s", time, date));
        } else {
            // Any other checked id, or none (-1), hides the button.
            dateTimeButton.setVisibility(GONE);
        }
    }

    public Date getPickedDate() {
        return mDateTimePickerUtil.getPickedDate();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Parcelable superState;

        // Only a Bundle from onSaveInstanceState carries a date; any other state goes to super
        // unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // Set date as first step
            String dateString = bundle.getString(DATE_STATE);
            try {
                // If parsing fails, the earlier initial date stays. The button text is not
                // refreshed here but on the next onResume or setPickedDate.
                mDateTimePickerUtil.setInitialDate(DateHelper.dateTimeFromString(dateString));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Then RestoreInstanceState with super state
            superState = bundle.getParcelable(SUPER_STATE);
        } else {
            superState = state;
        }
        super.onRestoreInstanceState(superState);
    }

    public void onResume() {
        // Each call replaces the listener. Radio changes made before the first call open no
        // picker.
        whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mSettingDate) {
                    return;
                }
                // Start the picker from today, which never exceeds the max date
                mDateTimePickerUtil.setInitialDate(new Date());

                if (checkedId == R.id.previous_day) {
                    mDateTimePickerUtil.pickDateAndTime();
                } else if (checkedId == R.id.earlier_today) {
                    mDateTimePickerUtil.pickTime();
                }
            }
        });
        // Refreshes the button so it matches the current radio choice and date.
        onDateTimeSelected();
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState());
        // The date is stored as a string in the form that dateTimeFromString reads back on
        // restore.
        bundle.putString(DATE_STATE, DateHelper.dateTimeString(getPickedDate()));

        return bundle;
    }

    /**
     * A change of selection here keeps the given date and opens no picker.
     */
    public void setPickedDate(Date date) {
        // Today's dates check "earlier today" and any other date checks "previous day". The flag
        // is cleared straight after checking, and the button is then refreshed to show the date.
        mDateTimePickerUtil.setInitialDate(date);
        mSettingDate = true;
        if(DateHelper.isToday(date)) {
            whenSelector.check(R.id.earlier_today);
        } else {
            whenSelector.check(R.id.previous_day);
        }
        mSettingDate = false;
        onDateTimeSelected();
    }
}
