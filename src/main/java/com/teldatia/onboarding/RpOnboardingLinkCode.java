/*
 * Collects a link code during onboarding. The keyboard is raised on creation, the done button
 * checks only the code's length, and a valid code is shown back in a confirmation dialog.
 * Confirming saves the code under ONBOARDING_LINK_CODE in the app config and moves on to
 * RpOnboardingNeedAccount; choosing change returns focus to the field. Going back from this screen
 * removes that key, so backing out discards a code saved earlier.
 */
package com.teldatia.onboarding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.databinding.ActivityOnboardingLinkCodeBinding;
import com.teldatia.misc.RRBaseActivity;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;

public class RpOnboardingLinkCode extends RRBaseActivity {
    
    private ActivityOnboardingLinkCodeBinding binding;
    
    private void doneClicked() {
        RRAnalytics.event(screenName(), "Clicked", "Done", "ieGee3ui");
        // A failed length check marks the field with an error and logs a validation event; no
        // dialog opens.
        if(isValidLinkCode(binding.linkCodeEdit.getText().toString()) == false) {
            RRAnalytics.event(screenName(), "ValidationFailed", "LinkCodeNotCorrectLength", "zeikoh8U");
            binding.linkCodeEdit.setError(getString(R.string.enter_link_code_error));
            return;
        }
        
        ///
        // at this point we have a good link code to show the user
        ///
        AlertDialog.Builder builder = new AlertDialog.Builder(RpOnboardingLinkCode.this);
        builder.setCancelable(true);
        // The message is the code exactly as typed, the same text the positive button then saves.
        builder.setMessage(binding.linkCodeEdit.getText());
        builder.setTitle(getString(R.string.does_the_link_code_look_right));
        builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RRAnalytics.event(screenName(), "Clicked", "LooksGood", "ia0aiLee");
            
                // save the link code
                app.conf().edit().putString("ONBOARDING_LINK_CODE", binding.linkCodeEdit.getText().toString()).apply();
            
                // go on to the account step of onboarding
                Intent nextIntent = new Intent(RpOnboardingLinkCode.this, RpOnboardingNeedAccount.class);
                startActivity(nextIntent);
                transitionPushHorizontal();
            }
        });
        // The neutral button saves nothing; it only puts focus back on the field for editing.
        builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RRAnalytics.event(screenName(), "Clicked", "Change", "ooqu7aeW");
                binding.linkCodeEdit.setFocusableInTouchMode(true);
                binding.linkCodeEdit.requestFocus();
            }
        });
        
        AlertDialog dialog = builder.create();
        dialog.show();
        // Runs after show(), since an AlertDialog builds its message view when first shown.
        centerDialogMessage(dialog);
    }
    
    
    private boolean isValidLinkCode(String code) {
        // Accepts 4 or 5 characters of any kind. "12AB" passes, while "123", "123456" and an empty
        // field fail.
        return (code.length() == 4 || code.length() == 5);
    }
    
    @Override public void onBackPressed() {
        // Clears any code saved from the dialog before going back.
        app.conf().edit().remove("ONBOARDING_LINK_CODE").apply();
        
        super.onBackPressed();
        transitionPopHorizontal();
    }
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardingLinkCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    
        binding.linkCodeEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.linkCodeEdit, InputMethodManager.SHOW_IMPLICIT);
    
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                doneClicked();
            }
        });
    }
    
    @Override public String screenName() {
        return "OnboardingLinkCode";
    }
}
