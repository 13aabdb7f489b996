/*
 * Three buttons report the fixed day offsets 0, 1 and 2 to the Listener, and a fourth reports that
 * another date is wanted; turning an offset into a date is left to the listener.
 */
package com.teldatia.navbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.teldatia.databinding.DialogLogDayMenuBinding;

/**
 * Second step of the log menu: today, yesterday, two days ago, or another date.
 */
public class LogDayMenu extends LinearLayout {

    public interface Listener {
        void onDaysAgoSelected(int daysAgo);
        void onOtherSelected();
    }

    /**
     * Must be set before any button is tapped, because every click calls it without a null check.
     */
    private Listener mListener;

    public LogDayMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        DialogLogDayMenuBinding binding = DialogLogDayMenuBinding.inflate(LayoutInflater.from(context), this);
        binding.today.setOnClickListener(daysAgo(0));
        binding.yesterday.setOnClickListener(daysAgo(1));
        binding.twoDaysAgo.setOnClickListener(daysAgo(2));
        binding.other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onOtherSelected();
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Each call captures its own days value, so the three buttons share the code but report
     * different offsets.
     */
    private View.OnClickListener daysAgo(final int days) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDaysAgoSelected(days);
            }
        };
    }
}
