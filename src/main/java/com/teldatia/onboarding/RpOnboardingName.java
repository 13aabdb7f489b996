/*
 * Asks for the patient's name during onboarding. A non-blank trimmed name, submitted by the done
 * button or the keyboard's done action, is saved to the app config with a done flag. After a 40 ms
 * delay the affirmation screen opens for a result. Only a DONE result from it leads on to
 * RpOnboardingCheckinReminderTimes; any other result leaves the user here. When the
 * cameFromEntryActivity extra is true, back is ignored.
 */
package com.teldatia.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRpOnboardingNameBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

import org.codehaus.jackson.node.ObjectNode;

public class RpOnboardingName extends RRNoDrawActivity {
    @InjectExtra(value = "cameFromEntryActivity", optional = true) Boolean cameFromEntryActivity;
    /**
     * Request code that onActivityResult uses to match the affirmation screen's result.
     */
    private static int REQUEST_AFFIRMATION = 34;
    
    private ActivityRpOnboardingNameBinding binding;
    
    
    private void done() {
        // Trimmed so that whitespace-only input counts as empty: "  Sam " is stored as "Sam" and "
        // " is ignored.
        String name = binding.nameEdit.getText().toString().trim();
        if(name.isEmpty() == true) {
            return;
        }
        
        // The done flag is set here and again in navigateNext, so it is stored even if the
        // affirmation never returns DONE.
        app.conf().edit().putString("kconf_patient_name", name).apply();
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_name_done", true).apply();
        
        ObjectNode details = SAMapper.objectMapperInstance().createObjectNode();
        details.put("patient_name", name);
    
        // The affirmation screen is launched from a Runnable posted 40 ms later on this thread's
        // looper, not started inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent nextIntent = new Intent(RpOnboardingName.this, RpOnboardingAffirmation.class);
                startActivityForResult(nextIntent, REQUEST_AFFIRMATION);
                transitionPushVertical();
            }
        }, 40);
    }
    
    private void navigateNext() {
        // done
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_name_done", true).apply();
    
        // Started without finishing this screen. No cameFromEntryActivity extra is passed, so back
        // on the next screen returns here.
        Intent nextIntent = new Intent(RpOnboardingName.this, RpOnboardingCheckinReminderTimes.class);
        startActivity(nextIntent);
        transitionNone();
    }
    
    
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if(requestCode == REQUEST_AFFIRMATION) {
            if(resultCode == RpOnboardingAffirmation.DONE) {
                navigateNext();
            }
        }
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

        binding = ActivityRpOnboardingNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    
        // Returning true for IME_ACTION_DONE consumes the action; other actions return false and
        // keep their default handling.
        binding.nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if( actionId == EditorInfo.IME_ACTION_DONE ) {
                    done();
                    return true;
                }
                return false;
            }
        });
    
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                done();
            }
        });
    }
    
    
    @Override protected void onResume() {
        super.onResume();
    
        // show the keyboard after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)RpOnboardingName.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.nameEdit, InputMethodManager.SHOW_IMPLICIT);
                binding.nameEdit.requestFocus();
            }
        }, 200);
    }
}
