/*
 * Covers linking a supporter to a patient through an invite: a sixteen-character code typed on the
 * wait screen, an invite URL that resolves to that screen, a rejected or malformed link, and the
 * other path through the invite question screen with a short link code. Each flow checks the
 * screens reached and what the server stored, such as the invite row's invite_state and account
 * fields. The typed code is the invite URL's lookup id and token, eight characters each, run
 * together. The last test checks the time-commitment screen moves on only with the cached terms,
 * and that a typed name is trimmed before it is saved.
 */
package com.teldatia.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Linking to the patient through an invite code or link. */
public class InviteTest extends ScreenTest {

    /**
     * Returns the code dialog, so callers can hand it to dialogAfter to reach the dialog that
     * follows it.
     */
    private Dialog enterCode(RpOnboardingWaitLink wait, String code) {
        wait.findViewById(R.id.paste_code_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) shadowOf((AlertDialog) dialog).getView()).setText(code);
        // The positive button submits the code; the outcome is either a toast or an accept dialog.
        click(dialog, Dialog.BUTTON_POSITIVE);
        return dialog;
    }

    @Test
    public void newUserLinksThroughTypedCodeAfterCreatingAccount() {
        // The extra marks the question screen as opened from the app's entry activity.
        RpOnboardingAskUsedAppBefore ask = start(RpOnboardingAskUsedAppBefore.class, new Intent().putExtra("cameFromEntryActivity", true));
        ask.findViewById(R.id.noButton).performClick();
        RpOnboardingWaitLink wait = follow(ask);
        // The full code matches the seed invite, so the accept dialog names the inviting patient.
        Dialog accept = dialogAfter(enterCode(wait, "K7Q2M9XAP4T8W3ZD"));
        assertEquals(wait.getString(R.string.accept_link_invite_from_x, "Sam Rivera"), message(accept));
        click(accept, Dialog.BUTTON_POSITIVE);

        RpOnboardingCreateAccount create = follow(wait);
        // The invite carries the supporter's email, so the create-account screen arrives with it
        // filled in.
        assertEquals("alex@example.com", ((TextView) create.findViewById(R.id.emailAddressEdit)).getText().toString());
        createAccount(create);

        assertEquals(RpOnboardingAffirmation.class.getName(), follow(create).getClass().getName());
        assertEquals("accepted", server.rows("invite").get(0).get("invite_state"));
        // Creating the account stores two security answers on the server.
        assertEquals(2, ((List<?>) server.account("alex@example.com").get("security_answers")).size());
        start(RpOnboardingLetsGo.class, new Intent());
        // linked_patient_id is written some time after LetsGo starts, so it is polled; 0 is the
        // default while unset.
        waitFor(() -> app.conf().getInt("linked_patient_id", 0) == 1);
    }

    @Test
    public void inviteLinkOpensTheWaitScreenAndCanBeRejected() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-server.example/invite/K7Q2M9XA/P4T8W3ZD"));
        // The invite URL must resolve through the manifest to the wait screen, so a tapped link
        // opens it.
        assertEquals(RpOnboardingWaitLink.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        RpOnboardingWaitLink wait = start(RpOnboardingWaitLink.class, link);
        // dialogAfter(null) takes the first dialog shown; the negative button rejects the invite
        // on the server.
        click(dialogAfter(null), Dialog.BUTTON_NEGATIVE);
        waitFor(() -> wait.getString(R.string.rejected).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("rejected", server.rows("invite").get(0).get("invite_state"));
    }

    @Test
    public void linkWithoutLookupIdAndTokenIsRefused() {
        RpOnboardingWaitLink wait = start(RpOnboardingWaitLink.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-server.example/invite")));
        // A link lacking the lookup id and token path parts is refused at once, before any server
        // call.
        assertEquals(wait.getString(R.string.invalid_or_expired_invite_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codesOfTheWrongLengthOrUnknownAreRefused() {
        RpOnboardingWaitLink wait = start(RpOnboardingWaitLink.class, new Intent());
        // Eight characters is too short, so the code is refused locally with invalid_code.
        enterCode(wait, "K7Q2M9XA");
        waitFor(() -> wait.getString(R.string.invalid_code).equals(ShadowToast.getTextOfLatestToast()));
        pass(1);
        // Sixteen characters pass the length check but match no invite, so the refusal is the
        // invalid or expired link message.
        enterCode(wait, "K7Q2M9XAAAAAAAAA");
        waitFor(() -> wait.getString(R.string.invalid_or_expired_invite_link).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void askAboutInviteLeadsToALinkCodeAndAnAccount() {
        RpOnboardingAskAboutInvite askInvite = start(RpOnboardingAskAboutInvite.class, new Intent());
        askInvite.findViewById(R.id.hasInviteButton).performClick();
        RpOnboardingNeedAccount needAccount = follow(askInvite);
        assertEquals(askInvite.getString(R.string.to_get_link_setup_create_account_same_email), ((TextView) needAccount.findViewById(R.id.body)).getText().toString());
        // Choosing has-invite records that a link is expected once the account is set up.
        assertTrue(app.conf().getBoolean("ONBOARDING_EXPECTING_LINK_AFTER_ACCOUNT_SETUP", false));
        // The link code path is taken from the same invite question screen.
        askInvite.findViewById(R.id.hasLinkCodeButton).performClick();
        RpOnboardingLinkCode linkCode = follow(askInvite);
        type(linkCode, R.id.linkCodeEdit, "4821");
        linkCode.findViewById(R.id.doneButton).performClick();
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        // The link code is saved only after the confirm dialog's positive button.
        assertEquals("4821", app.conf().getString("ONBOARDING_LINK_CODE", null));

        needAccount = follow(linkCode);
        needAccount.findViewById(R.id.createAccountButton).performClick();
        RpOnboardingCreateAccount create = follow(needAccount);
        type(create, R.id.nameEdit, "Robin");
        type(create, R.id.emailAddressEdit, "robin@home.example");
        createAccount(create);
        // The new account's name comes from the name field typed on the create screen.
        assertEquals(RpOnboardingAffirmation.class.getName(), nextStarted(create));
        assertEquals("Robin", ((Map<?, ?>) server.account("robin@home.example").get("profile")).get("name"));
    }

    @Test
    public void timeCommitmentFetchesTheTermsAndNameIsStored() {
        RpOnboardingTimeCommitment time = start(RpOnboardingTimeCommitment.class, new Intent());
        // A one-element array lets the lambda below store the intent it reads.
        Intent[] tos = new Intent[1];
        // Retries clicking next until the started intent carries cached_tos, since the terms
        // arrive from the server some time after the screen starts.
        waitFor(() -> {
            pass(1);
            time.findViewById(R.id.nextButton).performClick();
            tos[0] = shadowOf(time).getNextStartedActivity();
            return tos[0].hasExtra("cached_tos");
        });
        assertTrue(tos[0].getStringExtra("cached_tos").contains("Terms of Use"));

        RpOnboardingAskExistingAccount askAccount = start(RpOnboardingAskExistingAccount.class, new Intent());
        askAccount.findViewById(R.id.noButton).performClick();
        RpOnboardingName name = follow(askAccount);
        // The surrounding spaces are trimmed before the name is stored.
        type(name, R.id.nameEdit, " Robin ");
        name.findViewById(R.id.doneButton).performClick();
        pass(1);
        assertEquals(RpOnboardingAffirmation.class.getName(), nextStarted(name));
        assertEquals("Robin", app.conf().getString("kconf_patient_name", null));
    }
}
