/*
 * Checks when RPHome shows the smiley rating card and what each rating does. The card depends on
 * apprater_launch_count and on last_pause lying minutes in the past. A positive rating opens
 * HelpUs. A negative rating opens a dialog whose confirm button starts Contact as negative
 * feedback. Both post a smiley_rating row to the test server.
 */
package com.teldatia.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.recoveryPath.RPHome;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The smiley card shows from the fifth return to the app; a rating is sent and leads on. */
public class RatingCardTest extends ServerTest {

    /**
     * Each call marks onboarding complete and starts a fresh RPHome, so the card check runs again.
     */
    private RPHome home() {
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        return start(RPHome.class, new Intent());
    }

    @Test
    public void happyRatingIsStoredAndAsksForAStoreRating() {
        // A launch count of 4 and a pause three minutes back make this start count as a return,
        // and the card shows.
        app.conf().edit().putInt("apprater_launch_count", 4).putLong("last_pause", System.currentTimeMillis() - 3 * 60 * 1000).commit();
        RPHome home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.smiley_card_layout).getVisibility());
        home.findViewById(R.id.smileRatingPositiveButton).performClick();
        assertEquals(HelpUs.class.getName(), nextStarted(home));
        waitFor(() -> !server.rows("smiley_rating").isEmpty());
        assertEquals("positive", server.rows("smiley_rating").get(0).get("rating"));
    }

    @Test
    public void cardWaitsForTheFifthReturnAndAnUnhappyRatingOffersFeedback() {
        app.conf().edit().putInt("apprater_launch_count", 4).commit();
        // With no past last_pause, the start is not counted as a return, so the card stays hidden.
        assertEquals(View.GONE, home().findViewById(R.id.smiley_card_layout).getVisibility());

        app.conf().edit().putLong("last_pause", System.currentTimeMillis() - 3 * 60 * 1000).commit();
        RPHome home = home();
        home.findViewById(R.id.smileRatingNegativeButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work queued by the dialog button runs before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent feedback = shadowOf(home).getNextStartedActivity();
        assertEquals(Contact.class.getName(), feedback.getComponent().getClassName());
        assertTrue(feedback.getBooleanExtra("isNegativeFeedback", false));
        waitFor(() -> !server.rows("smiley_rating").isEmpty());
        assertEquals("negative", server.rows("smiley_rating").get(0).get("rating"));
        // After a rating, a later home start hides the card.
        assertEquals(View.GONE, home().findViewById(R.id.smiley_card_layout).getVisibility());
    }
}
