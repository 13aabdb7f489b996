/*
 * Last onboarding screen. It shows optional heading, body and button text from the caller, and on
 * creation it triggers a clinician-notification refresh and a patient sync. Tapping done saves the
 * onboarding-complete flag, opens the flavor's home activity with back disabled, and finishes this
 * screen.
 */
package com.teldatia.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRpOnboardingLetsGoBinding;
import com.teldatia.misc.FlavorConfig;
import com.teldatia.misc.FlavorConfigInterface;
import com.teldatia.misc.RRBaseActivity;
import com.teldatia.sahttp.SyncDelegate;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;

public class RpOnboardingLetsGo extends RRBaseActivity {
    /**
     * Each of the three optional extras replaces the layout's default text only when present; a
     * missing extra leaves the default.
     */
    @InjectExtra(value = "text", optional = true) private String bodyText;
    @InjectExtra(value = "heading", optional = true) private String headingText;
    @InjectExtra(value = "button_text", optional = true) private String buttonText;
    
    private ActivityRpOnboardingLetsGoBinding binding;
    
    @Override public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRpOnboardingLetsGoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if(headingText != null) {
            binding.heading.setText(headingText);
        }
        if(bodyText != null) {
            binding.body.setText(bodyText);
        }
        if(buttonText != null) {
            binding.doneButton.setText(buttonText);
        }
        
        app.forceRefreshClinicianNotifications();
        
        app.syncPatientWithServer(new SyncDelegate() {
            
            // When the sync reports a newly linked patient, a second patient sync and a supporter
            // sync start with null delegates, so their results are not observed here.
            @Override public void newPatientLinked(boolean needsPatientUpdate, Integer patientId) {
                // get data now we are linked
                app.syncPatientWithServer(null);
                app.syncSupporterWithServer(null);
            }
    
            @Override public void patientSyncFinished(boolean anyNetworkCallSuccessfullyCompleted, int endStatusCode) {
            }
    
            @Override public void supporterSyncFinished(boolean networkCallSuccess, int status) {
            }
        });
    
        setupClinicianNotifications();
        
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "Clicked", "Done", "Yuephoo3");
    
                // RpOnboardingLogin sets the same key when login completes onboarding.
                app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).apply();
                Class clazz = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME);
                Intent homeIntent = new Intent(RpOnboardingLetsGo.this, clazz);
                homeIntent.putExtra("allowBack", Boolean.FALSE);
                // If the home activity is already in the task, CLEAR_TOP removes the activities
                // above it; finish() then removes this screen as well.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                finish();
                transitionNone();
            }
        });
    }
    
    @Override public String screenName() {
        return "OnboardingLetsGo";
    }
}
