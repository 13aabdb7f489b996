/*
 * Onboarding variant of the account creation screen. It restyles the inherited form with white
 * text on the list-header colour, shows the name field, and pre-fills name and email from an
 * optional supporter invite. After the inherited flow reports the account created,
 * onAccountCreatedDone either goes straight to RpOnboardingAffirmation or, when an invite was
 * passed, first posts its lookup id and token to the accept-invite endpoint. It moves on only
 * after that request succeeds. A failed request goes to the generic network-failure handler, whose
 * retry handler calls acceptLinkInvite again.
 */
package com.teldatia.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teldatia.R;
import com.teldatia.account.AccountCreate;
import com.teldatia.binding.InjectExtra;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.onboarding.SupporterInvite;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class RpOnboardingCreateAccount extends AccountCreate {
    /**
     * Optional; stays null when the screen starts without an invite, and both
     * setupWithInviteDetails and onAccountCreatedDone check for that.
     */
    @InjectExtra(value = "supporter_invite", optional = true)
    protected SupporterInvite supporterInvite;
    
    
    /**
     * Reads supporterInvite without a null check. In this class only onAccountCreatedDone, after
     * its null check, and this method's own retry call it.
     */
    private void acceptLinkInvite() {
        ObjectNode body = new ObjectMapper().createObjectNode();
        
        body.put("lookup_id", supporterInvite.lookupId);
        body.put("token", supporterInvite.token);
        
        // The response is parsed as EmptyResponse, so only success or failure matters; success
        // continues to next().
        new SAHTTPRequest<>("/rr_supporter/accept_link_invite_from_magic_url", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String errorMessage, int statusCode) {
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        acceptLinkInvite();
                    }
                });
            }
            
            @Override public void requestSuccess(EmptyResponse responseBody, int statusCode) {
                next();
            }
        }, 0, EmptyResponse.class, app);
    }
    
    
    /**
     * Starts the affirmation screen without finishing this one.
     */
    private void next() {
        startActivity(new Intent(this, RpOnboardingAffirmation.class));
        transitionNone();
    }
    
    
    /**
     * Each filled field moves focus past itself: a name moves focus to email, and an email moves
     * it to password. With both present, focus ends on password. Blank or whitespace-only values
     * are skipped, and the field keeps its layout state.
     */
    private void setupWithInviteDetails() {
        if(supporterInvite != null) {
            if(supporterInvite.name != null && !supporterInvite.name.trim().isEmpty()) {
                binding.nameEdit.setText(supporterInvite.name);
                binding.emailAddressEdit.requestFocus();
            }
            
            if(supporterInvite.email != null && !supporterInvite.email.trim().isEmpty()) {
                binding.emailAddressEdit.setText(supporterInvite.email);
                binding.passwordEdit.requestFocus();
            }
        }
    }
    
    
    @Override public void onAccountCreatedDone() {
        // The parent's handling runs first, before any invite is accepted or the next screen is
        // started.
        super.onAccountCreatedDone();
        
        // RpOnboardingNeedAccount starts this screen without an invite: nothing to accept then.
        if (supporterInvite == null) {
            next();
            return;
        }
        acceptLinkInvite();
    }
    
    
    @Override public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }
    
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding.forceCreateLabel.setVisibility(View.GONE);
    
        // white text instead of the theme colour
        binding.emailAddressEdit.setMetTextColor(ContextCompat.getColor(this, R.color.all_white));
        binding.passwordEdit.setMetTextColor(ContextCompat.getColor(this, R.color.all_white));
        binding.repeatPasswordEdit.setMetTextColor(ContextCompat.getColor(this, R.color.all_white));
        binding.nameEdit.setMetTextColor(ContextCompat.getColor(this, R.color.all_white));
    
        binding.emailAddressEdit.setFloatingLabelTextColor(ContextCompat.getColor(this, R.color.all_white));
        binding.passwordEdit.setFloatingLabelTextColor(ContextCompat.getColor(this, R.color.all_white));
        binding.repeatPasswordEdit.setFloatingLabelTextColor(ContextCompat.getColor(this, R.color.all_white));
        binding.nameEdit.setFloatingLabelTextColor(ContextCompat.getColor(this, R.color.all_white));
        
        
        binding.emailAddressEdit.setMetHintTextColor(ContextCompat.getColor(this, R.color.white_54));
        binding.passwordEdit.setMetHintTextColor(ContextCompat.getColor(this, R.color.white_54));
        binding.repeatPasswordEdit.setMetHintTextColor(ContextCompat.getColor(this, R.color.white_54));
        binding.nameEdit.setMetHintTextColor(ContextCompat.getColor(this, R.color.white_54));
        
        // The inherited toolbar is hidden, and the onboarding heading shown below takes its place.
        toolbar.setVisibility(View.GONE);
        binding.mainContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color_list_headers));
        binding.onboardingHeading.setVisibility(View.VISIBLE);
        
        // Only the top padding changes, and it is halved: 32 px becomes 16 px. Integer division
        // drops the odd pixel, so 33 px also gives 16.
        binding.innerContainer.setPadding(
            binding.innerContainer.getPaddingLeft(),
            binding.innerContainer.getPaddingTop() / 2,
            binding.innerContainer.getPaddingRight(),
            binding.innerContainer.getPaddingBottom()
        );
        
        // The name field is made visible before pre-filling, so an invite name lands in a shown
        // field.
        binding.nameEdit.setVisibility(View.VISIBLE);
        setupWithInviteDetails();
    }
    
    
    @Override public String screenName() {
        return "OnboardingCreateAccount";
    }
}
