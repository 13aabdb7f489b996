/*
 * Checks account creation, login, lockout, password reset, account changes, deletion, resync, GDPR
 * requests, region moves and the profile, each against the in-process server from ServerTest.
 * Tests set up state either straight on the server, through server.post with a body built by as,
 * or by signedIn. They then drive the screens with the ScreenTest helpers and check both what a
 * screen shows and the server's rows or account records afterwards. The private helpers wait for
 * the Account screen to load, wait for toasts and for queued requests to finish, and start the
 * forgot-password flow for an account the app holds no credentials for.
 */
package com.teldatia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ScreenTest;
import com.teldatia.db.BaseModel;
import com.teldatia.misc.GDPRInformedConsent;
import com.teldatia.misc.SettingsAvatar;
import com.teldatia.misc.SettingsProfile;
import com.teldatia.more.MoreMenuActivity;
import com.teldatia.onboarding.RpOnboardingAskUsedAppBefore;
import com.teldatia.onboarding.RpOnboardingLogin;
import com.teldatia.recoveryPath.RPHome;
import com.teldatia.settings.SettingsComplianceRegion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The account, its security, and the user's own data and profile. */
public class AccountTest extends ScreenTest {

    /**
     * The Account screen fills exactly one of two labels once it knows whether an account is set
     * up. Waiting for either lets the same helper serve signed-in and signed-out tests.
     */
    private Account account() {
        Account account = start(Account.class, new Intent());
        waitFor(() -> ((TextView) account.findViewById(R.id.notLoggedInInfoLabel)).length() > 0
                || ((TextView) account.findViewById(R.id.accountIsSetupLabel)).length() > 0);
        return account;
    }

    /**
     * Takes an Activity rather than Account, so it reads labels on any screen in these tests.
     */
    private static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only the most recent toast is compared; a matching toast followed by a newer one never
     * satisfies the wait.
     */
    private void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until the requests sent so far have answered. */
    private void waitForAnswers() {
        // AsyncTask's serial executor runs its tasks one at a time, in the order they were given.
        // The countdown therefore runs only after every task queued before it has finished.
        CountDownLatch answered = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
        waitFor(() -> answered.getCount() == 0);
        // The tasks' results are posted to the main looper, so one more idle delivers them to the
        // screens before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An account made on another device, lost@home.example with two security answers, asks from login for a reset. */
    private AccountForgotPasswordPollEmail askToResetLostPassword(AccountLogin login) throws Exception {
        // The account is created on the server directly, so it belongs to a device the app has no
        // credentials for, as if made elsewhere.
        Map<String, Object> elsewhere = server.post("account/create_account", Map.of("account_email", "lost@home.example", "account_password", "secret123"));
        // as signs the request with that other device's uuid and secret; the two answers stored
        // here are what the reset screen later asks for.
        server.post("account/account_set_security_question_answers", as(elsewhere, "questions_and_answers", List.of(
                Map.of("question_text", "In what city were you born?", "answer_text", "Leeds"),
                Map.of("question_text", "What street did you grow up on?", "answer_text", "Elm Street"))));
        login.findViewById(R.id.forgotPasswordButton).performClick();
        Dialog prompt = dialogAfter(null);
        type(prompt, R.id.emailEdit, "lost@home.example");
        click(prompt, Dialog.BUTTON_POSITIVE);
        // The prompt's positive button makes login start the email-polling screen, which follow
        // builds and returns.
        return follow(login);
    }

    /**
     * keyValues alternate key and value; keys must be Strings because of the cast. as(device,
     * "message", "x") gives a body with the device uuid, the long-lived secret and message. An odd
     * count throws at keyValues[i + 1]. device must carry both credentials, because Map.of rejects
     * null values.
     */
    private Map<String, Object> as(Map<String, Object> device, Object... keyValues) {
        Map<String, Object> body = new HashMap<>(Map.of("account_device_uuid", device.get("device_uuid"), "account_long_lived_secret", device.get("long_lived_secret")));
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        return body;
    }

    @Test
    public void createsAnAccountWithSecurityQuestionsFromTheAccountScreen() throws Exception {
        // Starts signed out, so the screen shows its create and login buttons.
        Account account = account();
        account.findViewById(R.id.showCreateAccountButton).performClick();
        AccountCreate form = follow(account);
        type(form, R.id.emailAddressEdit, "new@home.example");
        // createAccount types the passwords, confirms, and picks and answers two questions,
        // leaving the results to be returned up the chain.
        createAccount(form);
        // The form finishes last, so its result goes back to the Account screen after the question
        // screens have returned theirs.
        returnTo(account, form);

        assertTrue(shown(account, R.id.accountIsSetupLabel).contains("new@home.example"));
        // Two answers are stored, matching the two rows picked in createAccount.
        assertEquals(2, ((List<?>) server.account("new@home.example").get("security_answers")).size());
        // The app's stored device uuid must be the first device row, since this is the only
        // account made in the test.
        assertEquals(server.rows("device").get(0).get("uuid"), app.accountDeviceUuid());
        assertEquals(1, app.accountStatus());
    }

    @Test
    public void signUpRefusesMalformedOrTakenEmails() throws Exception {
        // The address that is taken is created on the server first, so the app's sign-up later
        // meets it.
        server.post("account/create_account", Map.of("account_email", "taken@home.example", "account_password", "secret123"));
        Account account = account();
        account.findViewById(R.id.showCreateAccountButton).performClick();
        AccountCreate form = follow(account);
        // A malformed address is refused on the form itself, with an error on the field and no
        // dialog.
        type(form, R.id.emailAddressEdit, "taken@home");
        type(form, R.id.passwordEdit, "secret123");
        type(form, R.id.repeatPasswordEdit, "secret123");
        form.findViewById(R.id.createButton).performClick();
        assertEquals(form.getString(R.string.please_enter_a_valid_email), ((TextView) form.findViewById(R.id.emailAddressEdit)).getError().toString());

        // A second of main-thread time passes before the button is tapped again, for the screen's
        // repeat-tap delay.
        pass(1);
        type(form, R.id.emailAddressEdit, "taken@home.example");
        form.findViewById(R.id.createButton).performClick();
        // The first dialog is the confirm prompt. Only after it does the server refuse the taken
        // address, which a second dialog reports.
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        Dialog exists = dialogAfter(null);
        assertEquals(form.getString(R.string.account_with_email_already_exists), message(exists));
        click(exists, Dialog.BUTTON_POSITIVE);
        // Closing the refusal finishes the form with a result that makes the Account screen open
        // login, with the address already filled in.
        returnTo(account, form);
        AccountLogin login = follow(account);
        assertEquals("taken@home.example", shown(login, R.id.emailAddressEdit));
    }

    @Test
    public void aQuestionPickedAfterARotationStillKeepsTwoChecked() {
        // The controller is built directly so recreate can rebuild the activity, as a rotation
        // does, and restore the list's checked state.
        ActivityController<AccountPickSecurityQuestions> controller = Robolectric.buildActivity(AccountPickSecurityQuestions.class,
                new Intent(app, AccountPickSecurityQuestions.class).putExtra("email", "me@home.example")
                        .putExtra("security_questions", new String[]{"First pet?", "First school?", "Home town?"})).setup();
        ListView list = controller.get().findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        ListView rotated = controller.recreate().get().findViewById(R.id.listView);
        // Two items were checked before the rebuild; picking a third afterwards still leaves
        // exactly two checked.
        rotated.performItemClick(null, 2, 2);
        assertEquals(2, rotated.getCheckedItemCount());
    }

    @Test
    public void onboardingLoginStoresTheCredentialsAndOpensHome() throws Exception {
        // The account is made on the server with a name, so the login below has something to copy
        // into conf.
        server.post("account/create_account", Map.of("account_email", "back@home.example", "account_password", "secret123", "name", "Robin"));
        // The cameFromEntryActivity extra starts this screen as it would be opened at the start of
        // onboarding.
        RpOnboardingAskUsedAppBefore ask = start(RpOnboardingAskUsedAppBefore.class, new Intent().putExtra("cameFromEntryActivity", true));
        ask.findViewById(R.id.yesButton).performClick();
        RpOnboardingLogin login = follow(ask);
        type(login, R.id.emailAddressEdit, "back@home.example");
        type(login, R.id.passwordEdit, "secret123");
        login.findViewById(R.id.loginButton).performClick();

        // A successful login finishes the onboarding login screen and starts HOME.
        waitFor(login::isFinishing);
        assertEquals(RPHome.class.getName(), nextStarted(login));
        assertTrue(app.conf().getBoolean("RP_ONBOARD_COMPLETE_2", false));
        // Device row 0 came from the server-side create, so the app's login made row 1, whose uuid
        // the app must now hold.
        assertEquals(server.rows("device").get(1).get("uuid"), app.accountDeviceUuid());
        assertEquals("Robin", app.conf().getString("supporter_name", null));
    }

    @Test
    public void accountScreenLogsInAfterAWrongPassword() throws Exception {
        server.post("account/create_account", Map.of("account_email", "me@home.example", "account_password", "secret123"));
        Account account = account();
        account.findViewById(R.id.showLoginButton).performClick();
        AccountLogin login = follow(account);
        type(login, R.id.emailAddressEdit, "me@home.example");
        type(login, R.id.passwordEdit, "wrongpass");
        login.findViewById(R.id.loginButton).performClick();
        // A wrong password only shows a toast, and the login screen stays open for a retry.
        waitForToast(login.getString(R.string.incorrect_email_or_password));

        // Time passes before the second tap, for the screen's repeat-tap delay.
        pass(1);
        type(login, R.id.passwordEdit, "secret123");
        login.findViewById(R.id.loginButton).performClick();
        // A correct login returns to the Account screen, which then shows the address as set up.
        returnTo(account, login);
        assertTrue(shown(account, R.id.accountIsSetupLabel).contains("me@home.example"));
        assertEquals(server.rows("device").get(1).get("uuid"), app.accountDeviceUuid());
    }

    @Test
    public void tooManyWrongPasswordsLockTheLogin() throws Exception {
        server.post("account/create_account", Map.of("account_email", "me@home.example", "account_password", "secret123"));
        // Five wrong passwords are sent to the server directly, before the app tries once with the
        // right one.
        for (int i = 0; i < 5; i++) {
            server.post("account/account_login", Map.of("account_email", "me@home.example", "password", "guess" + i + "xyz"));
        }
        // The email is not typed here; the unverified_email extra supplies it to the login screen.
        AccountLogin login = start(AccountLogin.class, new Intent().putExtra("unverified_email", "me@home.example"));
        type(login, R.id.passwordEdit, "secret123");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(login.getString(R.string.you_can_try_again_in_24_hours_or_forgot_password), message(dialogAfter(null)));
        // Even with the right password the locked login shows the wait message and stores no
        // device uuid.
        assertNull(app.accountDeviceUuid());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheEmailAndSecurityAnswers() throws Exception {
        Account account = account();
        account.findViewById(R.id.showLoginButton).performClick();
        AccountLogin login = follow(account);
        AccountForgotPasswordPollEmail poll = askToResetLostPassword(login);

        // Verifying on the server and then letting 3 seconds pass lets the poll screen's delayed
        // poll see the verified email and start the answer screen.
        server.verifyEmail("lost@home.example");
        pass(3);
        AccountForgotPassword answers = follow(poll);
        assertEquals("In what city were you born?", shown(answers, R.id.question1Label));
        // The first answer is typed in a different case from the one stored, and the flow still
        // reaches the correct toast.
        type(answers, R.id.question1Answer, "leeds");
        type(answers, R.id.question2Answer, "Elm Street");
        answers.findViewById(R.id.doneButton).performClick();
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        waitForToast(answers.getString(R.string.correct));
        // The new-password dialog follows the correct toast after a delay, so a second passes
        // before waiting for it.
        pass(1);
        Dialog newPassword = dialogAfter(null);
        type(newPassword, R.id.password, "brandnew99");
        type(newPassword, R.id.repeatPassword, "brandnew99");
        click(newPassword, Dialog.BUTTON_POSITIVE);
        // Each screen finished in turn, so results go back child to parent, from the answer screen
        // up to the Account screen.
        returnTo(poll, answers);
        returnTo(login, poll);
        returnTo(account, login);

        assertTrue(shown(account, R.id.accountIsSetupLabel).contains("lost@home.example"));
        // The server stores the password that was typed, so the reset shows as the new value.
        assertEquals("brandnew99", server.account("lost@home.example").get("password"));
        // The reset signs this app in as a new device, which is row 1 after the row for the device
        // that made the account.
        assertEquals(server.rows("device").get(1).get("uuid"), app.accountDeviceUuid());
        assertEquals(2, app.accountStatus());
    }

    @Test
    public void leavingThePollScreenWithAPollOnItsWayStopsPolling() throws Exception {
        AccountLogin login = start(AccountLogin.class, new Intent());
        AccountForgotPasswordPollEmail poll = askToResetLostPassword(login);

        // Three seconds is enough for the poll screen's first delayed request to go out.
        pass(3); // the first poll's request goes out
        poll.onBackPressed(); // before it answers
        server.verifyEmail("lost@home.example");
        // The request that was already sent gets its answer after the screen has left.
        waitForAnswers();
        // Another 3 seconds gives any poll still scheduled time to run, and waitForAnswers lets
        // its request finish too.
        pass(3);
        waitForAnswers();
        // Nothing started shows that the late answer was ignored and no later poll opened the next
        // screen.
        assertNull(nextStarted(poll));
    }

    @Test
    public void managesTheAccountDetailsEmailPasswordAndDeletion() throws Exception {
        signedIn("me@home.example");
        app.setUseEuropeHosting(true);
        // The account was created on the server and is not yet verified, which the set-up label
        // reports along with the address.
        Account account = account();
        assertEquals(account.getString(R.string.account_is_setup_with_details, "me@home.example", account.getString(R.string.account_not_yet_verified)),
                shown(account, R.id.accountIsSetupLabel));
        account.findViewById(R.id.resendVerifyEmailButton).performClick();
        waitForToast(account.getString(R.string.sent));

        account.findViewById(R.id.changeEmailButton).performClick();
        Dialog prompt = dialogAfter(null);
        type(prompt, R.id.emailEdit, "new@home.example");
        click(prompt, Dialog.BUTTON_POSITIVE);
        // dialogAfter(prompt) waits for a dialog other than the prompt, here the confirmation
        // shown after the new address is entered.
        click(dialogAfter(prompt), Dialog.BUTTON_POSITIVE);
        waitFor(() -> shown(account, R.id.accountIsSetupLabel).contains("new@home.example"));
        assertNotNull(server.account("new@home.example"));

        account.findViewById(R.id.changePasswordButton).performClick();
        // Changing the password first shows a choice. Its positive button opens the change form;
        // its neutral button asks for instructions by email instead, as a later test does.
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        Dialog change = dialogAfter(null);
        type(change, R.id.currentPassword, "secret123");
        type(change, R.id.newPassword, "changed99");
        type(change, R.id.repeatNewPassword, "changed99");
        click(change, Dialog.BUTTON_POSITIVE);
        waitFor(() -> "changed99".equals(server.account("new@home.example").get("password")));

        // Deletion is reached through the options menu, and the screen shows its deletion view
        // once the server has set delete_at.
        shadowOf(account).clickMenuItem(R.id.action_delete);
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        waitFor(() -> account.findViewById(R.id.accountDeletionView).getVisibility() == View.VISIBLE);
        assertNotNull(server.account("new@home.example").get("delete_at"));
    }

    /** While a deletion is pending the screen shows its countdown and a Cancel the user can reach. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void aPendingDeletionIsCancelledFromTheAccountScreen() throws Exception {
        // The deletion is requested on the server with the credentials signedIn returns, before
        // any screen opens.
        server.post("account/request_account_deletion", as(signedIn("me@home.example")));
        MoreMenuActivity more = start(MoreMenuActivity.class, new Intent());
        ((RecyclerView) more.findViewById(R.id.menu_list)).getChildAt(6).performClick(); // the Account row
        Account account = follow(more);
        View cancel = account.findViewById(R.id.cancelDeleteButton);
        waitFor(cancel::isShown);
        // The deletion was requested only moments before, so the time left is shown in minutes.
        assertTrue(shown(account, R.id.accountDeletionTimeLeftTextView).endsWith("minutes"));
        cancel.performClick();
        // After a cancel the screen goes back to its normal account controls, and the cancel
        // button is hidden.
        waitFor(() -> account.findViewById(R.id.changeEmailButton).isShown());
        assertFalse(cancel.isShown());
        assertNull(server.account("me@home.example").get("delete_at"));
    }

    @Test
    public void accountChangesAreRefusedOrSentByEmail() throws Exception {
        // Another account already owns the target address, so changing to it is refused with a
        // toast and nothing changes on the server.
        server.post("account/create_account", Map.of("account_email", "other@home.example", "account_password", "secret123"));
        signedIn("me@home.example");
        Account account = account();
        account.findViewById(R.id.changeEmailButton).performClick();
        Dialog prompt = dialogAfter(null);
        type(prompt, R.id.emailEdit, "other@home.example");
        click(prompt, Dialog.BUTTON_POSITIVE);
        click(dialogAfter(prompt), Dialog.BUTTON_POSITIVE);
        waitForToast(account.getString(R.string.account_already_exists));

        account.findViewById(R.id.changePasswordButton).performClick();
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        Dialog change = dialogAfter(null);
        // A wrong current password is refused with a toast, and the password on the server stays
        // as it was.
        type(change, R.id.currentPassword, "notmine99");
        type(change, R.id.newPassword, "changed99");
        type(change, R.id.repeatNewPassword, "changed99");
        click(change, Dialog.BUTTON_POSITIVE);
        waitForToast(account.getString(R.string.incorrect_password_try_again));

        account.findViewById(R.id.changePasswordButton).performClick();
        // The neutral button skips the change form; the server records a password_reset row for
        // the signed-in address and the app shows the instructions message.
        click(dialogAfter(null), Dialog.BUTTON_NEUTRAL);
        assertEquals(account.getString(R.string.please_check_your_email_for_instructions), message(dialogAfter(null)));
        assertEquals("me@home.example", server.rows("password_reset").get(0).get("email"));
    }

    @Test
    public void reauthenticatesWhenTheServerAsks() throws Exception {
        // The second login makes another device for the same account. Changing the password from
        // there leaves the app's device needing reauth.
        Map<String, Object> me = signedIn("me@home.example");
        Map<String, Object> other = server.post("account/account_login", Map.of("account_email", "me@home.example", "password", "secret123"));
        server.post("account/account_change_password", as(other, "current_password", "secret123", "new_password", "changed99"));
        Account account = start(Account.class, new Intent());
        // The Account screen starts the reauth screen on its own when the server asks for it, so
        // follow picks it up without any tap.
        AccountReauth reauth = follow(account);
        type(reauth, R.id.passwordEdit, "changed99");
        reauth.findViewById(R.id.loginButton).performClick();

        waitFor(reauth::isFinishing);
        assertEquals(reauth.getString(R.string.logged_in), ShadowToast.getTextOfLatestToast());
        // Logging in with the new password clears needs_reauth on the app's device row, and its
        // original credentials work again.
        assertNull(server.rows("device").get(0).get("needs_reauth"));
        assertTrue(server.post("account/account_details", as(me)).containsKey("success"));
    }

    @Test
    public void fullResyncReloadsTheOwnLogs() throws Exception {
        Map<String, Object> me = signedIn("me@home.example");
        // A thought log is added on the server under this account, so the resync has a log to
        // bring back.
        server.post("add_thought_log", as(me, "message", "A calm walk", "lodged_at", "2026-03-01 10:00:00"));
        // hide_info_message lets the resync start without its info message, so it runs and
        // finishes without a tap.
        AccountFullResync resync = start(AccountFullResync.class, new Intent().putExtra("hide_info_message", true));
        waitFor(resync::isFinishing);
        assertEquals(resync.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        // The cast makes the local id box as a Long, so assertEquals compares it with the last
        // thought row's id by value.
        assertEquals(server.rows("thought").get(server.rows("thought").size() - 1).get("id"),
                (long) BaseModel.latestIdByType(app.db(), BaseModel.ModelType.ISOLATED_THOUGHTS));
    }

    @Test
    public void gdprDataRequestFromTheProfile() throws Exception {
        signedIn("me@home.example");
        app.setUseEuropeHosting(true);
        SettingsProfile profile = start(SettingsProfile.class, new Intent());
        profile.findViewById(R.id.requestAllDataButton).performClick();
        GDPRDataRequest request = follow(profile);
        // The done button only appears once the request screen has loaded, so the passwords are
        // typed after it shows.
        waitFor(() -> request.findViewById(R.id.doneButton).getVisibility() == View.VISIBLE);
        type(request, R.id.accountPasswordEdit, "secret123");
        type(request, R.id.zipPasswordEdit, "zipped99");
        request.findViewById(R.id.doneButton).performClick();

        // click idles the main looper, so the screen is already finishing and the server already
        // holds the request when the asserts run.
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        assertTrue(request.isFinishing());
        assertEquals("zipped99", server.rows("gdpr_request").get(0).get("zip_password"));
        assertEquals("me@home.example", server.rows("gdpr_request").get(0).get("email"));
    }

    @Test
    public void agreeingToTheServersConsentTextStoresIt() throws Exception {
        GDPRInformedConsent consent = start(GDPRInformedConsent.class, new Intent());
        // The consent text comes from the server; the agree button is shown once it has loaded.
        waitFor(() -> consent.findViewById(R.id.agreePlainLanguageButton).getVisibility() == View.VISIBLE);
        assertTrue(shown(consent, R.id.plainLanguageText).startsWith("We store the logs"));
        consent.findViewById(R.id.agreePlainLanguageButton).performClick();
        // Agreeing stores the consent flag in conf and closes the screen without waiting for the
        // server.
        assertTrue(app.conf().getBoolean("has_gdpr_informed_consent", false));
        assertTrue(consent.isFinishing());
    }

    @Test
    public void movesTheAccountToTheEuropeanRegion() throws Exception {
        signedIn("me@home.example");
        // The account status is set by hand before the region screen opens.
        app.setAccountStatus(1);
        SettingsComplianceRegion region = start(SettingsComplianceRegion.class, new Intent());
        region.findViewById(R.id.europeCheckBoxWrapper).performClick();
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        Dialog password = dialogAfter(null);
        type(password, R.id.password, "secret123");
        // After the warning, the move asks for the account password; the right one moves the
        // account and finishes the screen.
        click(password, Dialog.BUTTON_POSITIVE);

        waitFor(region::isFinishing);
        assertTrue(app.useEuropeHosting());
        assertEquals("europe", server.account("me@home.example").get("region"));
    }

    @Test
    public void regionMoveNeedsAnAccountAndTheRightPassword() throws Exception {
        SettingsComplianceRegion region = start(SettingsComplianceRegion.class, new Intent());
        region.findViewById(R.id.europeCheckBoxWrapper).performClick();
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        // Without a signed-in account, confirming the warning ends the screen with
        // NEEDS_ACCOUNT_RESPONSE_CODE and asks for no password.
        assertEquals(SettingsComplianceRegion.NEEDS_ACCOUNT_RESPONSE_CODE, shadowOf(region).getResultCode());

        signedIn("me@home.example");
        app.setAccountStatus(1);
        region = start(SettingsComplianceRegion.class, new Intent());
        region.findViewById(R.id.europeCheckBoxWrapper).performClick();
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        Dialog password = dialogAfter(null);
        type(password, R.id.password, "notmine99");
        click(password, Dialog.BUTTON_POSITIVE);
        // A wrong password brings up the contact-support message, and the account's region on the
        // server stays unset.
        assertEquals(region.getString(R.string.please_contact_support_to_move_account), message(dialogAfter(password)));
        assertNull(server.account("me@home.example").get("region"));
    }

    @Test
    public void profileAndAvatarAreSaved() throws Exception {
        signedIn("me@home.example");
        SettingsProfile profile = start(SettingsProfile.class, new Intent());
        // The profile has no save step in this test: typed fields and the gender choice reach the
        // server on their own, which the wait on the name confirms.
        type(profile, R.id.name, "Robin");
        type(profile, R.id.age, "34");
        profile.findViewById(R.id.genderMaleFemale_Female).performClick();
        waitFor(() -> "Robin".equals(((Map<?, ?>) server.account("me@home.example").get("profile")).get("name")));

        profile.findViewById(R.id.avatar).performClick();
        SettingsAvatar avatars = follow(profile);
        GridView grid = avatars.findViewById(R.id.avatarGrid);
        // performItemClick needs the row's view, so the adapter builds the view for position 4
        // before it is clicked.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        returnTo(profile, avatars);
        // Picking position 4 stores avatar id 5, both on the server and in conf under
        // patient_avatar_id.
        waitFor(() -> Long.valueOf(5).equals(((Map<?, ?>) server.account("me@home.example").get("profile")).get("avatar_id")));
        assertEquals(5, app.conf().getInt("patient_avatar_id", 0));
        // The Female choice reaches the server as F.
        assertEquals("F", ((Map<?, ?>) server.account("me@home.example").get("profile")).get("gender"));
    }
}
