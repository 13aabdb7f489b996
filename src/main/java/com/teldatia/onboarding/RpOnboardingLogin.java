/*
 * Onboarding variant of the login screen. It feeds the inherited login logic its own layout,
 * fields, buttons and throbber through the overridden accessors. It restyles the form with white
 * text, hides the toolbar and the forgot-password button, and uses horizontal transitions. When
 * the parent reports login finished with no link invites, it marks onboarding complete and opens
 * RPHome with back disabled.
 */
package com.teldatia.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.teldatia.R;
import com.teldatia.account.AccountLogin;
import com.teldatia.databinding.ActivityRpOnboardingLoginViewBinding;
import com.teldatia.jsonmapped.LoginResponse;
import com.teldatia.recoveryPath.RPHome;
import com.rengwuxian.materialedittext.MaterialEditText;

public class RpOnboardingLogin extends AccountLogin {
    private ActivityRpOnboardingLoginViewBinding binding;
    
    /**
     * Every accessor and onCreate's styling read this binding, so it must be created before any of
     * them run.
     */
    @Override protected void createBinding() {
        binding = ActivityRpOnboardingLoginViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
    
    @Override protected void customOverrideTransition() {
        transitionPushHorizontal();
    }
    
    @Override protected MaterialEditText emailAddressEdit() {
        return binding.emailAddressEdit;
    }
    
    @Override protected Button forgotPasswordButton() {
        return binding.forgotPasswordButton;
    }
    
    @Override protected Button loginButton() {
        return binding.loginButton;
    }
    
    /**
     * Sets the same completion key that RpOnboardingLetsGo sets. It then clears activities above
     * any existing RPHome in the task and finishes this screen.
     */
    @Override protected void noLinkInvitesAllDone(LoginResponse loginResponse) {
        // we are done
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).apply();
        Intent homeIntent = new Intent(RpOnboardingLogin.this, RPHome.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.putExtra("allowBack", false);
        startActivity(homeIntent);
        finish();
        transitionPushHorizontal();
    }
    
    @Override public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // white text on these screens
        binding.emailAddressEdit.setMetTextColor(ContextCompat.getColor(this, R.color.all_white));
        binding.passwordEdit.setMetTextColor(ContextCompat.getColor(this, R.color.all_white));

        binding.emailAddressEdit.setFloatingLabelTextColor(ContextCompat.getColor(this, R.color.all_white));
        binding.passwordEdit.setFloatingLabelTextColor(ContextCompat.getColor(this, R.color.all_white));

        toolbar.setVisibility(View.GONE);
        binding.onboardingHeading.setVisibility(View.VISIBLE);

        // Hidden here even though forgotPasswordButton() still hands the button to the parent.
        binding.forgotPasswordButton.setVisibility(View.GONE);
    }
    
    @Override protected MaterialEditText passwordEdit() {
        return binding.passwordEdit;
    }
    
    @Override protected View throbber() {
        return binding.throbberLayout.throbber;
    }
    
    @Override public String screenName() {
        return "OnboardingLogin";
    }
}
