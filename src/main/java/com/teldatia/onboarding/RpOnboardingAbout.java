/*
 * Onboarding about screen. The next button saves its done flag in the app config and opens the
 * terms screen. Five taps on the header open the development settings. Back is ignored when the
 * screen was opened from the entry activity. When the pending Europe hosting flag is set, the app
 * asks about Europe residence as soon as the screen is created.
 */
package com.teldatia.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRpOnboardingAboutBinding;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.settings.SettingsDevelopment;
import com.teldatia.util.OnSingleClickListener;

public class RpOnboardingAbout extends RRNoDrawActivity {
    private ActivityRpOnboardingAboutBinding binding;
    /**
     * Counts taps on the header; it goes back to 0 each time the development settings open.
     */
    private int mEasterEggClicks = 0;

    @InjectExtra(value = "cameFromEntryActivity", optional = true)
    Boolean cameFromEntryActivity;

    /**
     * The done flag is written before the terms screen starts, and the change has no transition
     * animation.
     */
    private void next() {
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_about_done", true).apply();
        startActivity(new Intent(this, RpOnboardingTOS.class));
        transitionNone();
    }

    @Override
    public void onBackPressed() {
        // The extra is optional, so it can be null; Boolean.TRUE.equals treats null the same as
        // false and lets back work normally.
        if (Boolean.TRUE.equals(cameFromEntryActivity)) {
            return;
        }
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRpOnboardingAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                next();
            }
        });

        // Go to development settings when the header is pressed 5 times
        binding.headerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEasterEggClicks++;
                // On the fifth tap the count is 5, so it goes back to 0 and the settings open;
                // opening them again takes five more taps.
                if (mEasterEggClicks >= 5) {
                    mEasterEggClicks = 0;
                    Intent intent = new Intent(RpOnboardingAbout.this, SettingsDevelopment.class);
                    startActivity(intent);
                    transitionPushVertical();
                }
            }
        });

        // Reads false when the key was never set, so the question only appears after something
        // stores true.
        if(app.conf().getBoolean("pending_use_europe_hosting", false)){
            app.askIsEuropeResident(this);
        }
    }
}
