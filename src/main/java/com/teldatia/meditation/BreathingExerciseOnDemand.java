/*
 * Fetches the meditation library from the server, then plays one of four looping nature scenes
 * with a breathing exercise overlaid, letting the user move to another scene or close. onCreate
 * hides the player and starts the request; on success the library is stored and
 * pickBreathingExercise builds a Meditation from a chosen entry and starts playback, and on
 * failure a dialog offers a retry that reissues the request. The scene now playing is kept in
 * mCurrentScene, so the first pick is random while each later pick follows a fixed cycle of
 * scenes.
 */
package com.teldatia.meditation;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.teldatia.binding.ExtraInjector;
import com.teldatia.databinding.ActivityMeditationOnDemandBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.Meditation;
import com.teldatia.jsonmapped.MeditationAudioInfo;
import com.teldatia.jsonmapped.MeditationBreathingExerciseConfig;
import com.teldatia.jsonmapped.MeditationLibraryEntry;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.Application;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.codehaus.jackson.annotate.JsonProperty;

public class BreathingExerciseOnDemand extends AppCompatActivity {
    /**
     * Video id of the scene on screen; it stays null until the first pick, and once set it
     * switches pickBreathingExercise from a random choice to the scene chain.
     */
    private String mCurrentScene;
    private ActivityMeditationOnDemandBinding binding;

    // instance-level state - i.e.: lost on rotation change
    ArrayList<MeditationLibraryEntry> mMeditationLibrary;

    /**
     * Combines the entry's video, image and display fields with the audio option's id, text and
     * URL; overlayBreathingExercise is always set, so the player draws the breathing exercise over
     * the scene.
     */
    private Meditation fromLibraryEntry(MeditationLibraryEntry entry, MeditationAudioInfo audioInfo) {
        Meditation meditation = new Meditation();
        meditation.ref = entry.ref;
        meditation.videoId = entry.videoId;
        meditation.preVideoId = entry.preVideoId;
        meditation.audioId = audioInfo.audioId;
        meditation.videoHumanText = entry.videoHumanText;
        meditation.audioHumanText = audioInfo.humanText;
        meditation.backgroundImageUrl750 = entry.backgroundImageUrl750;
        meditation.backgroundImageUrl640 = entry.backgroundImageUrl640;
        meditation.useBlackTimerIcon = entry.useBlackTimerIcon;
        meditation.useDarkControlsColor = entry.useDarkControlsColor;
        meditation.playAudioOnLoop = entry.playAudioOnLoop;
        meditation.overlayBreathingExercise = true;
        meditation.infoTextHexColor = entry.infoTextHexColor;

        // set media url's
        meditation.url640x1136 = entry.url640x1136;
        meditation.url640x960 = entry.url640x960;
        meditation.url750x1334 = entry.url750x1334;
        meditation.preUrl640x1136 = entry.preUrl640x1136;
        meditation.preUrl640x960 = entry.preUrl640x960;
        meditation.preUrl750x1334 = entry.preUrl750x1334;
        meditation.audioUrl = audioInfo.url;
        return meditation;
    }

    /**
     * The throbber is shown while the request is running and hidden on either outcome.
     */
    private void getMeditationLibrary() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>(
                "get_meditation_library", null,
                new SAHTTPDelegate<MeditationLibraryResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String userVisibleResponse, int nonAuthResponseCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        GenericNetworkFailureDialog.createDialog(BreathingExerciseOnDemand.this, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // A retry simply calls this method again, so every further failure
                                // brings up a fresh dialog.
                                getMeditationLibrary();
                            }
                        });
                    }


                    @Override
                    public void requestSuccess(MeditationLibraryResponse result, int nonAuthResponseCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // The whole stored library is replaced by the server's list before a scene
                        // is picked from it.
                        mMeditationLibrary = result.meditationLibrary;
                        pickBreathingExercise();
                    }

                }, 1, MeditationLibraryResponse.class,
                (Application) getApplication());
    }

    /**
     * Requires mMeditationLibrary to be loaded. It collects eligible entries, picks one, builds
     * the meditation with a fixed breathing configuration, wires the close and next buttons on the
     * same view and starts playback.
     */
    private void pickBreathingExercise() {
        ArrayList<MeditationLibraryEntry> eligibleMeditations = new ArrayList<>();

        // after the first scene, continue with the next one in the chain
        if (mCurrentScene != null) {
            Map<String, String> chainScenes = new HashMap<>();
            chainScenes.put("rr-loop-rain", "rr-loop-autumn-leaves");
            chainScenes.put("rr-loop-autumn-leaves", "rr-loop-river");
            chainScenes.put("rr-loop-river", "rr-loop-meadow");
            chainScenes.put("rr-loop-meadow", "rr-loop-rain");

            // Scenes missing from the library are skipped; the current scene closes the cycle.
            String nextId = chainScenes.get(mCurrentScene);
            // Trace with current scene rain: step 0 looks for autumn-leaves, step 1 for river,
            // step 2 for meadow and step 3 for rain itself. The loop stops at the first scene
            // found, so with only rain in the library the same scene plays again. mCurrentScene is
            // only ever set to one of the four chain keys, so nextId is never looked up for an
            // unknown scene.
            for (int step = 0; step < chainScenes.size() && eligibleMeditations.isEmpty(); step++) {
                for (MeditationLibraryEntry entry : mMeditationLibrary) {
                    if (nextId.equals(entry.videoId)) {
                        eligibleMeditations.add(entry);
                        // Only the first entry with the wanted video id is taken, so the chain
                        // branch yields exactly one candidate and the random pick below has no
                        // choice to make.
                        break;
                    }
                }
                nextId = chainScenes.get(nextId);
            }
        } else {
            // For the first pick, every library entry whose video id is one of the four scenes is
            // eligible, duplicates included.
            ArrayList<String> breathingExercises = new ArrayList<>();
            breathingExercises.add("rr-loop-rain");
            breathingExercises.add("rr-loop-autumn-leaves");
            breathingExercises.add("rr-loop-river");
            breathingExercises.add("rr-loop-meadow");
            for (MeditationLibraryEntry entry : mMeditationLibrary) {
                if (breathingExercises.contains(entry.videoId)) {
                    eligibleMeditations.add(entry);
                }
            }
        }

        // pick at random, from array
        Random rand = new Random();
        // nextInt needs a positive bound, so if the library holds none of the four scenes the
        // empty list makes this call throw IllegalArgumentException.
        int i = rand.nextInt(eligibleMeditations.size());
        MeditationLibraryEntry entry = eligibleMeditations.get(i);
        // Remembering the chosen scene makes the next tap continue along the chain from it.
        mCurrentScene = entry.videoId;

        // use the first audio option of the entry
        Meditation meditation = fromLibraryEntry(entry, entry.audioOptions.get(0));

        // fixed breathing exercise configuration
        String serializedBreathingExerciseConfig =
                "{\"intro_text\":\"Let's start by taking a few deep breaths together\"," +
                "\"intro_label_color\":\"#FFFFFF\"," +
                "\"intro_label_alpha\":0.9," +
                "\"intro_label_margin_top_percentage\":5," +
                "\"circle_color\":\"#1775a9\"," +
                "\"circle_alpha\":0.5," +
                "\"breath_in_text\":\"deep breath in\"," +
                "\"breath_out_text\":\"long breath out\"," +
                "\"breath_label_color\":\"#FFFFFF\"," +
                "\"breath_label_alpha\":0.85," +
                "\"breath_in_seconds\":2.7," +
                "\"breath_in_hold_seconds\":0.9," +
                "\"breath_out_seconds\":2.7," +
                "\"breath_out_hold_seconds\":0.9," +
                "\"label_fade_out_in_toggle_point_on_hold\":0.6," +
                "\"animation_fps\":60}";
        // The fixed JSON is parsed on every pick; its timings give one breathing cycle of 2.7 +
        // 0.9 + 2.7 + 0.9 = 7.2 seconds.
        meditation.breathingExerciseConfig = (new SAMapper<MeditationBreathingExerciseConfig>()).
                fromJSON(serializedBreathingExerciseConfig, MeditationBreathingExerciseConfig.class);

        binding.meditationView.setVisibility(View.VISIBLE);
        binding.meditationView.setBreathingExerciseConfig(meditation.breathingExerciseConfig);
        binding.meditationView.setVideoData(meditation);

        binding.meditationView.setCloseButtonEnabled(true);
        binding.meditationView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.meditationView.stopVideo();
                finish();
            }
        });

        // Next stops the current video and re-runs the pick, which sets new listeners on the same
        // view and starts the following scene.
        binding.meditationView.setOnNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.meditationView.stopVideo();
                pickBreathingExercise();
            }
        });
        binding.meditationView.startVideo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtraInjector.bind(this);
        binding = ActivityMeditationOnDemandBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The player stays invisible, keeping its layout space, until pickBreathingExercise makes
        // it visible once a scene is chosen.
        binding.meditationView.setVisibility(View.INVISIBLE);
        getMeditationLibrary();
    }

    /**
     * Jackson maps the response's "meditation_library" key onto this list.
     */
    private static class MeditationLibraryResponse {
        @JsonProperty("meditation_library")
        public ArrayList<MeditationLibraryEntry> meditationLibrary;
    }
}
