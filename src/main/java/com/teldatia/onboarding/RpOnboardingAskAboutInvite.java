/*
 * Onboarding screen that asks how the user wants to link to a clinician, with three buttons. Each
 * button logs an analytics event under this screen's name. Has invite email sets the config flag
 * ONBOARDING_EXPECTING_LINK_AFTER_ACCOUNT_SETUP and opens the need-account screen with its own
 * text. Has link code opens the link code screen. Not sure opens the lets-go screen with a
 * heading, button text and body text chosen by whether a program was auto-assigned. Back removes
 * that flag again.
 */
package com.teldatia.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.databinding.ActivityOnboardingAskAboutInviteBinding;
import com.teldatia.misc.RRBaseActivity;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;

public class RpOnboardingAskAboutInvite extends RRBaseActivity {
    private ActivityOnboardingAskAboutInviteBinding binding;

    @Override
    public void onBackPressed() {
        // Removes the flag that the invite email button sets, so going back undoes that choice
        // before the previous screen shows.
        app.conf().edit().remove("ONBOARDING_EXPECTING_LINK_AFTER_ACCOUNT_SETUP").apply();
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOnboardingAskAboutInviteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupBaseActivity("");

        binding.hasInviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "Clicked", "HasInviteEmail", "ug4Aezae");
                // The flag is saved before the next screen starts, so it is already set when that
                // screen reads the config.
                app.conf().edit().putBoolean("ONBOARDING_EXPECTING_LINK_AFTER_ACCOUNT_SETUP", true).apply();
                Intent intent = new Intent(RpOnboardingAskAboutInvite.this, RpOnboardingNeedAccount.class);
                // Passes the text the need-account screen shows, telling the user to create the
                // account with the same email.
                intent.putExtra("text", getString(R.string.to_get_link_setup_create_account_same_email));
                startActivity(intent);
                transitionPushHorizontal();
            }
        });

        binding.hasLinkCodeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "Clicked", "HasLinkCode", "ohNgee9f");
                Intent intent = new Intent(RpOnboardingAskAboutInvite.this, RpOnboardingLinkCode.class);
                startActivity(intent);
                transitionPushHorizontal();
            }
        });

        binding.notSureButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "Clicked", "NotSure", "ahgaN6fu");
                Intent intent = new Intent(RpOnboardingAskAboutInvite.this, RpOnboardingLetsGo.class);
                intent.putExtra("heading", getString(R.string.no_problem));
                // Reads false when the key is missing, so the text for no auto-assigned program is
                // used.
                boolean auto_assigned = app.conf().getBoolean("onboarding_program_auto_assigned", false);
                intent.putExtra("text", getString(auto_assigned ? R.string.lets_go_programYes_wantsLinkNotSure : R.string.lets_go_programNo_wantsLinkNotSure));
                intent.putExtra("button_text", getString(R.string.lets_go));
                startActivity(intent);
                transitionPushHorizontal();
            }
        });
    }

    /**
     * Used as the category of every analytics event this screen logs.
     */
    @Override
    public String screenName() {
        return "OnboardingAskABoutInvite";
    }
}
