/*
 * Starts PlayVideo with a video endpoint and id, then idles the main looper for three seconds. A
 * video that has prepared and moved position stays on screen. One that never prepares starts a
 * view intent for the YouTube watch page of its id. The second test shows that the pending
 * hand-off is dropped once the screen is closed.
 */
package com.teldatia.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.teldatia.R;
import com.teldatia.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A video plays from its endpoint; one that does not start goes to YouTube. */
public class PlayVideoTest extends ServerTest {

    @Test
    public void playsTheEndpointOrHandsOffToYouTube() {
        String endpoint = server.url() + "/media/loop.mp4";
        Intent intent = new Intent().putExtra("videoEndpoint", endpoint).putExtra("videoId", "abc123");
        PlayVideo playing = start(PlayVideo.class, intent);
        VideoView video = playing.findViewById(R.id.videoView);
        assertEquals(endpoint, shadowOf(video).getVideoURIString());
        // Robolectric plays no media, so the prepared callback is invoked by hand. seekTo then
        // moves the position to 500 ms.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        video.seekTo(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three seconds, the throbber is hidden, nothing was started and the screen is still
        // open.
        assertEquals(View.INVISIBLE, playing.findViewById(R.id.throbber).getVisibility());
        assertNull(shadowOf(playing).getNextStartedActivity());
        assertFalse(playing.isFinishing());

        // This second screen is never prepared. After three seconds it stalls and hands off to
        // YouTube with the video id.
        PlayVideo stalled = start(PlayVideo.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent youTube = shadowOf(stalled).getNextStartedActivity();
        assertEquals("http://www.youtube.com/watch?v=abc123", youTube.getDataString());
    }

    @Test
    public void leavingBeforeTheHandOffStartsNothing() {
        Intent intent = new Intent().putExtra("videoEndpoint", server.url() + "/media/loop.mp4").putExtra("videoId", "abc123");
        ActivityController<PlayVideo> stalled = Robolectric.buildActivity(PlayVideo.class, intent).setup();
        stalled.get().onBackPressed();
        // The screen is backed out of and destroyed before the three seconds pass, so the delayed
        // hand-off must not start anything.
        stalled.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(stalled.get()).getNextStartedActivity());
    }
}
