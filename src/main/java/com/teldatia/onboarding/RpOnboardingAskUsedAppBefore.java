/*
 * Onboarding screen that asks whether the user has used the app before. Both answers save a shared
 * done flag plus one answer flag of their own; no leads to the wait-link screen and yes leads to
 * the login screen, both without a transition animation. Back is ignored when the screen was
 * opened from the entry activity.
 */
package com.teldatia.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRpOnboardingAskUsedAppBeforeBinding;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

public class RpOnboardingAskUsedAppBefore extends RRNoDrawActivity {
    private ActivityRpOnboardingAskUsedAppBeforeBinding binding;

    @InjectExtra(value = "cameFromEntryActivity", optional = true)
    Boolean cameFromEntryActivity;

    /**
     * Each answer only sets its own key to true and never clears the other one's key.
     */
    private void noClicked() {
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_ask_used_app_before_done", true).apply();
        // Written with its own edit and apply, separate from the done flag on the line above.
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_has_not_used_app", true).apply();
        startActivity(new Intent(this, RpOnboardingWaitLink.class));
        transitionNone();
    }

    private void yesClicked() {
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_ask_used_app_before_done", true).apply();
        // The has-used flag goes under a key of its own rather than a single true or false answer.
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_has_used_app", true).apply();
        startActivity(new Intent(this, RpOnboardingLogin.class));
        transitionNone();
    }

    @Override
    public void onBackPressed() {
        // A missing extra counts as false, so back works normally unless the entry activity passed
        // true.
        if (Boolean.TRUE.equals(cameFromEntryActivity)) {
            return;
        }
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRpOnboardingAskUsedAppBeforeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        binding.noButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                noClicked();
            }
        });

        binding.yesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                yesClicked();
            }
        });
    }
}
