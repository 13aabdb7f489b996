/*
 * Robolectric tests of the Meditations screen, opened with the intent the More menu uses. Each
 * test signs in with every media player reporting 500 ms of media. It opens the screen with
 * start(), or with an ActivityController when the lifecycle is driven. It then works through
 * dialog fragments found by tag: newMeditation for the add wizard with its scene, audio and
 * configure pages, and meditation for the edit or play dialog. Results are checked against the
 * test server's meditation rows and the screen's RecyclerView, whose rows row() lays out on
 * demand.
 */
package com.teldatia.meditations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.more.MoreMenuItemType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The meditations screen the More menu opens; making a meditation, and editing one. */
public class MeditationsTest extends ServerTest {
    /**
     * Set by openMeditations or sendNewMeditation and replaced after recreate(); list() reads
     * through it.
     */
    private Meditations screen;
    /**
     * Sign-in result whose credentials madeEarlier() posts with.
     */
    private Map<String, Object> account;

    @Before
    public void signIn() throws Exception {
        // Set before signing in, so players created from then on get the 500 ms media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        account = signedIn("me@home.example");
    }

    private void openMeditations() {
        screen = start(Meditations.class, MoreMenuItemType.MEDITATIONS.getIntent(app));
        // Waits only for an adapter, not for any items.
        waitFor(() -> list().getAdapter() != null);
    }

    /** The user's own meditation, made earlier: the river with the breathing exercise, any time. */
    private void madeEarlier() {
        // Posted straight to the test server with the account's credentials and no schedule. The
        // tests then find it in row 1, after the meditation sent to the user.
        server.post("add_meditation", Map.of("account_device_uuid", account.get("device_uuid"), "account_long_lived_secret", account.get("long_lived_secret"),
                "meditation", Map.of("video_id", "rr-loop-river", "audio_id", "river", "use_timer", false, "overlay_breathing_exercise", true, "on_a_schedule", false)));
    }

    /** Opens the screen and walks the add wizard with the rain scene, its first sound and Mondays; Next on the last page sends it. */
    private ActivityController<Meditations> sendNewMeditation() {
        // Built with an ActivityController rather than start(), so callers can pause, stop or
        // recreate the screen while the send is under way.
        ActivityController<Meditations> controller = Robolectric.buildActivity(Meditations.class, MoreMenuItemType.MEDITATIONS.getIntent(app)).setup();
        screen = controller.get();
        waitFor(() -> list().getAdapter() != null);
        screen.findViewById(R.id.add_meditation_button).performClick();
        // Idling runs the fragment transaction that shows the wizard, so requireView succeeds.
        shadowOf(Looper.getMainLooper()).idle();
        View wizard = ((NewMeditationDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("newMeditation")).requireView();
        // Row 1 of the scene page is the rain scene, as the new-meditation test confirms from the
        // server row.
        row(wizard.findViewById(R.id.choose_scene), 1).performClick();
        wizard.findViewById(R.id.choose_scene).findViewById(R.id.next_button).performClick();
        row(wizard.findViewById(R.id.choose_audio), 0).performClick();
        wizard.findViewById(R.id.choose_audio).findViewById(R.id.next_button).performClick();
        View configure = wizard.findViewById(R.id.configure_meditation);
        ((ViewGroup) configure.findViewById(R.id.schedule_container)).getChildAt(0).performClick();
        configure.findViewById(R.id.next_button).performClick();
        // Returns without waiting, so the server's reply is still pending when the caller drives
        // the lifecycle.
        return controller;
    }

    @Test
    public void newMeditationFromSceneAudioAndTemplateIsAddedAndListed() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        openMeditations();
        // One meditation is listed before adding: the one sent to the user.
        assertEquals(1, list().getAdapter().getItemCount());
        screen.findViewById(R.id.add_meditation_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View wizard = ((NewMeditationDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("newMeditation")).requireView();

        View scenes = wizard.findViewById(R.id.choose_scene);
        row(scenes, 1).performClick();
        scenes.findViewById(R.id.next_button).performClick();
        View audio = wizard.findViewById(R.id.choose_audio);
        row(audio, 0).performClick();
        // Choosing a sound starts playing it, and the first recorded player must reach STARTED
        // before the wizard moves on.
        waitFor(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        audio.findViewById(R.id.next_button).performClick();

        View configure = wizard.findViewById(R.id.configure_meditation);
        ((ViewGroup) configure.findViewById(R.id.schedule_container)).getChildAt(0).performClick();
        configure.findViewById(R.id.use_template).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog templates = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks template 1, whose text becomes the info_text checked below.
        templates.getListView().performItemClick(null, 1, 1);
        configure.findViewById(R.id.next_button).performClick();

        // Waits for both the server row and the listed item, since the list updates only after the
        // server answers.
        waitFor(() -> server.rows("meditation").size() == 2 && list().getAdapter().getItemCount() == 2);
        Map<String, Object> added = server.rows("meditation").get(1);
        assertEquals("rr-loop-rain", added.get("video_id"));
        assertEquals("rain", added.get("audio_id"));
        assertEquals("Let the rain wash the day away.", added.get("info_text"));
        // Monday to Sunday flags, with Monday alone true from the first schedule child.
        assertEquals(List.of(true, false, false, false, false, false, false), added.get("schedule_days_monday_to_sunday"));
        // The wizard closes itself once the meditation is added.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("newMeditation"));
        TextView when = row(screen.getWindow().getDecorView(), 1).findViewById(R.id.calendar_text);
        assertEquals("Mon at 08:30", when.getText().toString());
    }

    @Test
    public void soundsTheWizardReplacesOrDropsAreReleased() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        openMeditations();
        screen.findViewById(R.id.add_meditation_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewMeditationDialogFragment wizard = (NewMeditationDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("newMeditation");
        View scenes = wizard.requireView().findViewById(R.id.choose_scene);
        row(scenes, 1).performClick();
        scenes.findViewById(R.id.next_button).performClick();
        View audio = wizard.requireView().findViewById(R.id.choose_audio);
        row(audio, 0).performClick();
        // The first pick creates one player, which must be playing.
        waitFor(() -> players.size() == 1 && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        // Advances the looper by one second of simulated time before picking again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Picking the same sound again makes a second player, and by then the first must be
        // released (END).
        row(audio, 0).performClick();
        waitFor(() -> players.size() == 2 && players.get(1).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        // Back on the wizard dialog, then Next on the scene page, must release the second player
        // as well.
        wizard.requireDialog().onBackPressed();
        scenes.findViewById(R.id.next_button).performClick();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void meditationAddedWhileTheScreenIsInTheBackgroundClosesTheWizardWithoutCrashing() {
        ActivityController<Meditations> controller = sendNewMeditation();
        // Stops the screen and saves its state while the send is still pending, so the reply
        // arrives while the screen is in the background.
        controller.pause().stop().saveInstanceState(new Bundle());
        waitFor(() -> server.rows("meditation").size() == 2 && list().getAdapter().getItemCount() == 2);
        // When the screen comes back, the wizard must already be gone.
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("newMeditation"));
    }

    @Test
    public void meditationAddedAfterARotationLeavesTheRebuiltWizardOpen() {
        ActivityController<Meditations> controller = sendNewMeditation();
        // Keeps a view from the current wizard before recreating, because the rebuilt screen gets
        // new fragments and views.
        View sending = screen.getSupportFragmentManager().findFragmentByTag("newMeditation").requireView().findViewById(R.id.throbber);
        // recreate() rebuilds the activity as a rotation would, and screen must follow the new
        // instance.
        screen = controller.recreate().get();
        // The old throbber going away marks the send as finished.
        waitFor(() -> sending.getVisibility() == View.GONE);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("newMeditation"));
    }

    @Test
    public void ownMeditationPreviewsAndSavesItsEdit() {
        madeEarlier();
        openMeditations();
        View row = row(screen.getWindow().getDecorView(), 1);
        // Tapping the user's own meditation selects its row and opens the edit dialog under the
        // meditation tag.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.isSelected());
        View edit = ((VideoEditDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("meditation")).requireView();
        edit.findViewById(R.id.preview_button).performClick();
        VideoView video = edit.findViewById(R.id.video_view);
        waitFor(() -> shadowOf(video).getVideoURIString() != null);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/rr-loop-river.mp4"));
        // The breathing overlay view shows because madeEarlier set overlay_breathing_exercise.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.circle_with_text).getVisibility());
        // Next on the preview page moves on to the configure page.
        edit.findViewById(R.id.preview_video).findViewById(R.id.next_button).performClick();

        View configure = edit.findViewById(R.id.configure_meditation);
        ((CheckBox) configure.findViewById(R.id.set_duration)).setChecked(true);
        ((RadioGroup) configure.findViewById(R.id.duration_radio_group)).check(R.id.five_min);
        configure.findViewById(R.id.next_button).performClick();
        // The edit is saved to server row 1, the meditation madeEarlier posted, with the timer on
        // and five minutes set.
        waitFor(() -> Boolean.TRUE.equals(server.rows("meditation").get(1).get("use_timer")));
        assertEquals(5, ((Number) server.rows("meditation").get(1).get("timer_minutes")).intValue());
        // Saving clears the row's selection.
        assertFalse(row.isSelected());
    }

    @Test
    public void sentMeditationOnlyPlaysAndOwnOneCanBeDeleted() {
        madeEarlier();
        openMeditations();
        // Row 0 is the sent meditation, which opens only the player dialog; Next closes it.
        row(screen.getWindow().getDecorView(), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast shows that a sent meditation gets the plain player rather than the edit dialog.
        VideoViewDialogFragment player = (VideoViewDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("meditation");
        player.requireView().findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        row(screen.getWindow().getDecorView(), 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((VideoEditDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("meditation")).requireView()
                .findViewById(R.id.delete_button).performClick();
        // Deleting the own meditation leaves only the sent one, both on the server and in the
        // list.
        waitFor(() -> server.rows("meditation").size() == 1 && list().getAdapter().getItemCount() == 1);
    }

    @Test
    public void closingASentMeditationReleasesItsSoundAndLeavesItAlone() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // ASSERT makes the shadow fail the test on any call made in a state the player does
            // not allow, so closing must not call into a player that is already released.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(shadow);
        });
        openMeditations();
        row(screen.getWindow().getDecorView(), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        screen.getSupportFragmentManager().findFragmentByTag("meditation").requireView().findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next on the player dialog closes it and must release the sound.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.recycler_view);
    }

    /** Row position of the page's list, laid out. */
    private static View row(View page, int position) {
        // Looks up the list inside the given page, so the same helper serves both the screen and
        // each wizard page.
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        // A fixed 1000 by 2000 layout makes the RecyclerView bind its visible rows. A position
        // outside them has no holder, and reading itemView below then throws.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
