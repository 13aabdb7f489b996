/*
 * Runs the email-and-password login screen and the entry point to the forgot-password flow. The
 * login button validates both fields locally, posts them to account/account_login and, on success,
 * stores the account details and preferences and returns ACCOUNT_LOGGED_IN with the response as
 * JSON to the screen that opened this one. The forgot-password button asks for an email in a
 * dialog, posts it to account/account_forgot_password and opens the poll-email screen with the
 * returned token. When that child flow ends with PASSWORD_RESET_AND_LOGGED_IN, this screen closes
 * too and passes the result on. Every network call shows the throbber, and both callbacks hide it
 * again.
 */
package com.teldatia.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountLoginV2Binding;
import com.teldatia.jsonmapped.ForgotPasswordResponse;
import com.teldatia.jsonmapped.LoginResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.Application;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class AccountLogin extends RRNoDrawActivity {
    /**
     * Result code set by noLinkInvitesAllDone after a successful login; the extra
     * "accountDetailsJSON" holds the response.
     */
    public static final int ACCOUNT_LOGGED_IN = 62513;
    // prefills the email field when given
    @InjectExtra(optional=true,value="unverified_email")      protected String unverifiedEmail;
    /**
     * Optional extra, so it may be null; it is read only through Boolean.TRUE.equals, which treats
     * null as false.
     */
    @InjectExtra(optional=true,value="behaveAsModalFlow")     protected Boolean behaveAsModalFlow;

    private ActivityAccountLoginV2Binding binding;
    /**
     * Must run before any accessor below, since each of them reads binding and would fail while it
     * is still null.
     */
    protected void createBinding()                        { setContentView((binding = ActivityAccountLoginV2Binding.inflate(getLayoutInflater())).getRoot()); }
    protected Button loginButton()                        { return binding.loginButton; }
    protected Button forgotPasswordButton()               { return binding.forgotPasswordButton; }
    protected MaterialEditText emailAddressEdit()         { return binding.emailAddressEdit; }
    protected MaterialEditText passwordEdit()             { return binding.passwordEdit; }
    protected View throbber()                             { return binding.throbberLayout.throbber; }

    protected void customOverrideTransition() {

    }

    @Override public String screenName() {
        return "Login";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created before setupActivity and before registerThrobber, because both of
        // those touch views that come from it.
        createBinding();
        setupActivity(getString(R.string.title_login));

        registerThrobber(throbber());

        // A null or empty extra leaves the email field as the layout left it.
        if (unverifiedEmail != null && unverifiedEmail.length() > 0)
            emailAddressEdit().setText(unverifiedEmail);

        forgotPasswordButton().setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) { forgotPassword(); }
        });
        loginButton().setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) { login(); }
        });
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first; the transition then depends on how the screen was
        // opened, horizontal for a modal flow and vertical otherwise, including when the extra is
        // absent.
        if (Boolean.TRUE.equals(behaveAsModalFlow))         transitionPopHorizontal();
        else                                                transitionPopVertical();
    }



    // ----------------------------------------------------------------------------------------------
    // forgot password handlers + methods

    private void forgotPassword() {
        // show prompt to enter email
        // then call /account/account_forgot_password with the given email
        // then open the poll-email screen
        passwordEdit().setText("");

        @SuppressLint("InflateParams") final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_email, null);
        ((TextView)(dialogView.findViewById(R.id.message))).setText("");

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.email_address_needed));
        // The positive button gets a null listener here; its real listener is attached in onShow
        // below.
        builder.setPositiveButton(getString(R.string.continue_), null);
        builder.setNegativeButton(getString(R.string.cancel), null);

        //noinspection ConstantConditions
        ((EditText)dialogView.findViewById(R.id.emailEdit)).setHint(R.string.account_email);
        final AlertDialog dialog = builder.create();
        // The listener is replaced after the dialog is shown so that a click with an invalid email
        // leaves the dialog open with an error. The dialog is dismissed only on the valid branch.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton returns the button only once the dialog has been shown, which is why
                // this runs inside onShow.
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText emailEdit = dialogView.findViewById(R.id.emailEdit);
                        // Validation runs on the text as typed, but the trimmed copy is what gets
                        // sent.
                        if (!EmailValidator.getInstance().isValid(emailEdit.getText().toString()))
                            emailEdit.setError(getString(R.string.invalid_email_address));
                        else {
                            forgotPasswordForEmail(emailEdit.getText().toString().trim());
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }


    private void forgotPasswordForEmail(String emailAddress) {
        throbber().setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode reqObj = objectMapper.createObjectNode();
        reqObj.put("account_email", emailAddress);

        // The screen for the next step gets the email and token returned in the response, not the
        // text typed in the dialog.
        new SAHTTPRequest<>("account/account_forgot_password", reqObj, new SAHTTPDelegate<ForgotPasswordResponse>() {
            // A failure only hides the throbber; this screen shows no message for it.
            public void requestFailed(SAHTTPDelegate.FailureType err, String errCode, int retryAfterSeconds) {
                throbber().setVisibility(View.GONE);
            }
            public void requestSuccess(ForgotPasswordResponse response, int statusCode) {
                throbber().setVisibility(View.GONE);

                Intent intent = new Intent(AccountLogin.this, AccountForgotPasswordPollEmail.class);
                intent.putExtra("email", response.accountEmail);
                intent.putExtra("forgot_password_token", response.forgotPasswordToken);

                // The request code 1 is never checked. onActivityResult reacts only to result code
                // PASSWORD_RESET_AND_LOGGED_IN.
                startActivityForResult(intent, 1);
                transitionPushHorizontal();
            }
        }, 1, ForgotPasswordResponse.class, app);
    }


    // -----------------------------------------------------------------------------------------------
    // Keyboard hiders and keyboardless flow methods

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        hideTheKeyboard(inputManager, passwordEdit());
        hideTheKeyboard(inputManager, emailAddressEdit());
    }

    private void hideTheKeyboard(InputMethodManager inputManager, EditText editText) {
        // Guards against a null field, in which case nothing is hidden or cleared.
        if (editText == null) return;
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    protected void login() {
        // Logged before any check, so every tap counts, including taps that fail validation.
        RRAnalytics.event(screenName(), "Clicked", "Login", "uG5eipha");

        // The email is trimmed before the empty check, so whitespace alone counts as empty. The
        // password is not trimmed, so spaces count as characters there.
        if (emailAddressEdit().getText().toString().trim().isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "EmailRequired", "kuav7Aek");
            emailAddressEdit().requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(emailAddressEdit(), InputMethodManager.SHOW_IMPLICIT);
            return;
        }
        if (passwordEdit().getText().toString().isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "PasswordRequired", "ik0aiYoh");
            passwordEdit().requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passwordEdit(), InputMethodManager.SHOW_IMPLICIT);
            return;
        }

        // The keyboard is hidden only once both fields hold text; the two empty-field branches
        // above open it instead.
        hideKeyboard();


        // Length is counted on the raw text: a 7-character password is cleared and flagged, an
        // 8-character one passes.
        if (passwordEdit().getText().toString().length() < 8) {
            RRAnalytics.event(screenName(), "ValidationFailed", "PasswordTooShort", "uthae4EP");
            passwordEdit().setText("");
            passwordEdit().setError(getString(R.string.password_must_be_8_chars));
            return;
        }

        // The format check comes after the length check, so a short password is reported first
        // even when the email is malformed too.
        if (!EmailValidator.getInstance().isValid(emailAddressEdit().getText().toString())) {
            RRAnalytics.event(screenName(), "ValidationFailed", "MalformedEmail", "jaiV5yoo");
            emailAddressEdit().setError(getString(R.string.please_enter_a_valid_email));
            emailAddressEdit().requestFocus();
            return;
        }

        throbber().setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode reqObj = objectMapper.createObjectNode();
        // The email is sent untrimmed here, while the preference saved on success stores the
        // trimmed copy.
        reqObj.put("account_email", emailAddressEdit().getText().toString());
        reqObj.put("password", passwordEdit().getText().toString());

        // ANDROID_ID may be null. When it is null, or equal to the one fixed value checked here,
        // the request simply has no android_device_id field.
        String androidDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidDeviceId != null && !androidDeviceId.equals("9774d56d682e549c"))
            reqObj.put("android_device_id", androidDeviceId);

        new SAHTTPRequest<>("account/account_login", reqObj, new SAHTTPDelegate<LoginResponse>() {
            public void requestFailed(SAHTTPDelegate.FailureType err, String errCode, int retryAfterSeconds) {
                RRAnalytics.event(screenName(), "Failed", "LoginNetworkResponse", RRAnalytics.valueTwoStrings(errCode, err.name()), "ohCh7zoa");
                throbber().setVisibility(View.GONE);
            }
            public void requestSuccess(LoginResponse responseObj, int statusCode) {
                throbber().setVisibility(View.GONE);

                // The three flags are tested in this order and only the first TRUE one acts. If
                // none is TRUE, hiding the throbber is the only effect.
                if (Boolean.TRUE.equals(responseObj.hasAccount)) {
                    RRAnalytics.event(screenName(), "Success", "Authenticated", "cae5Eish");

                    app.saveAccountDetails(responseObj.email, responseObj.deviceUuid, responseObj.longLivedSecret);
                    // Runs after saveAccountDetails and writes into the same app.conf()
                    // preferences that are edited below.
                    saveConfigAfterLogin(responseObj, app.conf());

                    SharedPreferences.Editor prefs = app.conf().edit();
                    prefs.putString("patient_email", emailAddressEdit().getText().toString().trim());
                    prefs.apply();

                    // account status: 2 = verified email, 1 = unverified email
                    app.setAccountStatus(responseObj.emailVerified() ? 2 : 1);

                    // The flag is read here before it is reset to false below, so one login
                    // triggers at most one resync for it.
                    if (app.conf().getBoolean("doing_signin_and_resync", false))
                        app.resyncModelWithDelegate(null);

                    // This calls finish, which only schedules the close, so the decrypt-count
                    // reset and the flag reset below still run.
                    noLinkInvitesAllDone(responseObj);

                    Application.resetFailedDecryptCount();
                    app.conf().edit().putBoolean("doing_signin_and_resync", false).apply();

                }
                else if (Boolean.TRUE.equals(responseObj.incorrectEmailOrPassword)) {
                    RRAnalytics.event(screenName(), "Failed", "IncorrectEmailOrPassword", "hi2Shaiv");

                    passwordEdit().setText("");
                    Toast.makeText(AccountLogin.this, R.string.incorrect_email_or_password, Toast.LENGTH_SHORT).show();
                }
                else if (Boolean.TRUE.equals(responseObj.tooManyIncorrect)) {
                    RRAnalytics.event(screenName(), "Failed", "TooManyIncorrectPasswords", "Baey2Eew");

                    passwordEdit().setText("");

                    // The dialog has no buttons. Because it is cancelable, back or a touch outside
                    // it closes it.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(AccountLogin.this);
                    builder.setCancelable(true);
                    builder.setTitle(R.string.too_many_attempts);
                    builder.setMessage(R.string.you_can_try_again_in_24_hours_or_forgot_password);
                    final AlertDialog alertDialog = builder.create();
                    safeShowDialog(alertDialog);
                }
            }
        }, 1, LoginResponse.class, app);
    }

    // Stores the supporter details from a login response in the given preferences
    public static void saveConfigAfterLogin(LoginResponse responseObj, SharedPreferences prefs) {
        SharedPreferences.Editor edit = prefs.edit();
        // Only non-null fields are written, so any field missing from the response keeps the value
        // saved earlier.
        if (responseObj.email != null)          edit.putString("supporter_email", responseObj.email);
        if (responseObj.name != null)           edit.putString("supporter_name", responseObj.name);
        if (responseObj.age != null)            edit.putString("supporter_age", responseObj.age);
        if (responseObj.avatarId != null)       edit.putInt("supporter_avatar_id", responseObj.avatarId);
        if (responseObj.gender != null) {
            String genderTag = null;
            // The gender is lowercased before matching. Example: "F" becomes "f" and stores
            // aboutPatientGenderOpts_female, while "x" matches nothing, so no tag is written and
            // the old one stays.
            if      (responseObj.gender.toLowerCase().equals("f")) genderTag = "aboutPatientGenderOpts_female";
            else if (responseObj.gender.toLowerCase().equals("m")) genderTag = "aboutPatientGenderOpts_male";
            else if (responseObj.gender.toLowerCase().equals("nb"))genderTag = "aboutPatientGenderOpts_nonBinary";
            if (genderTag != null)              edit.putString("supporter_gender_tag", genderTag);
        }
        // apply writes the edits to memory at once and to disk in the background.
        edit.apply();
    }



    /**
     * Ends a successful login. The response is serialised with SAMapper into the result intent,
     * the result code is ACCOUNT_LOGGED_IN, and the screen closes with a vertical pop.
     */
    protected void noLinkInvitesAllDone(LoginResponse responseObj) {
        Toast.makeText(this, R.string.logged_in, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        SAMapper mapper = new SAMapper();
        intent.putExtra("accountDetailsJSON", mapper.toJSON(responseObj));

        setResult(ACCOUNT_LOGGED_IN, intent);
        finish(); transitionPopVertical();
    }


    // ---------------------------------------------------------------------------------------------
    // Event handlers

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PASSWORD_RESET_AND_LOGGED_IN: the child flow finished and asks to close this screen too
        if (resultCode == AccountForgotPassword.PASSWORD_RESET_AND_LOGGED_IN) {
            // Result code and data are passed on unchanged, so the screen that opened this one
            // sees the same PASSWORD_RESET_AND_LOGGED_IN.
            setResult(resultCode, data);
            finish(); transitionNone();
        }
    }
}
