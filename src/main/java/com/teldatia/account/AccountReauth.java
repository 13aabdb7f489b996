/*
 * Re-checks the signed-in user by password alone: after local checks the password goes to
 * account/account_reauth_with_password. An authed reply marks reauth complete on app and closes
 * the screen. A wrong password or a lockout keeps the screen open with an error or a dialog. The
 * forgot-password button posts with no body and opens the poll-email screen with the returned
 * email and token. A PASSWORD_RESET_AND_LOGGED_IN result from that flow also marks reauth complete
 * and closes the screen.
 */
package com.teldatia.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.databinding.ActivityAccountReauthBinding;
import com.teldatia.jsonmapped.ForgotPasswordResponse;
import com.teldatia.jsonmapped.ReauthResponse;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Asks the signed-in user for the password again. Back is disabled, so the screen closes only
 * after a successful reauth or a forgot-password flow ending with PASSWORD_RESET_AND_LOGGED_IN.
 */
public class AccountReauth extends RRNoDrawActivity {
    private ActivityAccountReauthBinding binding;

    @Override
    public void onBackPressed() { // disable back button
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before setupActivity and before the click listeners, which all use
        // its views.
        setContentView((binding = ActivityAccountReauthBinding.inflate(getLayoutInflater())).getRoot());
        setupActivity(getString(R.string.title_re_auth));

        binding.forgotPasswordButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) { forgotPassword(); }
        });
        binding.loginButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) { login(); }
        });
    }


    // ----------------------------------------------------------------------------------------------
    // forgot password handlers + methods

    private void forgotPassword() {
        // no email prompt here: the request is sent without a body
        // call /account/account_forgot_password
        // then open the poll-email screen
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("account/account_forgot_password", null, new SAHTTPDelegate<ForgotPasswordResponse>() {
            public void requestFailed(SAHTTPDelegate.FailureType err, String errCode, int retryAfterSeconds) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
            // The email comes from the response, since this screen never asks for one.
            public void requestSuccess(ForgotPasswordResponse responseObj, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                Intent intent = new Intent(AccountReauth.this, AccountForgotPasswordPollEmail.class);
                intent.putExtra("email", responseObj.accountEmail);
                intent.putExtra("forgot_password_token", responseObj.forgotPasswordToken);

                // Request code 1 is not checked; onActivityResult reacts only to the result code.
                startActivityForResult(intent, 1);
                transitionPushHorizontal();
            }
        }, 1, ForgotPasswordResponse.class, app);
    }


    // ---------------------------------------------------------------------------------------------
    // Keyboard hiders and keyboardless flow methods

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the password field exists here, so only its keyboard is hidden.
        hideTheKeyboard(inputManager, binding.passwordEdit);
    }

    private void hideTheKeyboard(InputMethodManager imm, EditText editText) {
        if (editText == null) return;
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    private void login() {
        // The password is not trimmed, so a password made only of spaces passes this check.
        if (binding.passwordEdit.getText().toString().isEmpty()) {
            binding.passwordEdit.requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.passwordEdit, InputMethodManager.SHOW_IMPLICIT);
            return;
        }

        hideKeyboard();


        // Example: a 7-character password is cleared and flagged, an 8-character one is sent.
        if (binding.passwordEdit.getText().toString().length() < 8) {
            binding.passwordEdit.setText("");
            binding.passwordEdit.setError(getString(R.string.password_must_be_8_chars));
            return;
        }

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode reqObj = objectMapper.createObjectNode();
        // Only the password is sent; unlike the login request there is no email or device id.
        reqObj.put("password", binding.passwordEdit.getText().toString());

        new SAHTTPRequest<>("account/account_reauth_with_password", reqObj, new SAHTTPDelegate<ReauthResponse>() {
            public void requestFailed(SAHTTPDelegate.FailureType err, String errCode, int retryAfterSeconds) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            public void requestSuccess(ReauthResponse responseObj, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // The flags are tested in this order and the first TRUE one acts. If none is TRUE,
                // hiding the throbber is the only effect.
                if (Boolean.TRUE.equals(responseObj.authed)) {
                    Toast.makeText(AccountReauth.this, R.string.logged_in, Toast.LENGTH_SHORT).show();
                    // The app is told before finish, so whatever it tracks for reauth is updated
                    // before this screen closes.
                    app.setReauthingComplete();
                    finish();
                }
                else if (Boolean.TRUE.equals(responseObj.incorrectPassword)) {
                    // The error shows on the field itself, and the cleared field makes the user
                    // type again.
                    binding.passwordEdit.setText("");
                    binding.passwordEdit.setError(getString(R.string.incorrect_password));
                }
                else if (Boolean.TRUE.equals(responseObj.tooManyIncorrect)) {
                    binding.passwordEdit.setText("");

                    // Same lockout dialog as on the login screen. It has no buttons, and being
                    // cancelable, back or an outside touch closes it.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(AccountReauth.this);
                    builder.setCancelable(true);
                    builder.setTitle(R.string.too_many_attempts);
                    builder.setMessage(R.string.you_can_try_again_in_24_hours_or_forgot_password);
                    final AlertDialog alertDialog = builder.create();
                    safeShowDialog(alertDialog);
                }
            }
        }, 1, ReauthResponse.class, app);
    }


    // ---------------------------------------------------------------------------------------------
    // Event handlers

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes, such as the child flow being left early, leave this screen open for
        // another try.
        super.onActivityResult(requestCode, resultCode, data);
        // PASSWORD_RESET_AND_LOGGED_IN: the child flow finished, so reauthentication is complete
        if (resultCode == AccountForgotPassword.PASSWORD_RESET_AND_LOGGED_IN) {
            // A forgot-password flow ending with PASSWORD_RESET_AND_LOGGED_IN counts as a completed reauth, the same as a
            // correct password.
            app.setReauthingComplete();
            finish();
        }
    }
}
