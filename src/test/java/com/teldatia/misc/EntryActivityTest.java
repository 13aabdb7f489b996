/*
 * Checks where EntryActivity sends the user. It goes to onboarding when RP_ONBOARD_COMPLETE_2 is
 * unset and to RPHome when it is set. With a passcode, it first starts LockScreen for a result,
 * and an OK result lets a notification's action choose the next screen. These tests never drive
 * the lock screen; they set app.unlocked before replaying its result.
 */
package com.teldatia.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.teldatia.ServerTest;
import com.teldatia.messages.TeamMessages;
import com.teldatia.onboarding.RpOnboardingWelcome;
import com.teldatia.recoveryPath.RPHome;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The launcher routes to onboarding, the lock screen, home, or the screen a notification names. */
public class EntryActivityTest extends ServerTest {

    /** Onboarded with a passcode set, the user taps a notification with this action. */
    private EntryActivity tapWhileLocked(String action) {
        // This flag lets launch skip onboarding. With a passcode also set, launch has to pass the
        // lock screen.
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        app.setLockPasscode("1234");
        return start(EntryActivity.class, new Intent().putExtra("isFromNotification", true).putExtra("action", action));
    }

    @Test
    public void freshInstallStartsOnboarding() {
        EntryActivity entry = start(EntryActivity.class, new Intent());
        assertEquals(RpOnboardingWelcome.class.getName(), nextStarted(entry));
    }

    @Test
    public void finishedOnboardingOpensHomeAndCloses() {
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        EntryActivity entry = start(EntryActivity.class, new Intent());
        Intent home = shadowOf(entry).getNextStartedActivity();
        assertEquals(RPHome.class.getName(), home.getComponent().getClassName());
        // Home is opened with allowBack false, and the entry activity finishes itself.
        assertEquals(Boolean.FALSE, home.getExtras().get("allowBack"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void passcodeLocksFirstThenNotificationOpensItsScreen() {
        EntryActivity entry = tapWhileLocked("new_team_chat_message");
        ShadowActivity.IntentForResult lock = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(LockScreen.class.getName(), lock.intent.getComponent().getClassName());
        // LockScreen is started for a result with request code 333, which the replayed result
        // below answers.
        assertEquals(333, lock.requestCode);

        // Setting app.unlocked matches the state that a correct code leaves, as LockScreenTest
        // shows.
        app.unlocked = true;
        shadowOf(entry).receiveResult(lock.intent, Activity.RESULT_OK, null);
        // A new_team_chat_message action opens TeamMessages once unlocked.
        assertEquals(TeamMessages.class.getName(), nextStarted(entry));
    }

    @Test
    public void inviteNotificationOpensHomeWhenNoLinksScreen() {
        EntryActivity entry = tapWhileLocked("invite_accepted");
        ShadowActivity.IntentForResult lock = shadowOf(entry).getNextStartedActivityForResult();

        app.unlocked = true;
        shadowOf(entry).receiveResult(lock.intent, Activity.RESULT_OK, null);
        // invite_accepted has no screen of its own here, so routing falls back to RPHome and the
        // entry activity finishes.
        assertEquals(RPHome.class.getName(), nextStarted(entry));
        assertTrue(entry.isFinishing());
    }
}
