package com.teldatia.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountForgotPasswordPollEmailBinding;
import com.teldatia.jsonmapped.PollForgotPasswordEmailVerifiedResponse;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Waits for the user to verify the forgot-password email by polling the server every 3 s, then
 * opens AccountForgotPassword with the questions the server returns.
 */
public class AccountForgotPasswordPollEmail extends RRNoDrawActivity {
    private ActivityAccountForgotPasswordPollEmailBinding binding;

    @InjectExtra("email")
    protected String email;

    @InjectExtra("forgot_password_token")
    protected String forgotPasswordToken;

    /**
     * A single handler lets onBackPressed cancel the pending poll.
     */
    private Handler delayHandler = new Handler();

    /**
     * Schedules one poll 3000 ms later. Each response schedules at most the next one, so only one
     * poll is waiting at a time.
     */
    private void doPoll() {

        delayHandler.postDelayed(new Runnable() {

            public void run() {

                pollEmailVerificationStatus();
            }

        }, 3000);
    }

    private void pollEmailVerificationStatus() {

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("account_email", email);
        params.put("forgot_password_token", forgotPasswordToken);

        // Both a failed request and a response without questions schedule another poll. Polling
        // stops when questions arrive or the screen is left (back or destroyed).
        SAHTTPDelegate<PollForgotPasswordEmailVerifiedResponse> delegate = new SAHTTPDelegate<PollForgotPasswordEmailVerifiedResponse>() {

            @Override
            public void requestFailed(FailureType type, String message, int code) {

                // The screen was left while this request was out: stop polling
                if (isFinishing() || isDestroyed()) return;

                // Not finished yet: keep waiting
                doPoll();
            }

            @Override
            public void requestSuccess(PollForgotPasswordEmailVerifiedResponse result, int code) {

                // The screen was left while this request was out: stop polling
                if (isFinishing() || isDestroyed()) return;

                // Non-null questions mean the email was verified, and no further poll is scheduled
                // from here.
                if (result.securityQuestions != null) {

                    binding.pleaseWaitThrobber.setVisibility(View.GONE);

                    Intent intent = new Intent(AccountForgotPasswordPollEmail.this, AccountForgotPassword.class);
                    intent.putExtra("email", email);
                    intent.putExtra("forgot_password_token", forgotPasswordToken);
                    intent.putExtra("security_questions", result.securityQuestions);

                    // Move on to the security questions, and watch for the result.
                    startActivityForResult(intent, 1);
                    transitionPushHorizontal();

                } else {

                    // Not finished yet: keep waiting
                    doPoll();
                }
            }
        };

        // Ask the server whether the email has been verified.
        // Ignore errors - we will continue polling if an error happens anyway.
        new SAHTTPRequest<>("account/account_poll_has_verified_forgot_password_email", params, delegate, 1, PollForgotPasswordEmailVerifiedResponse.class, app);
    }

    /**
     * Any other result, such as backing out of the questions, leaves this screen idle, since
     * polling has already stopped.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == AccountForgotPassword.PASSWORD_RESET_AND_LOGGED_IN) {

            // The password was reset and the account logged into, so pass the result back.
            setResult(resultCode, data);
            finish();
            transitionNone();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();

        // Drops any poll still waiting out its 3 s delay.
        delayHandler.removeCallbacksAndMessages(null);
        transitionPopHorizontal();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAccountForgotPasswordPollEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.title_verify_email));

        binding.infoLabel.setText(String.format(getString(R.string.forgot_password_email_sent), email));

        doPoll();
    }

    protected void onStop() {
        super.onStop();

    }
}
