/*
 * Runs the security-question step of a password reset and then sets the new password. onCreate
 * labels two answer fields with the questions passed in as extras. checkAnswers confirms the
 * answers in a dialog, and doCheckAnswers posts them with the email and forgot-password token. A
 * returned token is stored in setPasswordAndLoginToken and the new-password dialog opens.
 * newPassword validates the entry and posts it with that token. On a login response with an
 * account, it saves the account details and config, returns PASSWORD_RESET_AND_LOGGED_IN with the
 * response as JSON, and finishes.
 */
package com.teldatia.account;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountForgotPasswordBinding;
import com.teldatia.jsonmapped.ForgotPasswordSecurityResponse;
import com.teldatia.jsonmapped.LoginResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class AccountForgotPassword extends RRNoDrawActivity {

    /**
     * Result code passed to setResult only after the new password is accepted and the login
     * response reports an account; callers compare resultCode against it.
     */
    public final static int PASSWORD_RESET_AND_LOGGED_IN = 9483;

    private ActivityAccountForgotPasswordBinding binding;

    @InjectExtra("email")
    protected String email;

    @InjectExtra("forgot_password_token")
    protected String forgotPasswordToken;

    /**
     * onCreate reads indexes 0 and 1, so this array needs at least two entries or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    @InjectExtra("security_questions")
    protected String[] securityQuestions;

    /**
     * Null until doCheckAnswers gets a token back from the server; newPassword sends it as
     * set_password_and_login_token, so the answer check must succeed before a password can be set.
     */
    private String setPasswordAndLoginToken;

    /**
     * Both answers are trimmed, so an answer of only spaces counts as empty and produces the toast
     * instead of the dialog. The confirmation dialog shows the two answers separated by a blank
     * line. Looks good calls doCheckAnswers, and Change only closes the dialog, leaving the fields
     * as typed.
     */
    private void checkAnswers() {

        final String question1Answer = binding.question1Answer.getText().toString().trim();
        final String question2Answer = binding.question2Answer.getText().toString().trim();

        hideKeyboard();

        boolean bothAnswersSet = question1Answer.isEmpty() == false && question2Answer.isEmpty() == false;
        if (bothAnswersSet) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true)
                    .setTitle(R.string.do_these_answers_look_correct)
                    .setMessage(String.format("%s\n\n%s", question1Answer, question2Answer))
                    .setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            doCheckAnswers();
                        }
                    })
                    .setNegativeButton(R.string.change, null);

            AlertDialog alert = builder.create();
            safeShowDialog(alert);

        } else {
            // One or both questions aren't answered.
            Toast.makeText(this, R.string.please_answer_both_questions, Toast.LENGTH_SHORT).show();
        }
    }

    private void hideKeyboard() {
        // Hide the keyboard from both answer fields.
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        hideTheKeyboard(m, binding.question1Answer);
        hideTheKeyboard(m, binding.question2Answer);
    }

    private void hideTheKeyboard(InputMethodManager m, EditText editText) {

        if (editText == null) return;

        m.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // Clearing focus as well as hiding the input stops the field from holding focus after the
        // dialog or toast appears.
        editText.clearFocus();
    }

    /**
     * Re-reads and trims both fields instead of taking the confirmed values, so the request
     * carries whatever the fields hold when Looks good is tapped.
     */
    void doCheckAnswers() {
        final String question1Answer = binding.question1Answer.getText().toString().trim();
        final String question2Answer = binding.question2Answer.getText().toString().trim();

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("account_email", email);
        node.put("forgot_password_token", forgotPasswordToken);

        // Array order matches the labels: the question 1 answer is first, then the question 2
        // answer.
        ArrayNode answers = node.arrayNode();
        answers.add(question1Answer);
        answers.add(question2Answer);
        node.put("answers", answers);

        SAHTTPDelegate<ForgotPasswordSecurityResponse> delegate = new SAHTTPDelegate<ForgotPasswordSecurityResponse>() {

            @Override
            public void requestFailed(FailureType type, String message, int code) {

                // A failure only hides the throbber and shows nothing here; the user can tap Done
                // again to resend.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(ForgotPasswordSecurityResponse responseObject, int code) {

                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // The token is checked first, and the incorrect and too-many flags are only
                // consulted when it is null. If none of the three is set, only the throbber is
                // hidden.
                if (responseObject.setPasswordAndLoginToken != null) {

                    setPasswordAndLoginToken = responseObject.setPasswordAndLoginToken;
                    Toast.makeText(AccountForgotPassword.this, R.string.correct, Toast.LENGTH_SHORT).show();

                    // Prompt for the new password after a short delay.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            promptNewPassword();
                        }
                    }, 500);

                } else if (true == Boolean.TRUE.equals(responseObject.incorrectAnswers)) {

                    binding.throbberLayout.throbber.setVisibility(View.GONE);
                    Toast.makeText(AccountForgotPassword.this, R.string.incorrect_answers_try_again, Toast.LENGTH_SHORT).show();

                } else if (true == Boolean.TRUE.equals(responseObject.tooManyIncorrect)) {

                    binding.throbberLayout.throbber.setVisibility(View.GONE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(AccountForgotPassword.this);
                    // The dialog has no buttons; because it is cancelable, back or a touch outside
                    // dismisses it.
                    builder.setCancelable(true)
                            .setTitle(R.string.too_many_attempts)
                            .setMessage(getString(R.string.you_can_try_again_in_24_hours));

                    AlertDialog alert = builder.create();
                    safeShowDialog(alert);

                }
            }
        };

        // The response body is mapped to ForgotPasswordSecurityResponse and handed to the delegate
        // above.
        new SAHTTPRequest<>("account/account_check_forgot_password_security_answers", node, delegate, 1, ForgotPasswordSecurityResponse.class, app);
    }

    /**
     * Checks run in order and the first failure wins. For example, "abc" with repeat "abd" reports
     * too short, not a mismatch. Passwords are not trimmed, unlike the answers. On any failure a
     * long toast is shown and a fresh prompt opens, because the previous dialog was dismissed by
     * its Done button.
     */
    void newPassword(String password, String repeatPassword) {

        // Validate the passwords.
        String errorMessage = null;
        if (password.isEmpty()) {
            errorMessage = getString(R.string.no_password_supplied);
        } else if (password.length() < 8) {
            errorMessage = getString(R.string.new_password_is_too_short);
        } else if (password.equals(repeatPassword) == false) {
            errorMessage = getString(R.string.passwords_didnt_match);
        }
        if (errorMessage != null) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            promptNewPassword();
            return;
        }

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("account_email", email);
        node.put("set_password_and_login_token", setPasswordAndLoginToken);
        node.put("new_password", password);

        // Look up our device id, to store with account.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id is skipped, so the request is sent without android_device_id.
        if (androidId != null && !androidId.equals("9774d56d682e549c")) {
            // This particular id value is not sent.
            node.put("android_device_id", androidId);
        }

        SAHTTPDelegate<LoginResponse> delegate = new SAHTTPDelegate<LoginResponse>() {

            @Override
            public void requestFailed(FailureType type, String message, int code) {

                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(LoginResponse responseObject, int code) {

                // If hasAccount is not true, hiding the throbber is all that happens and the
                // screen stays open.
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                if (true == Boolean.TRUE.equals(responseObject.hasAccount)) {

                    // Account details and login config are saved before the result is set, so the
                    // caller can rely on them being stored when it sees the result code.
                    app.saveAccountDetails(responseObject.email, responseObject.deviceUuid, responseObject.longLivedSecret);
                    AccountLogin.saveConfigAfterLogin(responseObject, app.conf());

                    // Successful login
                    Toast.makeText(AccountForgotPassword.this, "Done", Toast.LENGTH_SHORT).show();
                    Intent resultIntent = new Intent();
                    // The whole login response is serialized back to JSON so the caller can read
                    // it from the accountDetailsJSON extra.
                    resultIntent.putExtra("accountDetailsJSON", new SAMapper().toJSON(responseObject));

                    // Record whether the email has been verified.
                    app.setAccountStatus(responseObject.emailVerified() ? 2 : 1);

                    // Go back with the result.
                    setResult(PASSWORD_RESET_AND_LOGGED_IN, resultIntent);
                    AccountForgotPassword.this.finish();
                    transitionPopVertical();
                }
            }
        };

        // Send the request to the server.
        new SAHTTPRequest<>("account/account_set_new_password_and_login", node, delegate, 1, LoginResponse.class, app);
    }

    /**
     * Loads the GUI.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAccountForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.title_security_questions));

        // Question labels come straight from the injected array; the answer fields below them are
        // matched by position in doCheckAnswers.
        binding.question1Label.setText(securityQuestions[0]);
        binding.question2Label.setText(securityQuestions[1]);

        // Hook up the submit button event to perform the action, when clicked.
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                checkAnswers();
            }
        });
    }

    /**
     * A new dialog is inflated on every call, so a retry after a validation error starts with
     * empty fields. Done hides the keyboard for both fields, then passes the untrimmed text to
     * newPassword.
     */
    void promptNewPassword() {

        LayoutInflater inflater = getLayoutInflater();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = inflater.inflate(R.layout.dialog_set_password, null);
        builder.setView(dialogView)
                .setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String password = ((EditText) dialogView.findViewById(R.id.password)).getText().toString();
                        String repeatPassword = ((EditText) dialogView.findViewById(R.id.repeatPassword)).getText().toString();

                        InputMethodManager m = (InputMethodManager) AccountForgotPassword.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        m.hideSoftInputFromWindow(dialogView.findViewById(R.id.password).getWindowToken(), 0);
                        m.hideSoftInputFromWindow(dialogView.findViewById(R.id.repeatPassword).getWindowToken(), 0);

                        // Record the new password.
                        newPassword(password, repeatPassword);

                    }
                });
        // Not cancelable, so back or an outside touch cannot close it; Done is the only way out.
        builder.setCancelable(false);
        builder.create();
        final Dialog dialog = builder.create();
        // If show throws, the stack trace is printed and no prompt appears.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
