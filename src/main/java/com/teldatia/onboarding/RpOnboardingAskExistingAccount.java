/*
 * Onboarding screen that asks whether the user already has an account. Both answers save the same
 * done flag in the app config; no opens the name screen and yes opens the login screen. Back is
 * never blocked here and uses the horizontal pop transition.
 */
package com.teldatia.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.databinding.ActivityRpOnboardingAskExistingAccountBinding;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

public class RpOnboardingAskExistingAccount extends RRNoDrawActivity {
    private ActivityRpOnboardingAskExistingAccountBinding binding;

    /**
     * The done flag is written before the name screen starts, so it is saved whichever way the
     * user leaves from here.
     */
    private void noClicked() {
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_ask_existing_account_done", true).apply();
        startActivity(new Intent(this, RpOnboardingName.class));
        transitionPushHorizontal();
    }

    /**
     * Saves the same done flag as noClicked; only the next screen differs.
     */
    private void yesClicked() {
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_ask_existing_account_done", true).apply();
        startActivity(new Intent(this, RpOnboardingLogin.class));
        transitionPushHorizontal();
    }

    /**
     * Unlike the other onboarding screens, this one has no entry-activity extra, so back always
     * closes it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRpOnboardingAskExistingAccountBinding.inflate(getLayoutInflater());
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
