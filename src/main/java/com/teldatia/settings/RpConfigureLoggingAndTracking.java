/*
 * Settings screen that ties seven check boxes to boolean preference keys, plus a button that opens
 * the feelings log form editor. Each box is loaded from its key when the screen is created and
 * written back as soon as it is toggled. When started with behave_as_modal set to true, leaving
 * with back also plays a vertical pop transition.
 */
package com.teldatia.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRpConfigureLoggingAndTrackingBinding;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.misc.SettingsCustomizeLogForm;
import com.teldatia.util.OnSingleClickListener;

public class RpConfigureLoggingAndTracking extends RRNoDrawActivity {
    /**
     * Boxed and optional, so it is null when the extra is absent; Boolean.TRUE.equals treats null
     * as false.
     */
    @InjectExtra(optional=true, value="behave_as_modal")
    Boolean behaveAsModal;
    private ActivityRpConfigureLoggingAndTrackingBinding binding;

    private void configureFeelings() {
        Intent intent = new Intent(this, SettingsCustomizeLogForm.class);
        startActivity(intent);
        transitionPopHorizontal();
    }

    /**
     * The saved state is applied before the listener is attached, so loading never causes a write.
     * A missing key shows as unchecked. Each later toggle is stored at once with apply.
     */
    private void setupCheckBox(CheckBox checkbox,
                               final String konfKey) {
        boolean wasChecked = app.conf().getBoolean(konfKey, false);
        checkbox.setChecked(wasChecked);

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.conf().edit().putBoolean(konfKey, isChecked).apply();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, then the modal transition is applied on top of it.
        super.onBackPressed();
        if (Boolean.TRUE.equals(behaveAsModal)) {
            transitionPopVertical();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRpConfigureLoggingAndTrackingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.logging_and_tracking));

        // Seven boxes are bound to seven distinct keys; adding a log type means adding one line
        // here with its key.
        setupCheckBox(binding.thoughtsCheckBox, "logging_enable_thoughts");
        setupCheckBox(binding.angerCheckBox, "logging_enable_anger");
        setupCheckBox(binding.fiveMinuteCheckBox, "logging_enable_journal");
        setupCheckBox(binding.exerciseCheckBox, "logging_enable_exercise");
        setupCheckBox(binding.feelingsCheckBox, "logging_enable_feelingsEmotions");
        setupCheckBox(binding.sleepTrackingCheckBox, "logging_enable_sleep");
        setupCheckBox(binding.eveningCheckinCheckBox, "logging_enable_evening_checkin");

        // Opens SettingsCustomizeLogForm with a horizontal pop transition.
        binding.feelingsConfigureButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View arg0) {
                configureFeelings();
            }
        });
    }
}
