/*
 * Sets a passcode through SettingsLockScreen and follows it through EntryActivity's lock request,
 * LockScreen's checking of typed codes, and the returned result. The second test covers passcodes
 * refused in settings and backing out of the lock. It also covers the relock that RPHome starts
 * after a pause, and switching the lock off. Lock state is shared through app: the stored
 * passcode, unlocked and wasInBackground.
 */
package com.teldatia.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.recoveryPath.RPHome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** A passcode set in Settings is asked for at launch and after 3 seconds away. */
public class LockScreenTest extends ServerTest {

    /**
     * LockScreen has no submit button, so it reacts to the typed text alone.
     */
    private void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Reads the message of the latest dialog, where validation errors appear.
     */
    private String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void passcodeSetInSettingsUnlocksTheLaunch() {
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        SettingsLockScreen settings = start(SettingsLockScreen.class, new Intent());
        settings.findViewById(R.id.onOffSwitch_On).performClick();
        type(settings, R.id.passcodeEdit, "2468");
        type(settings, R.id.repeatEdit, "2468");
        settings.findViewById(R.id.saveButton).performClick();
        // Saving finishes settings with result 444 and stores the code under lockscreen_passcode.
        assertEquals(444, shadowOf(settings).getResultCode());
        assertEquals("2468", app.conf().getString("lockscreen_passcode", ""));

        EntryActivity entry = start(EntryActivity.class, new Intent());
        ShadowActivity.IntentForResult asked = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(333, asked.requestCode);
        LockScreen lock = start(LockScreen.class, asked.intent);
        // A wrong four-digit code shows the error, clears the field and keeps the screen open.
        type(lock, R.id.edit_text, "1357");
        assertEquals(View.VISIBLE, lock.findViewById(R.id.incorrect_message).getVisibility());
        assertEquals("", ((EditText) lock.findViewById(R.id.edit_text)).getText().toString());
        assertFalse(lock.isFinishing());
        type(lock, R.id.edit_text, "2468");
        // The right code both finishes the lock screen and sets app.unlocked.
        assertTrue(lock.isFinishing() && app.unlocked);

        // Replaying the lock's own result code to the entry activity lets it go on to RPHome.
        shadowOf(entry).receiveResult(asked.intent, shadowOf(lock).getResultCode(), null);
        assertEquals(RPHome.class.getName(), nextStarted(entry));
    }

    @Test
    public void badCodesAreRefusedBackLeavesLockedAndAwayLocksAgain() {
        // A passcode is already stored, so the test can show that failed saves leave it unchanged.
        app.setLockPasscode("2468");
        SettingsLockScreen settings = start(SettingsLockScreen.class, new Intent());
        type(settings, R.id.passcodeEdit, "12");
        type(settings, R.id.repeatEdit, "12");
        settings.findViewById(R.id.saveButton).performClick();
        // A two-digit code is refused with the four-digit message.
        assertEquals(settings.getString(R.string.passcode_must_be_4_digits), message());
        type(settings, R.id.passcodeEdit, "1234");
        type(settings, R.id.repeatEdit, "4321");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(R.id.saveButton).performClick();
        assertEquals(settings.getString(R.string.passcodes_don_t_match), message());
        // Mismatched entries are refused, and the stored passcode is unchanged.
        assertEquals("2468", app.lockPasscode());

        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        EntryActivity entry = start(EntryActivity.class, new Intent());
        ShadowActivity.IntentForResult asked = shadowOf(entry).getNextStartedActivityForResult();
        LockScreen lock = start(LockScreen.class, asked.intent);
        lock.onBackPressed();
        shadowOf(entry).receiveResult(asked.intent, shadowOf(lock).getResultCode(), null);
        // Backing out of the lock returns a result that makes the entry activity finish instead of
        // opening home.
        assertTrue(entry.isFinishing());

        ActivityController<RPHome> home = Robolectric.buildActivity(RPHome.class).setup();
        home.pause();
        // RPHome is paused, and the test waits until the app marks itself as having been in the
        // background.
        waitFor(() -> app.wasInBackground);
        home.resume();
        Intent again = shadowOf(home.get()).getNextStartedActivity();
        // Resuming after that makes RPHome start LockScreen again.
        assertEquals(LockScreen.class.getName(), again.getComponent().getClassName());
        LockScreen relock = start(LockScreen.class, again);
        relock.onBackPressed();
        // On this relock, back does not close the lock screen, unlike the launch lock above.
        assertFalse(relock.isFinishing());

        settings.findViewById(R.id.onOffSwitch_Off).performClick();
        // Switching the lock off in settings removes the passcode lock.
        assertFalse(app.hasPasscodeLock());
    }
}
