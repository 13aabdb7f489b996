/*
 * Links the user to a supporter's invite, which is identified by a lookup id and a token. These
 * come either from the last two path segments of a VIEW intent, on launch or through onNewIntent,
 * or from a 16-character code typed into a dialog. The pair is sent to the server, and only an
 * invite in state "outstanding" or "rejected" leads to an accept-or-reject prompt; every other
 * outcome shows an invalid-link toast. On accept, a stored "patient_email" means the accept
 * endpoint is called and the flow moves to RpOnboardingAffirmation; without one, account creation
 * opens, and its "account already exists" result opens login. Each network failure offers a retry
 * that repeats the same call with the same values.
 */
package com.teldatia.onboarding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.account.AccountCreate;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRpOnboardingWaitLinkBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.onboarding.LinkInviteFromMagicUrlResponse;
import com.teldatia.jsonmapped.onboarding.SupporterInvite;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class RpOnboardingWaitLink extends RRNoDrawActivity {

    private ActivityRpOnboardingWaitLinkBinding binding;
    /**
     * Matched in onActivityResult; the login screen is started with request code 1 instead, which
     * no branch there handles.
     */
    private static final int CREATE_ACCOUNT_REQUEST_CODE = 123;
    @InjectExtra(value = "cameFromEntryActivity", optional = true)
    Boolean cameFromEntryActivity;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRpOnboardingWaitLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        binding.pasteCodeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A new EditText is created on each tap, so the dialog always opens empty.
                final EditText editCode = new EditText(RpOnboardingWaitLink.this);

                AlertDialog dialog = new AlertDialog.Builder(RpOnboardingWaitLink.this)
                        .setTitle(R.string.link_code)
                        .setMessage(R.string.paste_or_type_in_code)
                        .setView(editCode)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String code = editCode.getText().toString().trim();
                                // Length is checked after trimming, so whitespace around a pasted
                                // code is ignored. For "ABCDEFGH12345678", characters 0 to 7
                                // become lookupId "ABCDEFGH" and 8 to 15 become token "12345678".
                                if (code.length() == 16) {
                                    String lookupId = editCode.getText().toString().trim().substring(0, 8);
                                    String token = editCode.getText().toString().trim().substring(8, 16);
                                    getLinkInvite(lookupId, token);
                                } else {
                                    // Any other length only shows a toast; no request is made and
                                    // the user must open the dialog again.
                                    Toast.makeText(RpOnboardingWaitLink.this, R.string.invalid_code, Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            }
                        })
                        .create();

                dialog.show();
            }
        });

        // Intents without ACTION_VIEW or without data are ignored, which leaves the screen waiting
        // for a typed code.
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {

        String action = intent.getAction();
        Uri data = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            List<String> segments = data.getPathSegments();
            // A path needs at least two segments to yield both values; shorter ones only show the
            // toast.
            if (segments.size() < 2) {
                alertInvalidOrExpiredLink();
                return;
            }
            // Only the last two segments are used, however many come before them:
            // "/x/ABCDEFGH/12345678" gives lookupId "ABCDEFGH" and token "12345678". Unlike typed
            // codes, their lengths are not checked here.
            String lookupId = segments.get(segments.size() - 2);
            String token = segments.get(segments.size() - 1);
            getLinkInvite(lookupId, token);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a link that arrives while this activity is already running start a new lookup.
        handleIntent(intent);
    }

    private void getLinkInvite(final String lookupId, final String token) {

        ObjectNode rootNode = new ObjectMapper().createObjectNode();
        // Request body is {"lookup_id": ..., "token": ...}, the same shape the accept and reject
        // calls send.
        rootNode.put("lookup_id", lookupId);
        rootNode.put("token", token);

        new SAHTTPRequest<>("/rr_supporter/get_link_invite_from_magic_url", rootNode, new SAHTTPDelegate<LinkInviteFromMagicUrlResponse>() {
            @Override
            public void requestFailed(FailureType type, String failureMessage, int code) {
                // The retry captures the original lookupId and token, so each attempt repeats the
                // identical request.
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getLinkInvite(lookupId, token);
                    }
                });
            }

            @Override
            public void requestSuccess(LinkInviteFromMagicUrlResponse response, int code) {
                final SupporterInvite invite = response.invite;

                String inviteState = invite.inviteState;
                if (inviteState == null) {
                    alertInvalidOrExpiredLink();
                } else if (inviteState.equals("outstanding") || inviteState.equals("rejected")) {
                    askAcceptLinkInvite(invite);
                } else {
                    alertInvalidOrExpiredLink();
                }
            }
        }, 0, LinkInviteFromMagicUrlResponse.class, app);

    }

    private void alertInvalidOrExpiredLink() {
        Toast.makeText(this, R.string.invalid_or_expired_invite_link, Toast.LENGTH_SHORT).show();
    }

    private void askAcceptLinkInvite(final SupporterInvite invite) {


        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.accept_link_invite_from_x, invite.patientName))
                .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Defaults to "" when no email is stored; TextUtils.isEmpty treats both ""
                        // and null as empty.
                        String email = app.conf().getString("patient_email", "");

                        if (TextUtils.isEmpty(email)) {
                            // No stored account email, so an account has to be created first.
                            createAccount(invite);
                        } else {
                            acceptLinkInvite(invite);
                        }
                    }
                })
                .setNegativeButton(R.string.reject, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rejecting never creates an account or moves on; only a toast follows
                        // success.
                        rejectLinkInvite(invite);
                    }
                })
                .create();

        dialog.show();
    }

    private void createAccount(final SupporterInvite invite) {
        // The step flag is set on this branch too, just as in goToAffirmation, so the wait-link
        // step counts as done on both accept paths.
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_wait_link_done", true).apply();

        Intent intent = new Intent(this, RpOnboardingCreateAccount.class);
        // The whole invite travels as an extra, so the account-creation screen gets its lookup id
        // and token without another lookup.
        intent.putExtra("supporter_invite", invite);
        intent.putExtra("behaveAsModalFlow", true);
        startActivityForResult(intent, CREATE_ACCOUNT_REQUEST_CODE);
        transitionNone();
    }

    private void acceptLinkInvite(final SupporterInvite invite) {

        ObjectNode rootNode = new ObjectMapper().createObjectNode();
        // Uses the lookup id and token from the server's invite object, not the values taken from
        // the link or the typed code.
        rootNode.put("lookup_id", invite.lookupId);
        rootNode.put("token", invite.token);

        new SAHTTPRequest<>("/rr_supporter/accept_link_invite_from_magic_url", rootNode, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String failureMessage, int code) {
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        acceptLinkInvite(invite);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int code) {
                goToAffirmation();
            }
        }, 0, EmptyResponse.class, app);
    }

    private void rejectLinkInvite(final SupporterInvite invite) {

        ObjectNode rootNode = new ObjectMapper().createObjectNode();
        rootNode.put("lookup_id", invite.lookupId);
        rootNode.put("token", invite.token);

        new SAHTTPRequest<>("/rr_supporter/reject_link_invite_from_magic_url", rootNode, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String failureMessage, int code) {
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        rejectLinkInvite(invite);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int code) {
                // After rejecting, the user stays on this screen and can still enter another code
                // or link.
                Toast.makeText(RpOnboardingWaitLink.this, R.string.rejected, Toast.LENGTH_SHORT).show();
            }
        }, 0, EmptyResponse.class, app);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {

        if (requestCode == CREATE_ACCOUNT_REQUEST_CODE) {
            // Result ACCOUNT_ALREADY_EXISTS from account creation opens login. Its "email" extra, when present, is
            // forwarded as "unverified_email".
            if (resultCode == AccountCreate.ACCOUNT_ALREADY_EXISTS) {
                showLogin(data);
            }
        }

        // super is called after the local handling, so this class's branch runs first.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showLogin(Intent data) {
        Intent intent = new Intent(this, RpOnboardingLogin.class);
        intent.putExtra("behaveAsModalFlow", true);
        // The "email" from account creation is passed on under the key "unverified_email" only
        // when present.
        if (data.hasExtra("email")) {
            intent.putExtra("unverified_email", data.getStringExtra("email"));
        }
        // Request code 1 matches no branch in onActivityResult, so the login result is not acted
        // on here.
        startActivityForResult(intent, 1);
        transitionPushHorizontal();
    }

    private void goToAffirmation() {
        // Flag written before starting RpOnboardingAffirmation; this screen is not finished and
        // stays on the back stack.
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_wait_link_done", true).apply();

        Intent intent = new Intent(this, RpOnboardingAffirmation.class);
        startActivity(intent);
        transitionNone();
    }

    @Override
    public void onBackPressed() {
        // With cameFromEntryActivity true, back is swallowed so the user cannot leave this step.
        if (Boolean.TRUE.equals(cameFromEntryActivity)) {
            return;
        }
        super.onBackPressed();
        transitionPopHorizontal();
    }
}
