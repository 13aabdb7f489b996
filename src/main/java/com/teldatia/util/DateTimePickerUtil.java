package com.teldatia.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Holds a picked date and time and opens the platform date and time pickers to change it. Picks
 * are kept within the optional min and max dates, and the listener hears of every completed pick.
 */
public class DateTimePickerUtil {

    public interface OnDateTimeSetListener {
        void onDateTimeSet(Date date);
    }

    private final Context mContext;
    private Date mPickedDate;
    private Date mMinDate;
    private Date mMaxDate;
    private OnDateTimeSetListener mListener;

    public DateTimePickerUtil(Context context) {
        mContext = context;
    }

    /**
     * Sets the current pick without telling the listener.
     */
    public DateTimePickerUtil setInitialDate(Date date) {
        mPickedDate = date;
        return this;
    }

    public DateTimePickerUtil setMinDate(Date date) {
        mMinDate = date;
        return this;
    }

    public DateTimePickerUtil setMaxDate(Date date) {
        mMaxDate = date;
        return this;
    }

    public DateTimePickerUtil setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Null until an initial date is set or a pick completes.
     */
    public Date getPickedDate() {
        return mPickedDate;
    }

    /**
     * Changes the day only; the time of day stays as picked before.
     */
    public void pickDate() {
        showDatePicker(false);
    }

    public void pickTime() {
        showTimePicker();
    }

    /**
     * The date picker first, then the time picker; the listener hears once, after the time.
     */
    public void pickDateAndTime() {
        showDatePicker(true);
    }

    private Calendar current() {
        Calendar calendar = Calendar.getInstance();
        if (mPickedDate != null) {
            calendar.setTime(mPickedDate);
        }
        return calendar;
    }

    private void showDatePicker(final boolean thenTime) {
        Calendar calendar = current();
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = current();
                picked.set(year, month, dayOfMonth);
                setPicked(picked.getTime(), !thenTime);
                if (thenTime) {
                    showTimePicker();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (mMinDate != null) {
            dialog.getDatePicker().setMinDate(mMinDate.getTime());
        }
        if (mMaxDate != null) {
            dialog.getDatePicker().setMaxDate(mMaxDate.getTime());
        }
        dialog.show();
    }

    private void showTimePicker() {
        Calendar calendar = current();
        new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar picked = current();
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                picked.set(Calendar.MINUTE, minute);
                picked.set(Calendar.SECOND, 0);
                setPicked(picked.getTime(), true);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(mContext)).show();
    }

    /**
     * A time outside the limits is moved to the nearest one, e.g. 10 pm today with a max of now
     * becomes now.
     */
    private void setPicked(Date date, boolean notify) {
        if (mMinDate != null && date.before(mMinDate)) {
            date = mMinDate;
        }
        if (mMaxDate != null && date.after(mMaxDate)) {
            date = mMaxDate;
        }
        mPickedDate = date;
        if (notify && mListener != null) {
            mListener.onDateTimeSet(mPickedDate);
        }
    }
}
