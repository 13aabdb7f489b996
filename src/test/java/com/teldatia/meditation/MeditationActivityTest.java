/*
 * A Robolectric test that starts the home screen, has the app check for notifications, and expects
 * one meditation notification from the test server. Clicking the notification is caught by the
 * activity shadow as an intent, which the test then starts itself to play the meditation. The
 * server records a watched row, and a second notification check empties the list.
 */
package com.teldatia.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.recoveryPath.RPHome;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Map;

/** A meditation sent to the user shows in HOME's notification list, plays, and counts as watched. */
public class MeditationActivityTest extends ServerTest {

    @Test
    public void sentMeditationPlaysFromTheNotificationListAndIsWatched() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        signedIn("me@home.example");
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        RPHome home = start(RPHome.class, new Intent());
        app.doCheckNotification(false);
        // The list is found by tag and may not exist until the notification arrives, hence the
        // null check before the count.
        waitFor(() -> home.getWindow().getDecorView().findViewWithTag("topContentNotifications") != null
                && ((ListView) home.getWindow().getDecorView().findViewWithTag("topContentNotifications")).getCount() == 1);
        ListView notes = home.getWindow().getDecorView().findViewWithTag("topContentNotifications");
        TextView title = notes.getAdapter().getView(0, null, notes).findViewById(R.id.title);
        assertEquals("Dr. Lee sent you a meditation: River", title.getText().toString());

        notes.performItemClick(null, 0, 0);
        // Robolectric records the started intent instead of launching it, so the test starts
        // MeditationActivity from that same intent.
        Intent played = shadowOf(home).getNextStartedActivity();
        assertEquals(MeditationActivity.class.getName(), played.getComponent().getClassName());
        MeditationActivity meditation = start(MeditationActivity.class, played);
        waitFor(() -> !server.rows("meditation_watched").isEmpty());
        Map<String, Object> watched = server.rows("meditation_watched").get(0);
        // The watched row must refer to meditation 30.
        assertEquals(30, ((Number) watched.get("ref")).intValue());
        VideoView video = meditation.findViewById(R.id.video_view);
        waitFor(() -> shadowOf(video).getVideoURIString() != null);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/rr-loop-river.mp4"));
        assertEquals("Take five minutes for yourself today.", ((TextView) meditation.findViewById(R.id.overlay_message)).getText().toString());

        // Once the meditation is watched, the next notification check no longer lists it.
        app.doCheckNotification(false);
        waitFor(() -> notes.getCount() == 0);
    }
}
