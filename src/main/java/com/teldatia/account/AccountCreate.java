/*
 * Account creation screen: validates the email, password, repeated password and an optional name,
 * confirms the email in a dialog, then posts to account/create_account. On success it stores the
 * credentials and supporter details through app and either ends or starts the security question
 * picker with the options the server returned. When the server reports no account was created, the
 * user can go back to the caller with the email and ACCOUNT_ALREADY_EXISTS. behaveAsModalFlow
 * decides whether completion calls onAccountCreatedDone or finishes, and which transition back
 * navigation uses. A success result from the question flow is forwarded to this activity's caller.
 */
package com.teldatia.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountCreateBinding;
import com.teldatia.jsonmapped.CreateAccountResponse;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class AccountCreate extends RRNoDrawActivity {

    /**
     * Result code returned with the typed email when the user picks log in after the server said
     * the account exists.
     */
    public static final int ACCOUNT_ALREADY_EXISTS = 3424;
    @InjectExtra(optional = true, value = "unverified_email")
    protected String unverifiedEmail;

    /**
     * When set, onCreate prefills and hides the email field and shows a label naming this address.
     */
    @InjectExtra(optional = true, value = "existing_email")
    protected String existingEmail;


    @InjectExtra(value = "behaveAsModalFlow" ,optional = true)
    protected Boolean behaveAsModalFlow;

    protected ActivityAccountCreateBinding binding;

    @Override
    public String screenName() {
        return "CreateAccount";
    }

    /**
     * Log in returns the trimmed email to the caller; Cancel has a null listener, so it just
     * closes the dialog and leaves the form as it was.
     */
    private void accountAlreadyExists() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(R.string.already_exists);
        builder.setMessage(getString(R.string.account_with_email_already_exists));
        builder.setPositiveButton(getString(R.string.log_in), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.putExtra("email", binding.emailAddressEdit.getText().toString().trim());
                setResult(ACCOUNT_ALREADY_EXISTS, intent);
                finish();
                transitionPopVertical();
            }
        });
        builder.setNeutralButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        safeShowDialog(dialog);
    }

    /**
     * With null or empty options the flow ends here and no result is set by this method.
     */
    private void accountCreated(String[] securityQuestionOptions) {
        if (securityQuestionOptions == null || securityQuestionOptions.length == 0) {
            // No security questions to pick, so the flow ends here
            if (Boolean.TRUE.equals(behaveAsModalFlow)) {
                onAccountCreatedDone();
            } else {
                finish();
                transitionPopVertical();
            }
            return;
        }

        Intent pickSecurityQuestionsIntent = new Intent(this, pickSecurityQuestionsClass());
        pickSecurityQuestionsIntent.putExtra("email", binding.emailAddressEdit.getText().toString().trim());
        pickSecurityQuestionsIntent.putExtra("security_questions", securityQuestionOptions);
        if (Boolean.TRUE.equals(behaveAsModalFlow)) {
            pickSecurityQuestionsIntent.putExtra("behaveAsModalFlow", true);
        }
        // The picker is started with request code 1, but onActivityResult checks only the result
        // code it returns.
        startActivityForResult(pickSecurityQuestionsIntent, 1);
        transitionPushHorizontal();
    }

    /**
     * Overridable so a subclass can start a different activity for picking questions.
     */
    protected Class pickSecurityQuestionsClass() {
        return AccountPickSecurityQuestions.class;
    }

    /**
     * Called instead of finishing when behaveAsModalFlow is true; does nothing in this class.
     */
    public void onAccountCreatedDone() {

    }

    private void doCreateAccount() {
        hideKeyboard();

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode requestDictionary = new ObjectMapper().createObjectNode();
        // Email and password are sent as typed, without trimming.
        requestDictionary.put("account_email", binding.emailAddressEdit.getText().toString());
        requestDictionary.put("account_password", binding.passwordEdit.getText().toString());
        // The name is sent only while its field is visible, matching the name check in
        // createAccount.
        if (binding.nameEdit.getVisibility()==View.VISIBLE) {
            requestDictionary.put("name", binding.nameEdit.getText().toString());
        }
        // ANDROID_ID can be null; it is sent only when present and not equal to one fixed value
        // compared below.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId!=null) {
            if (!androidId.equals("9774d56d682e549c")) {
                requestDictionary.put("android_device_id", androidId);
            }
        }
        new SAHTTPRequest<>("account/create_account", requestDictionary, new SAHTTPDelegate<CreateAccountResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int httpCode) {
                // A toast is shown only for a non-empty message; no retry is offered, so the user
                // must press create again.
                if (errorMessage!=null && !errorMessage.isEmpty()) {
                    Toast.makeText(AccountCreate.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
                RRAnalytics.event(screenName(), "Failed", "CreateAccountNetworkResponse", RRAnalytics.valueTwoStrings(errorMessage, failureType.name()), "Tech2lei");
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(CreateAccountResponse json, int httpCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A null or false accountCreated goes to the already-exists branch, since
                // Boolean.TRUE.equals handles null.
                if (Boolean.TRUE.equals(json.accountCreated)) {
                    app.saveAccountDetails(json.email, json.deviceUuid, json.longLivedSecret);
                    // Each preference is written by its own edit and applied separately.
                    app.conf().edit().putString("supporter_email", json.email).apply();
                    app.conf().edit().putString("supporter_name", json.name).apply();
                    RRAnalytics.event(screenName(), "Success", "CreateAccount", "coceet3N");
                    app.setAccountStatus(1);
                    Toast.makeText(AccountCreate.this, R.string.created, Toast.LENGTH_SHORT).show();
                    accountCreated(json.securityQuestionOptions);
                } else {
                    RRAnalytics.event(screenName(), "Failed", "AccountWithEmailAlreadyExists", "vohH9ieX");
                    accountAlreadyExists();
                }
            }
        }, 1, CreateAccountResponse.class, app);
    }

    /**
     * Hides the keyboard for all four fields; a null field is skipped by hideTheKeyboard.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        hideTheKeyboard(imm, binding.passwordEdit);
        hideTheKeyboard(imm, binding.repeatPasswordEdit);
        hideTheKeyboard(imm, binding.emailAddressEdit);
        hideTheKeyboard(imm, binding.nameEdit);
    }

    private void hideTheKeyboard(InputMethodManager imm, EditText editText) {
        if (editText==null) {
            return;
        }
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    /**
     * Checks run in order and stop at the first failure: email not blank, password not blank after
     * trimming, email format, password length, repeat not empty, exact match, then name if
     * visible. Example: password "  abc   " passes, since trimmed "abc" is not blank and the
     * untrimmed length is 8.
     */
    protected void createAccount() {
        final String emailAddressString = binding.emailAddressEdit.getText().toString().trim();

        if (emailAddressString.isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "EmailRequired", "ohwaep5U");
            binding.emailAddressEdit.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.emailAddressEdit, InputMethodManager.SHOW_IMPLICIT);
            return;
        }

        if (binding.passwordEdit.getText().toString().trim().isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "PasswordRequired", "ovi2wooR");
            binding.passwordEdit.requestFocus();
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.passwordEdit, InputMethodManager.SHOW_IMPLICIT);
            return;
        }

        if (!EmailValidator.getInstance().isValid(binding.emailAddressEdit.getText().toString())) {
            RRAnalytics.event(screenName(), "ValidationFailed", "MalformedEmail", "ooRee7ee");
            binding.emailAddressEdit.setError(getString(R.string.please_enter_a_valid_email));
            binding.emailAddressEdit.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.emailAddressEdit, InputMethodManager.SHOW_IMPLICIT);
            return;
        }

        hideKeyboard();

        // Length counts spaces; this failure sets an error but requests no focus, as the keyboard
        // was just hidden.
        if (binding.passwordEdit.getText().length() < 8) {
            RRAnalytics.event(screenName(), "ValidationFailed", "PasswordTooShort", "aTheePh9");
            binding.passwordEdit.setError(getString(R.string.password_must_be_8_chars));
            return;
        }

        // An empty repeat field only gets focus and the keyboard, with no error text or analytics
        // event.
        if (binding.repeatPasswordEdit.getText().length() == 0) {
            binding.repeatPasswordEdit.requestFocus();
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.repeatPasswordEdit, InputMethodManager.SHOW_IMPLICIT);
            return;
        }

        // On a mismatch both fields are cleared, so the user must type the password twice again.
        if (!binding.passwordEdit.getText().toString().equals(binding.repeatPasswordEdit.getText().toString())) {
            RRAnalytics.event(screenName(), "ValidationFailed", "PasswordDontMatch", "Or8aifae");
            binding.passwordEdit.setText("");
            binding.passwordEdit.setError(getString(R.string.passwords_didnt_match));
            binding.repeatPasswordEdit.setText("");
            binding.passwordEdit.requestFocus();
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.passwordEdit, InputMethodManager.SHOW_IMPLICIT);
            return;
        }

        if (binding.nameEdit.getVisibility()==View.VISIBLE) {
            if (binding.nameEdit.getText().toString().trim().isEmpty()) {
                binding.nameEdit.setError("Required");
                binding.nameEdit.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.nameEdit, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
        }

        hideKeyboard();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        // The dialog shows the trimmed email, while doCreateAccount sends the untrimmed text.
        builder.setMessage(binding.emailAddressEdit.getText().toString().trim());
        builder.setTitle(R.string.does_this_email_look_right);
        builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RRAnalytics.event(screenName(), "Clicked", "LooksGood", "Nac5oep6");
                doCreateAccount();
            }
        });
        builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RRAnalytics.event(screenName(), "Clicked", "Change", "ohpieR4t");
                // Makes the email field focusable by touch again before focusing it so it can be
                // edited.
                binding.emailAddressEdit.setFocusableInTouchMode(true);
                binding.emailAddressEdit.requestFocus();
            }
        });
        AlertDialog dialog = builder.create();
        safeShowDialog(dialog);
        centerDialogMessage(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // passes along to the calling activity
        super.onActivityResult(requestCode, resultCode, data);
        // Only ACCOUNT_AND_SECURITY_QUESTIONS_CREATED is forwarded; any other result leaves this
        // screen open.
        if (resultCode == AccountAnswersForSecurityQuestions.ACCOUNT_AND_SECURITY_QUESTIONS_CREATED) {
            setResult(resultCode, data);
            if (Boolean.TRUE.equals(behaveAsModalFlow)) {
                onAccountCreatedDone();
            } else {
                finish();
                transitionNone();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Modal flow uses a horizontal pop, otherwise a vertical one, after the default back
        // handling.
        if (Boolean.TRUE.equals(behaveAsModalFlow)) {
            transitionPopHorizontal();
        } else {
            transitionPopVertical();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAccountCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.title_create_account));

        // If both extras are set, unverifiedEmail below replaces the field text while this label
        // still names existingEmail.
        if (existingEmail!=null) {
            binding.emailAddressEdit.setText(existingEmail);
            binding.emailAddressEdit.setVisibility(View.GONE);
            binding.forceCreateLabel.setText(String.format(getString(R.string.updated_account_management_info), existingEmail));
        } else {
            binding.forceCreateLabel.setVisibility(View.GONE);
        }

        if (unverifiedEmail!=null && unverifiedEmail.length()>0) {
            binding.emailAddressEdit.setText(unverifiedEmail);
        }

        binding.createButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "Clicked", "CreateAccount", "aiJ1eiro");
                createAccount();
            }
        });
    }
}
