/*
 * Checks that the affirmation screen loads its check boxes from the signed-in account on the
 * server and writes them back on pause. Clicking the text and encouragement boxes must leave a
 * prefs map on the account with images on and text off, and must set a local config flag to false.
 * A fresh screen must then show the same boxes checked.
 */
package com.teldatia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.CheckBox;

import com.teldatia.R;
import com.teldatia.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** The affirmation preferences come from the server and are saved back on leaving. */
public class SettingsAffirmationsTest extends ServerTest {

    @Test
    public void preferencesAreSavedOnLeavingAndReadBack() throws Exception {
        signedIn("prefs@home.example");
        ActivityController<SettingsAffirmations> screen = Robolectric.buildActivity(SettingsAffirmations.class).setup();
        CheckBox images = screen.get().findViewById(R.id.imageCheck);
        // The images box turns checked only once the server's values are shown, so the clicks
        // below act on the loaded state.
        waitFor(images::isChecked);
        screen.get().findViewById(R.id.textCheck).performClick();
        screen.get().findViewById(R.id.encouragementCheck).performClick();
        // Pausing is what sends the preferences, so the wait polls the server account until the
        // map appears.
        screen.pause();
        waitFor(() -> server.account("prefs@home.example").get("affirmation_prefs") != null);
        assertEquals(Map.of("post_log_images", true, "post_log_text", false), server.account("prefs@home.example").get("affirmation_prefs"));
        assertFalse(app.conf().getBoolean("full_form_enable_infoSection", true));

        SettingsAffirmations again = start(SettingsAffirmations.class, new Intent());
        waitFor(((CheckBox) again.findViewById(R.id.imageCheck))::isChecked);
        assertFalse(((CheckBox) again.findViewById(R.id.textCheck)).isChecked());
    }
}
