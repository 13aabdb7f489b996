/*
 * Shows the signed-in user's account screen: whether an account exists, whether its email is
 * verified, and whether account deletion is pending. It also offers login, sign-up, email and
 * password changes, and deletion requests. Each action starts an SAHTTPRequest whose
 * SAHTTPDelegate callback updates the shared view binding and fields such as
 * numberOfSecondsUntilAccountDeleted and accountEmail. Two Handlers drive timed work: delayHandler
 * re-polls account details every 3 seconds until the email is verified, and handler counts down
 * the deletion timer every 20 seconds. Sub-screens report back through onActivityResult by result
 * code, and in modal flow the screen finishes with CONTINUE_FLOW.
 */
package com.teldatia.account;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountBinding;
import com.teldatia.jsonmapped.AccountDetails;
import com.teldatia.jsonmapped.ChangeEmailResponse;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.ForgotPasswordResponse;
import com.teldatia.jsonmapped.RequestAccountDeletionResponse;
import com.teldatia.jsonmapped.ResendVerificationEmailResponse;
import com.teldatia.jsonmapped.RestoreProfile;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.FlavorHelper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncDelegate;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class Account extends RRNoDrawActivity implements SyncDelegate  {
    /**
     * Result code handed back to the caller when, in modal flow, a sub-screen reports that the
     * account is now set up or logged in.
     */
    public final static int CONTINUE_FLOW = 42596;

    private ActivityAccountBinding binding;

    /**
     * Kept as a nullable Boolean because the extra is optional, so every check uses
     * Boolean.TRUE.equals and treats a missing extra as false.
     */
    @InjectExtra(optional = true, value = "behaveAsModalFlow")
    protected Boolean behaveAsModalFlow;

    @InjectExtra(optional = true, value = "overrideIntroHTML")
    protected String overrideIntroHTML;

    /**
     * Email passed as "unverified_email" to the login and create screens so they open pre-filled.
     * It is set from the server, from saved conf, or from an ACCOUNT_ALREADY_EXISTS result.
     */
    private String unverifiedEmail;

    /**
     * Handles the first account_details load. On failure the generic retry handler calls
     * getAccountDetails again. On success the account or no-account layout is chosen, then the
     * deletion state is applied on top of it.
     */
    private SAHTTPDelegate<AccountDetails> accountDetailsHandler = new SAHTTPDelegate<AccountDetails>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String serverText, int responseCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    getAccountDetails();
                }
            });
        }

        @Override
        public void requestSuccess(AccountDetails response, int responseCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            if(Boolean.TRUE.equals(response.hasAccount)) {
                setupHasAccount(response);
            } else {
                setupCreateAccountOrLogin(response);
            }

            // This runs after the layout setup, so a pending deletion (value above 0) hides the
            // scroll view and buttons that setupHasAccount or setupCreateAccountOrLogin just made
            // visible.
            numberOfSecondsUntilAccountDeleted = response.numberOfSecondsUntilAccountDeleted;
            showHideAccountDeletionViews();
            updateDeleteTimeLeft();
        }
    };

    private Handler delayHandler = new Handler();

    /**
     * Second half of the email-verification poll loop started by setupHasAccount. A failure or a
     * still-unverified answer posts another poll 3000 ms later. A verified answer calls
     * setupHasAccount, which schedules nothing more, so the loop ends there.
     */
    private SAHTTPDelegate<AccountDetails> pollEmailVerifiedHandler = new SAHTTPDelegate<AccountDetails>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String serverText, int responseCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pollEmailVerified();
                }
            }, 3000);
        }

        @Override
        public void requestSuccess(AccountDetails response, int responseCode) {

            if (response.emailVerified()) {
                // 2: account verified
                app.setAccountStatus(2);
                reloadNavBar();
                setupHasAccount(response);
            } else {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pollEmailVerified();
                    }
                }, 3000);
            }
        }
    };

    /**
     * Separate from delayHandler so that onStop can clear the poll loop while the deletion
     * countdown keeps running until onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Local countdown between server reads: each tick subtracts 20 seconds and reposts itself
     * 20000 ms later. For example, 3600 becomes 3580 and still shows "1 hours 0 minutes".
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Clamped at 0 so the countdown never goes negative. A value of 0 is what hides the
            // deletion view and lets the delete menu show again.
            numberOfSecondsUntilAccountDeleted = Math.max(0, numberOfSecondsUntilAccountDeleted - 20);
            updateDeleteTimeLeft();
            handler.postDelayed(this, 20000);
        }
    };

    /**
     * Counts failed supporter syncs for the whole life of the activity and is never reset, so at
     * most two extra sync attempts are made.
     */
    private int syncRetryCount = 0;

    private String accountEmail;
    /**
     * Seconds left before the account is deleted. It is set from the server by account_details and
     * request_account_deletion, and set to 0 on cancel. Any value of 0 or below means no deletion
     * is pending.
     */
    private int numberOfSecondsUntilAccountDeleted = 0;

    /**
     * These three are copied from the account details in setupHasAccount.
     */
    private ArrayList<RestoreProfile> mLegacyProfiles;
    private String mLegacyPublicUuid;
    private String mLegacySecretUuid;

    private boolean mIsMigratingProfile = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated before any callback runs, because every delegate below
        // reads binding.throbberLayout.
        binding = ActivityAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.account));
        registerThrobber(binding.throbberLayout.throbber);

        binding.accountDeletionView.setVisibility(View.GONE);

        // In modal flow the nav bar is hidden and the container padding is removed, so the screen
        // fills the modal presentation.
        if(Boolean.TRUE.equals(behaveAsModalFlow)) {
            setNavBarHidden(true);
            binding.mainContainer.setPadding(0,0,0,0);
        }

        binding.throbberLayout.throbber.setVisibleWithDelay();

        binding.showLoginButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showLogin();
            }
        });

        binding.showCreateAccountButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showCreateAccount();
            }
        });

        binding.resendVerifyEmailButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                resendVerifyEmail();
            }
        });

        binding.cancelDeleteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                cancelAccountDeletion();
            }
        });
        // Unlike the buttons above, these use plain lambdas rather than OnSingleClickListener.
        binding.changeEmailButton.setOnClickListener(v -> showChangeEmail());
        binding.changePasswordButton.setOnClickListener(v -> showChangePassword());

        //hide the information about the old profile on these flavors
        if(FlavorHelper.isNourishly() || FlavorHelper.isRecoveryPath()) {
            binding.oldProfileInfo.setVisibility(View.GONE);
        }

        // Only the first request is sent here; the layout stays unset until accountDetailsHandler
        // responds.
        getAccountDetails();

        // Starts the countdown almost at once. The first tick clamps 0 to 0 until the server
        // supplies a real value.
        handler.postDelayed(runnable, 1L);
    }

    /**
     * The delete menu appears only with Europe hosting and when no deletion is pending.
     * showHideAccountDeletionViews calls invalidateOptionsMenu so this is re-evaluated whenever
     * the count changes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(app.useEuropeHosting()) {
            // Inflate the menu; this adds items to the action bar if it is present.
            if (numberOfSecondsUntilAccountDeleted <= 0) {
                getMenuInflater().inflate(R.menu.delete_menu, menu);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_delete) {
            askAreYouSureDeleteAccount();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Confirmation step before deletion: only the proceed button sends the request, while cancel
     * or dismissing does nothing.
     */
    private void askAreYouSureDeleteAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(R.string.are_you_sure);
        builder.setMessage(R.string.request_account_deletion_explanation);
        builder.setPositiveButton(R.string.proceed, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestAccountDeletion();
            }
        });
        builder.setNeutralButton(getString(R.string.cancel), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onStop() {
        // Stops pending verification polls so they do not keep hitting the server while the screen
        // is not visible.
        delayHandler.removeCallbacksAndMessages(null);

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes only the countdown runnable. It is removed here rather than in onStop so the
        // timer survives the screen being hidden.
        handler.removeCallbacks(runnable);

        super.onDestroy();
    }

    /**
     * Formats whole minutes and drops leftover seconds. For example, 5430 s gives 90 minutes,
     * which is 1 hour and 30 minutes, shown as "1 hours 30 minutes". 3599 s gives "59 minutes",
     * and 59 s gives "0 minutes". A value of 0 or below clears the text.
     */
    private void updateDeleteTimeLeft() {
        if(numberOfSecondsUntilAccountDeleted <= 0) {
            binding.accountDeletionTimeLeftTextView.setText("");
        } else {
            int minutes = numberOfSecondsUntilAccountDeleted / 60;
            int hours = minutes / 60;
            minutes = minutes % 60;
            if(hours > 0) {
                binding.accountDeletionTimeLeftTextView.setText(String.format("%d hours %d minutes", hours, minutes));
            } else {
                binding.accountDeletionTimeLeftTextView.setText(String.format("%d minutes", minutes));
            }
        }
    }

    /**
     * On success the count is set to 0, which restores the normal views and, via
     * invalidateOptionsMenu, brings back the delete menu. Failures offer a retry of this same
     * call.
     */
    private void cancelAccountDeletion() {
        new SAHTTPRequest<>("account/cancel_account_deletion", null, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String serverText, int responseCode) {
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        cancelAccountDeletion();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                numberOfSecondsUntilAccountDeleted = 0;
                showHideAccountDeletionViews();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * The server returns the deletion delay. Storing it before showHideAccountDeletionViews makes
     * the deletion view appear, and the countdown runnable then carries it down from there.
     */
    private void requestAccountDeletion() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("account/request_account_deletion", null, new SAHTTPDelegate<RequestAccountDeletionResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String serverText, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        requestAccountDeletion();
                    }
                });
            }

            @Override
            public void requestSuccess(RequestAccountDeletionResponse response, int responseCode) {
                numberOfSecondsUntilAccountDeleted = response.numberOfSecondsUntilAccountDeleted;
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                showHideAccountDeletionViews();
                updateDeleteTimeLeft();
            }
        }, 1, RequestAccountDeletionResponse.class, app);
    }

    /**
     * Switches between the normal account views and the deletion view, depending only on whether
     * numberOfSecondsUntilAccountDeleted is positive.
     */
    private void showHideAccountDeletionViews() {
        invalidateOptionsMenu();

        if(numberOfSecondsUntilAccountDeleted > 0) {
            binding.scrollView.setVisibility(View.GONE);
            binding.buttonsContainer.setVisibility(View.GONE);
            binding.accountDeletionView.setVisibility(View.VISIBLE);
        } else {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.buttonsContainer.setVisibility(View.VISIBLE);
            binding.accountDeletionView.setVisibility(View.GONE);
        }
    }

    /**
     * A failure only hides the throbber: no retry is offered, and the toast appears only when the
     * server confirms the email was sent.
     */
    private void resendVerifyEmail() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("account/account_resend_verification_email", null, new SAHTTPDelegate<ResendVerificationEmailResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String serverText, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(ResendVerificationEmailResponse response, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                if (Boolean.TRUE.equals(response.verificationEmailSent)) {
                    Toast.makeText(Account.this, R.string.sent, Toast.LENGTH_SHORT).show();
                }
            }
        }, 1, ResendVerificationEmailResponse.class, app);
    }

    /**
     * Uses accountEmail, which setupHasAccount fills in. It is reached only from the
     * too-many-attempts dialog in newPassword.
     */
    private void forgotPassword() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("account_email", accountEmail);

        new SAHTTPRequest<>("account/account_forgot_password", params, new SAHTTPDelegate<ForgotPasswordResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String serverText, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(ForgotPasswordResponse response, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                Intent i = new Intent(Account.this, AccountForgotPasswordPollEmail.class);
                i.putExtra("email", response.accountEmail);
                i.putExtra("forgot_password_token", response.forgotPasswordToken);
                // The poll screen gets the email and token taken from the response rather than
                // from local state. Because onActivityResult ignores request codes, its result is
                // handled by result code like every other sub-screen.
                startActivityForResult(i, 1);
            }
        }, 1, ForgotPasswordResponse.class, app);
    }

    /**
     * Both this and pollEmailVerified hit the same endpoint. They differ only in the delegate,
     * which decides between a full layout setup and the verification poll loop.
     */
    private void getAccountDetails() {
        new SAHTTPRequest<>("account/account_details", null, accountDetailsHandler, 1, AccountDetails.class, app);
    }

    private void pollEmailVerified() {
        new SAHTTPRequest<>("account/account_details", null, pollEmailVerifiedHandler, 1, AccountDetails.class, app);
    }

    /**
     * Falls back to the saved "patient_email" conf value when the server has no email, so the
     * login and sign-up screens can still be pre-filled. An empty fallback is passed on as an
     * empty string, not null.
     */
    private void setupCreateAccountOrLogin(AccountDetails details) {

        // 0: no account
        app.setAccountStatus(0);
        reloadNavBar();

        binding.notLoggedInContainer.setVisibility(View.VISIBLE);
        binding.showLoginButton.setVisibility(View.VISIBLE);
        binding.showCreateAccountButton.setVisibility(View.VISIBLE);

        binding.accountIsSetupContainer.setVisibility(View.GONE);

        binding.notLoggedInInfoLabel.setVisibility(View.VISIBLE);
        // A caller-supplied HTML intro replaces the default explanation of why an account is
        // needed.
        if (overrideIntroHTML != null) {
            binding.notLoggedInInfoLabel.setText(Html.fromHtml(overrideIntroHTML));
        } else {
            binding.notLoggedInInfoLabel.setText(Html.fromHtml(getString(R.string.account_needed_reasons_html)));
        }

        //so that the email pre-populates the login and sign-up screens
        unverifiedEmail = details.email;
        if (details.email == null || details.email.isEmpty()) {
            //if nothing exists in the server, then use saved conf value in this case
            unverifiedEmail = app.conf().getString("patient_email", "");
        }

    }

    /**
     * Called from the first load, from the poll loop, after an email change, and after sub-screen
     * results. Each call updates the nav bar status and stores the email and restore fields used
     * later.
     */
    private void setupHasAccount(AccountDetails details) {

        binding.notLoggedInContainer.setVisibility(View.GONE);
        binding.showLoginButton.setVisibility(View.GONE);
        binding.showCreateAccountButton.setVisibility(View.GONE);

        binding.accountIsSetupContainer.setVisibility(View.VISIBLE);

        // The same emailVerified() check drives the label text, the account status, the resend
        // button and whether polling starts.
        String verifiedString = getString(details.emailVerified()?R.string.account_verified:R.string.account_not_yet_verified);

        binding.accountIsSetupLabel.setText(String.format(getString(R.string.account_is_setup_with_details),
                details.email, verifiedString));

        // 2: verified, 1: unverified
        app.setAccountStatus(
                details.emailVerified()?
                    2:
                    1);
        reloadNavBar();

        mLegacyProfiles = details.profiles;
        mLegacyPublicUuid = details.restorePublicUuid;
        mLegacySecretUuid = details.restoreSecretUuid;
        accountEmail = details.email;

        binding.resendVerifyEmailButton.setVisibility(details.emailVerified()?View.GONE:View.VISIBLE);

        // An unverified account starts a poll 3 seconds later, which keeps repeating through
        // pollEmailVerifiedHandler until the email is verified or onStop or onBackPressed clears
        // delayHandler.
        if (!details.emailVerified()) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pollEmailVerified();
                }
            }, 3000);
        }

    }

    /**
     * Confirmation step after the entry dialog. "Change" reopens a fresh, empty entry dialog
     * instead of sending the request.
     */
    private void changeEmail(final String email) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(email);
        builder.setTitle(R.string.does_this_email_look_right);
        builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doChangeEmail(email);
            }
        });
        builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showChangeEmail();
            }
        });
        AlertDialog dialog = builder.create();
        // The message is centred after showing, because the dialog's views exist only once it has
        // been shown.
        safeShowDialog(dialog);
        centerDialogMessage(dialog);
    }

    /**
     * ChangeEmailResponse is passed to setupHasAccount, so the response carries full account
     * details and the view refreshes with the new email and its unverified state.
     */
    private void doChangeEmail(final String email) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("new_email", email);

        new SAHTTPRequest<>("account/account_change_email", params, new SAHTTPDelegate<ChangeEmailResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String serverText, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(ChangeEmailResponse response, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // A non-null accountAlreadyExists means the email belongs to another account, so
                // the current view and saved email are left unchanged.
                if (response.accountAlreadyExists != null) {
                    Toast.makeText(Account.this, R.string.account_already_exists, Toast.LENGTH_LONG).show();
                } else {
                    setupHasAccount(response);

                    if (response.verificationEmailSent != null) {
                        Toast.makeText(Account.this, R.string.changed, Toast.LENGTH_LONG).show();

                        // The new email is saved as the fallback read by
                        // setupCreateAccountOrLogin, but only when the server reports a
                        // verification email was sent.
                        SharedPreferences.Editor e = app.conf().edit();
                        e.putString("patient_email", email);
                        e.apply();

                    }
                }

            }
        }, 1, ChangeEmailResponse.class, app);
    }

    /**
     * Checks are made in order and only the first failure is shown. For example, "" gives the
     * no-password error, "abc1234" (7 chars) gives too-short, and an 8-character password that
     * differs from its repeat gives the mismatch error.
     */
    private void newPassword(String currentPassword, String newPassword, String newPasswordRepeated) {
        String errorText = null;

        if(newPassword.isEmpty()) {
            //show error, new password is required
            errorText = getString(R.string.no_password_supplied);
        } else if(newPassword.length() < 8) {
            //show not enough characters error
            errorText = getString(R.string.new_password_is_too_short);
        } else if(!newPassword.equals(newPasswordRepeated)) {
            //show a Toast indicating not a match
            errorText = getString(R.string.new_and_repeated_passwords_dont_match);
        }

        if(errorText != null) {
            Toast.makeText(Account.this, errorText, Toast.LENGTH_LONG).show();
            return;
        }

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("current_password", currentPassword);
        params.put("new_password", newPassword);

        new SAHTTPRequest<>("account/account_change_password", params, new SAHTTPDelegate<AccountDetails>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String serverText, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // The retry resends the same three values, so validation runs again before
                        // the request is repeated.
                        newPassword(currentPassword, newPassword, newPasswordRepeated);
                    }
                });
            }

            @Override
            public void requestSuccess(AccountDetails response, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // The outcome flags are checked in priority order. If none is true, nothing is
                // shown apart from hiding the throbber.
                if (Boolean.TRUE.equals(response.tooManyIncorrect)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(Account.this);
                    builder.setCancelable(true);
                    builder.setTitle(getString(R.string.too_many_attempts));
                    builder.setMessage(getString(R.string.you_can_try_again_in_24_hours_or_forgot_password));
                    builder.setPositiveButton(getString(R.string.forgot_password), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            forgotPassword();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.ok), null);
                    AlertDialog dialog = builder.create();
                    safeShowDialog(dialog);

                } else if (Boolean.TRUE.equals(response.changed)) {
                    Toast.makeText(Account.this, R.string.changed, Toast.LENGTH_SHORT).show();
                } else if (Boolean.TRUE.equals(response.incorrectCurrentPassword)) {
                    Toast.makeText(Account.this, R.string.incorrect_password_try_again, Toast.LENGTH_LONG).show();
                }
            }
        }, 1, AccountDetails.class, app);
    }

    /**
     * The positive button is given a null listener and its handler is attached in onShow. That
     * stops the dialog closing on tap, so an invalid email stays on screen with an error.
     */
    private void showChangeEmail() {
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.prompt_for_email, null);

        TextView messageLabel = (TextView) dialogView.findViewById(R.id.message);
        messageLabel.setText("");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        builder.setCancelable(true);
        builder.setTitle(getString(R.string.change_email));
        builder.setPositiveButton(R.string.change, null);
        builder.setNegativeButton(getString(R.string.cancel), null);
        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText newEmailEdit = (EditText) dialogView.findViewById(R.id.emailEdit);
                        // The raw text is validated, but the trimmed text is what gets passed on.
                        if (!EmailValidator.getInstance().isValid(newEmailEdit.getText().toString())) {
                            newEmailEdit.setError(getString(R.string.invalid_email_address));
                        } else {
                            final String newEmail = newEmailEdit.getText().toString().trim();
                            changeEmail(newEmail);
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        safeShowDialog(dialog);
    }

    /**
     * Unlike the email dialog, this one uses a normal button listener, so it closes on any tap.
     * Validation errors from newPassword then appear as toasts, and the user must reopen the
     * dialog to try again.
     */
    private void showChangePasswordCurrentKnown() {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = inflater.inflate(R.layout.dialog_change_password, null);

        builder.setView(dialogView)
                .setPositiveButton(R.string.change, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String currentPassword = ((EditText)dialogView.findViewById(R.id.currentPassword)).getText().toString();
                        String newPassword = ((EditText)dialogView.findViewById(R.id.newPassword)).getText().toString();
                        String newPasswordRepeated = ((EditText)dialogView.findViewById(R.id.repeatNewPassword)).getText().toString();

                        // The keyboard is hidden for each field before the request starts, so it
                        // does not cover the throbber or the result toast.
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(dialogView.findViewById(R.id.currentPassword).getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(dialogView.findViewById(R.id.newPassword).getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(dialogView.findViewById(R.id.repeatNewPassword).getWindowToken(), 0);

                        newPassword(currentPassword, newPassword, newPasswordRepeated);
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        builder.setCancelable(true);

        Dialog dialog = builder.create();

        // An exception from show() is printed and swallowed, so the screen keeps running if the
        // dialog cannot be shown.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends no parameters and ignores the response body; a success only tells the user to check
     * their email.
     */
    private void initiatePasswordChangeViaEmail() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("account/account_start_change_password_forgot", null, new SAHTTPDelegate<AccountDetails>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String serverText, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        initiatePasswordChangeViaEmail();
                    }
                });
            }

            @Override
            public void requestSuccess(AccountDetails response, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                AlertDialog.Builder builder = new AlertDialog.Builder(Account.this);
                builder.setMessage(R.string.please_check_your_email_for_instructions);
                builder.setPositiveButton(getString(R.string.ok), null);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                safeShowDialog(dialog);

            }
        }, 1, AccountDetails.class, app);
    }


    /**
     * Passes this activity as SyncDelegate, so the sync results arrive in the callbacks at the end
     * of the class.
     */
    private void resyncModel() {
        app.resyncModelWithDelegate(this);
    }

    /**
     * Decides between changing the password in the app ("yes") and starting the reset by email
     * ("no").
     */
    private void showChangePassword() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.do_you_know_your_current_password);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showChangePasswordCurrentKnown();
            }
        });
        builder.setNeutralButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                initiatePasswordChangeViaEmail();
            }
        });

        builder.setCancelable(true);

        safeShowDialog(builder.create());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Clears pending verification polls as the screen is left; the countdown handler is left
        // for onDestroy.
        delayHandler.removeCallbacksAndMessages(null);

        if(Boolean.TRUE.equals(behaveAsModalFlow)) {
            transitionPopVertical();
        }
    }


    /**
     * The request code is ignored: results are told apart only by resultCode. In modal flow, the
     * first branch takes precedence for the three "set up" codes and finishes the screen, so the
     * later branches for those codes run only outside modal flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result codes from the account sub-screens: ACCOUNT_AND_SECURITY_QUESTIONS_CREATED, PASSWORD_RESET_AND_LOGGED_IN and ACCOUNT_LOGGED_IN mean the account is set up, ACCOUNT_ALREADY_EXISTS that an email was entered
        if(Boolean.TRUE.equals(behaveAsModalFlow) && (resultCode == AccountAnswersForSecurityQuestions.ACCOUNT_AND_SECURITY_QUESTIONS_CREATED || resultCode == AccountForgotPassword.PASSWORD_RESET_AND_LOGGED_IN || resultCode == AccountLogin.ACCOUNT_LOGGED_IN)) {
            setResult(CONTINUE_FLOW);
            finish();
            transitionNone();
        } else if (resultCode == AccountCreate.ACCOUNT_ALREADY_EXISTS) {
            // When an existing account is found during sign-up, the login screen opens pre-filled
            // with the email that was entered, if one was returned.
            if (data != null) {
                unverifiedEmail = data.getStringExtra("email");
            }
            showLogin();
            return;
        } else if (resultCode == AccountAnswersForSecurityQuestions.ACCOUNT_AND_SECURITY_QUESTIONS_CREATED) {
            AccountDetails details = new AccountDetails();
            // Only data that reaches here is read, with no null check, unlike the ACCOUNT_ALREADY_EXISTS branch
            // above.
            details.email = data.getStringExtra("email");
            setupHasAccount(details);
            resyncModel();
            return;
        } else if (resultCode == AccountLogin.ACCOUNT_LOGGED_IN) {
            // Both the ACCOUNT_LOGGED_IN and PASSWORD_RESET_AND_LOGGED_IN results carry full details as JSON, so the view shows the
            // real verified state.
            AccountDetails details = new SAMapper<AccountDetails>().fromJSON(data.getStringExtra("accountDetailsJSON"), AccountDetails.class);
            setupHasAccount(details);
            resyncModel();
            return;
        } else if (resultCode == AccountForgotPassword.PASSWORD_RESET_AND_LOGGED_IN) {
            AccountDetails details = new SAMapper<AccountDetails>().fromJSON(data.getStringExtra("accountDetailsJSON"), AccountDetails.class);
            setupHasAccount(details);
            resyncModel();
            return;
        }

    }

    /**
     * Uses request code 1 and, in modal flow, a horizontal push that matches the flow's navigation
     * instead of the usual vertical one.
     */
    private void showLogin() {
        Intent i = new Intent(Account.this,AccountLogin.class);
        if (unverifiedEmail != null) {
            i.putExtra("unverified_email", unverifiedEmail);
        }
        if(Boolean.TRUE.equals(behaveAsModalFlow)) {
            i.putExtra("behaveAsModalFlow", true);
        }
        startActivityForResult(i, 1);
        if(Boolean.TRUE.equals(behaveAsModalFlow)) {
            transitionPushHorizontal();
        } else {
            transitionPushVertical();
        }
    }

    private void showCreateAccount() {
        Intent i = new Intent(Account.this, AccountCreate.class);
        if (unverifiedEmail != null) {
            i.putExtra("unverified_email", unverifiedEmail);
        }
        if(Boolean.TRUE.equals(behaveAsModalFlow)) {
            i.putExtra("behaveAsModalFlow", true);
        }
        // Uses request code 123, which onActivityResult does not check.
        startActivityForResult(i, 123);
        if(Boolean.TRUE.equals(behaveAsModalFlow)) {
            transitionPushHorizontal();
        } else {
            transitionPushVertical();
        }
    }

    @Override
    public void patientSyncFinished(boolean success, int code) {

    }

    @Override
    public void newPatientLinked(boolean success, Integer patientId) {

    }

    /**
     * Retries supporter sync after a failure until three failures have been counted. The first and
     * second failures each trigger a new sync, and the third stops the retries.
     */
    @Override
    public void supporterSyncFinished(boolean success, int code) {
        if (!success) {
            syncRetryCount++;

            if (syncRetryCount < 3) {
                app.syncSupporterWithServer(this);
            }

        }
    }
}
