/*
 * Lets the user choose between signing in and creating an account during onboarding, with optional
 * body text. Both choices open their screen for a result with behaveAsModalFlow set. When account
 * creation returns ACCOUNT_ALREADY_EXISTS, the login screen opens instead and carries over the
 * email from that result when one is present.
 */
package com.teldatia.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.teldatia.account.AccountCreate;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityOnboardingNeedAccountBinding;
import com.teldatia.misc.RRBaseActivity;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;

public class RpOnboardingNeedAccount extends RRBaseActivity {
    private static final int CREATE_ACCOUNT_REQUEST_CODE = 123;
    /**
     * Optional; when absent, the layout's own body text stays.
     */
    @InjectExtra(value = "text", optional = true) private String bodyText;
    
    private ActivityOnboardingNeedAccountBinding binding;

    
    
    /**
     * Takes the result Intent from account creation, or null when sign in was tapped. Only its
     * email extra is passed on, as unverified_email.
     */
    private void showLogin(Intent loginResponseWithUnverifiedEmail) {
        Intent loginIntent = new Intent(RpOnboardingNeedAccount.this, RpOnboardingLogin.class);
        loginIntent.putExtra("behaveAsModalFlow", true);
        if(loginResponseWithUnverifiedEmail != null && loginResponseWithUnverifiedEmail.hasExtra("email")) {
            loginIntent.putExtra("unverified_email", loginResponseWithUnverifiedEmail.getStringExtra("email"));
        }
        // Login uses request code 1, and onActivityResult acts only on
        // CREATE_ACCOUNT_REQUEST_CODE, so login results reach only the parent's handling.
        startActivityForResult(loginIntent, 1);
        transitionPushHorizontal();
    }

    
    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // launch the login activity so the user can enter their login details
        if(requestCode == CREATE_ACCOUNT_REQUEST_CODE) {
            // Only result code ACCOUNT_ALREADY_EXISTS from account creation leads to login, forwarding its data. Any
            // other result leaves this screen as it is.
            if(resultCode == AccountCreate.ACCOUNT_ALREADY_EXISTS) {
                showLogin(data);
            }
        }

        // The parent still receives every result, including the one just handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    
    @Override public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }
    
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardingNeedAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if(bodyText != null) {
            binding.body.setText(bodyText);
        }
        
        binding.signInButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "Clicked", "Login", "pah8johV");
                showLogin(null);
            }
        });

        binding.createAccountButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "Clicked", "CreateAccount", "Cohd3Iyo");
                // Uses CREATE_ACCOUNT_REQUEST_CODE so onActivityResult can tell this result from
                // the login one.
                Intent loginInten = new Intent(RpOnboardingNeedAccount.this, RpOnboardingCreateAccount.class);
                loginInten.putExtra("behaveAsModalFlow", true);
                startActivityForResult(loginInten, CREATE_ACCOUNT_REQUEST_CODE);
                transitionPushHorizontal();
            }
        });
    }
    
    @Override public String screenName() {
        return "OnboardingNeedAccount";
    }
}
