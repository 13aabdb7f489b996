/*
 * Robolectric tests of BreathingExerciseOnDemand against the test server. Each test sets
 * ShadowMediaPlayer's static hooks before signing in, so each player the screen creates reports
 * 500 ms of media and, where recorded, lands in a list the test can inspect. Tests then wait for
 * the VideoView to receive a scene URI and either press Next or drive the activity's lifecycle.
 * They check which scene plays or what state the player ends in.
 */
package com.teldatia.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.teldatia.R;
import com.teldatia.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The breathing exercise the anger log offers plays a library scene, and Next moves along the chain. */
public class BreathingExerciseOnDemandTest extends ServerTest {

    /** Signs in; every media player the app makes is listed, each with 500 ms of media. */
    private List<ShadowMediaPlayer> signedInRecordingPlayers() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Returns a MediaInfo of 500 ms duration with no preparation delay for every source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The hooks are static and set before signing in, so each player made from then on is
        // recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        signedIn("me@home.example");
        return players;
    }

    @Test
    public void playsALoopSceneAndNextMovesAlongTheChain() throws Exception {
        List<ShadowMediaPlayer> players = signedInRecordingPlayers();

        BreathingExerciseOnDemand exercise = start(BreathingExerciseOnDemand.class, new Intent());
        VideoView video = exercise.findViewById(R.id.video_view);
        waitFor(() -> shadowOf(video).getVideoURIString() != null && !players.isEmpty());
        String first = shadowOf(video).getVideoURIString();
        // The first scene may be any one of the four loop scenes.
        assertTrue(first, first.matches("file:.*/rr-loop-(rain|autumn-leaves|river|meadow)\\.mp4"));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        exercise.findViewById(R.id.next_button).performClick();
        waitFor(() -> !first.equals(shadowOf(video).getVideoURIString()));
        // Rain appears twice so that indexOf plus one wraps around: from meadow at index 3, the
        // next is index 4, rain again.
        List<String> chain = List.of("rain", "autumn-leaves", "river", "meadow", "rain");
        // Pulls the scene name out of the file URI, for example river from a name ending
        // rr-loop-river.mp4.
        String scene = first.replaceAll(".*/rr-loop-(.*)\\.mp4", "$1");
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/rr-loop-" + chain.get(chain.indexOf(scene) + 1) + ".mp4"));
    }

    @Test
    public void leavingWithBackReleasesTheSound() throws Exception {
        List<ShadowMediaPlayer> players = signedInRecordingPlayers();

        ActivityController<BreathingExerciseOnDemand> exercise = Robolectric.buildActivity(BreathingExerciseOnDemand.class).setup();
        waitFor(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        exercise.get().onBackPressed();
        // Tears down the activity after Back, so the check sees the player once the screen is
        // gone.
        exercise.pause().stop().destroy();
        // END is the state a MediaPlayer enters once it has been released.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /** A library holding only rain and river: Next skips the chain's missing scenes. */
    @Test
    public void nextSkipsAChainSceneTheLibraryLacks() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Reaches the test server's stored content by reflection and keeps only the rain and river
        // library scenes. This happens before signing in, so the app sees the trimmed library.
        Map<String, Object> content = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "store"), "content");
        ((List<Map<String, Object>>) content.get("meditation_library")).removeIf(scene -> !List.of("rr-loop-rain", "rr-loop-river").contains(scene.get("video_id")));
        signedIn("me@home.example");

        BreathingExerciseOnDemand exercise = start(BreathingExerciseOnDemand.class, new Intent());
        VideoView video = exercise.findViewById(R.id.video_view);
        waitFor(() -> shadowOf(video).getVideoURIString() != null);
        String first = shadowOf(video).getVideoURIString();
        exercise.findViewById(R.id.next_button).performClick();
        waitFor(() -> !first.equals(shadowOf(video).getVideoURIString()));
        // From rain the chain goes to autumn leaves, which is missing, so river is expected. From
        // river, meadow is missing, so rain follows.
        assertTrue(shadowOf(video).getVideoURIString().endsWith(first.endsWith("/rr-loop-rain.mp4") ? "/rr-loop-river.mp4" : "/rr-loop-rain.mp4"));
    }
}
