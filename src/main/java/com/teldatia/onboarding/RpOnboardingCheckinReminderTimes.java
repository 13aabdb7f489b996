/*
 * Onboarding screen with a single next button. Tapping it records in the app config that this step
 * is done, then opens RpOnboardingLetsGo with a heading and a button label and no transition
 * animation. When the optional cameFromEntryActivity extra is true, the back key is ignored, so
 * the user cannot leave this screen backwards.
 */
package com.teldatia.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRpOnboardingCheckinReminderTimesBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class RpOnboardingCheckinReminderTimes extends RRNoDrawActivity {
    /**
     * Optional extra; both null and false count as not set, because onBackPressed tests it with
     * Boolean.TRUE.equals.
     */
    @InjectExtra(value = "cameFromEntryActivity", optional = true) Boolean cameFromEntryActivity;

    private ActivityRpOnboardingCheckinReminderTimesBinding binding;
    
    
    private void next() {
        // The flag is written before navigating, so it is stored even if the next screen is never
        // completed.
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_checkin_reminder_times_done", true).apply();
    
        ArrayList<String> recoverySupporterDisciplines = new SAMapper<ArrayList<String>>().fromJSON(app.conf().getString("kconf_recovery_path_treatment_team_disciplines_json", "[]"), new TypeReference<ArrayList<String>>() {
        });
        
        // RpOnboardingLetsGo uses these two extras in place of its default heading and button
        // text. No text extra is passed, so its default body stays.
        Intent nextIntent = new Intent(RpOnboardingCheckinReminderTimes.this, RpOnboardingLetsGo.class);
        nextIntent.putExtra("heading", getString(R.string.your_re_all_set));
        nextIntent.putExtra("button_text", getString(R.string.lets_go));
        startActivity(nextIntent);
        transitionNone();
    }
    
    
    @Override public void onBackPressed() {
        if(Boolean.TRUE.equals(cameFromEntryActivity) == true) {
            return;
        }
    
        super.onBackPressed();
        transitionPopHorizontal();
    }
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRpOnboardingCheckinReminderTimesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");
    
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                next();
            }
        });
    }
}
