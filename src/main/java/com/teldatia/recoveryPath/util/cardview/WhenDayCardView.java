/*
 * A card for picking a day only. Its button opens a date picker capped at the moment the view was
 * created and shows the chosen day as text. The view starts on today through setPickedDate in
 * init, and it saves and restores the date as a string inside a Bundle along with the super state.
 * onResume only refreshes the button text.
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

import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;

import java.text.ParseException;
import java.util.Date;

public class WhenDayCardView extends LinearLayout {
    private static final String SUPER_STATE = "super_state";
    private static final String DATE_STATE = "date_state";
    /**
     * Package-private so that code in the same package can reach it.
     */
    Button dateButton;
    private DateTimePickerUtil mDateTimePickerUtil;

    public WhenDayCardView(Context context) {
        this(context, null);
    }

    public WhenDayCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhenDayCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WhenDayCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.when_day_card, this, true);

        dateButton = findViewById(R.id.date_button);
        // Both the start and the cap are the moment of construction, so no later day can be
        // chosen.
        mDateTimePickerUtil = new DateTimePickerUtil(getContext())
                .setInitialDate(new Date())
                .setMaxDate(new Date())
                .setOnDateTimeSetListener(new DateTimePickerUtil.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(Date pickedDate) {
                        onDateTimeSelected();
                    }
                });

        dateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date picker only, with no time step.
                mDateTimePickerUtil.pickDate();
            }
        });

        // Start on today
        setPickedDate(new Date());
    }

    private void onDateTimeSelected() {
        // Day text with "EEEE MMM d" as the fallback pattern. It sets the button text and leaves
        // visibility alone.
        String date = DateHelper.prettyDayOrFormat(getContext(), mDateTimePickerUtil.getPickedDate(), "EEEE MMM d");
        dateButton.setText(date);
    }

    public Date getPickedDate() {
        return mDateTimePickerUtil.getPickedDate();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Parcelable superState;

        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // Set date as first step
            String dateString = bundle.getString(DATE_STATE);
            try {
                // If parsing fails, the previous date stays. The button text is refreshed by
                // onResume, not here.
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
        // Needed after a restore, which changes the date without updating the button.
        onDateTimeSelected();
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState());
        // Stored in the form that dateTimeFromString reads back on restore.
        bundle.putString(DATE_STATE, DateHelper.dateTimeString(getPickedDate()));

        return bundle;
    }

    public void setPickedDate(Date date) {
        // Sets the picker's date first so that the refreshed button shows it.
        mDateTimePickerUtil.setInitialDate(date);
        onDateTimeSelected();
    }
}
