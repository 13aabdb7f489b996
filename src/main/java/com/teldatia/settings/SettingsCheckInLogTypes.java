/*
 * Settings screen for choosing which log types a check-in includes. Five types stay fixed: tapping
 * one shows an always-enabled toast, and a listener undoes any change to its box. Triggered, sleep
 * and stool tracking are bound to boolean preferences. Turning on stool tracking before it has
 * been set up opens StoolTrackingSetup instead, and onResume turns it on once setup has stored its
 * data. With behave_as_modal true, a done button is shown and exits use a vertical pop transition.
 */
package com.teldatia.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivitySettingsCheckInLogTypesBinding;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.stool.StoolTrackingHelper;
import com.teldatia.stool.StoolTrackingSetup;

public class SettingsCheckInLogTypes extends RRNoDrawActivity {
    @InjectExtra(optional=true, value="behave_as_modal")
    Boolean behaveAsModal;
    private ActivitySettingsCheckInLogTypesBinding binding;
    /**
     * Set when the stool box was checked before setup existed. onResume reads it and clears it, so
     * only the first return from that setup can check the box.
     */
    private boolean mIsForceConfiguringStoolTracking = false;

    private void configureStoolTracking() {
        Intent intent = new Intent(this, StoolTrackingSetup.class);
        intent.putExtra("behave_as_pushed", true);
        startActivity(intent);
        // Opens setup marked as pushed, with a horizontal push transition.
        transitionPushHorizontal();
    }

    /**
     * Configured means the key exists at all, whatever value it holds.
     */
    private boolean hasStoolTrackingBeenConfigured() {
        return app.conf().contains("stool_gif_ids_key");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (Boolean.TRUE.equals(behaveAsModal)) {
            transitionPopVertical();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsCheckInLogTypesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.check_in_log_types));

        // Initial states are set before any listener is attached, so loading does not write back.
        binding.triggeredCheckBox.setChecked(app.conf().getBoolean("logging_enable_triggered", false));
        binding.sleepTrackingCheckBox.setChecked(app.conf().getBoolean("logging_enable_sleep", false));
        binding.stoolTrackingCheckBox.setChecked(app.conf().getBoolean("logging_enable_stool", false));

        View.OnClickListener alwaysEnabledClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast = Toast.makeText(SettingsCheckInLogTypes.this, R.string.always_enabled, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };

        //Keep list type checked
        CompoundButton.OnCheckedChangeListener keepCheckedListener = new CompoundButton.OnCheckedChangeListener() {
            // Sets the opposite of each new state, so the box keeps whatever state it had before
            // the tap.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setChecked(!isChecked);
            }
        };

        // Each fixed box gets both listeners: the click one for the toast and the change one to
        // undo the toggle.
        binding.thoughtsCheckBox.setOnClickListener(alwaysEnabledClickListener);
        binding.thoughtsCheckBox.setOnCheckedChangeListener(keepCheckedListener);

        binding.feelingsCheckBox.setOnClickListener(alwaysEnabledClickListener);
        binding.feelingsCheckBox.setOnCheckedChangeListener(keepCheckedListener);

        binding.behaviorsCheckBox.setOnClickListener(alwaysEnabledClickListener);
        binding.behaviorsCheckBox.setOnCheckedChangeListener(keepCheckedListener);

        binding.goalsCheckBox.setOnClickListener(alwaysEnabledClickListener);
        binding.goalsCheckBox.setOnCheckedChangeListener(keepCheckedListener);

        binding.backLogCheckBox.setOnClickListener(alwaysEnabledClickListener);
        binding.backLogCheckBox.setOnCheckedChangeListener(keepCheckedListener);

        binding.triggeredCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                app.conf().edit()
                        .putBoolean("logging_enable_triggered", isChecked)
                        .apply();
            }
        });

        binding.sleepTrackingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                app.conf().edit()
                        .putBoolean("logging_enable_sleep", isChecked)
                        .apply();
            }
        });

        // Checking without setup unchecks the box and opens setup without writing true. The
        // preference stays false until onResume confirms that setup stored its data.
        binding.stoolTrackingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    if (! hasStoolTrackingBeenConfigured()) {
                        compoundButton.setChecked(false);
                        mIsForceConfiguringStoolTracking = true;
                        configureStoolTracking();
                    } else {
                        app.conf().edit()
                                .putBoolean("logging_enable_stool", true)
                                .apply();
                    }
                } else {
                    app.conf().edit()
                            .putBoolean("logging_enable_stool", false)
                            .apply();
                }
            }
        });

        // Opening setup from this button does not set the force flag, so returning will not check
        // the box.
        binding.stoolTrackingConfigureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureStoolTracking();
            }
        });

        // The done button is visible only in modal mode.
        binding.doneButton.setVisibility(Boolean.TRUE.equals(behaveAsModal) ? View.VISIBLE : View.GONE);
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                transitionPopVertical();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is rebuilt on every resume, so a terminology chosen during setup shows on
        // return.
        StoolTrackingHelper stHelper = new StoolTrackingHelper(this);
        binding.stoolTrackingCheckBox.setText(
                getString(R.string.stool_tracking, stHelper.getPreferredStoolTerminology()));

        // If setup was left without storing data, the box stays unchecked, and the flag is still
        // cleared so a later resume does nothing.
        if (mIsForceConfiguringStoolTracking) {
            if (hasStoolTrackingBeenConfigured()) {
                app.conf().edit()
                        .putBoolean("logging_enable_stool", true)
                        .apply();
                binding.stoolTrackingCheckBox.setChecked(true);
            }
            mIsForceConfiguringStoolTracking = false;
        }
    }
}
