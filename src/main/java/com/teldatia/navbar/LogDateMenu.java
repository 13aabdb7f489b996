/*
 * A date picker with a Done button. reset caps the picker at the current moment and selects today,
 * and Done passes the picked day to the Listener as a Date.
 */
package com.teldatia.navbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.teldatia.databinding.DialogLogDateMenuBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Last step of the log menu: a date picker up to today, confirmed with Done.
 */
public class LogDateMenu extends LinearLayout {

    public interface Listener {
        void onDateSelected(Date date);
    }

    /**
     * Must be set before Done is tapped, because the click handler calls it without a null check.
     */
    private Listener mListener;
    private final DialogLogDateMenuBinding binding;

    public LogDateMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated straight into this LinearLayout, so the picker and Done button are its
        // children.
        binding = DialogLogDateMenuBinding.inflate(LayoutInflater.from(context), this);
        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked day at the current time of day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
                mListener.onDateSelected(calendar.getTime());
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Shows today, the latest date allowed.
     */
    public void reset() {
        Calendar today = Calendar.getInstance();
        // The cap is read from the clock on each reset, so it moves forward whenever the step is
        // shown again.
        binding.datePicker.setMaxDate(today.getTimeInMillis());
        binding.datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }
}
