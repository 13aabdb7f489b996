/*
 * Plays a single meditation passed in the launching intent and reports it to the server as
 * watched. onCreate feeds the intent's Meditation into the meditation view, relabels the next
 * button as close so that it stops playback and finishes, starts the video and then sends the
 * watched request. The activity is its own HTTP delegate and both callbacks are empty, so the
 * request's outcome never changes the screen.
 */
package com.teldatia.meditation;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.teldatia.R;
import com.teldatia.binding.ExtraInjector;
import com.teldatia.databinding.ActivityMeditationBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.Meditation;
import com.teldatia.misc.Application;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MeditationActivity extends AppCompatActivity implements SAHTTPDelegate<EmptyResponse> {

    private ActivityMeditationBinding binding;

    public static final String MEDITATION_EXTRA = "meditation_extra";

    // reads the meditation from the launching intent
    private Meditation getMeditation() {
        // Each call reads the extra from the intent again; onCreate and setWatched call this
        // several times.
        return (Meditation) getIntent().getParcelableExtra(MEDITATION_EXTRA);
    }

    private void setWatched() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode rootNode = mapper.createObjectNode();

        rootNode.put("ref", getMeditation().ref);
        // The timestamp is device-local time with no zone; Locale.US keeps the digits ASCII
        // whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        String localTimeStamp = sdf.format(new Date());
        rootNode.put("local_time_stamp", localTimeStamp);

        // Sends a body of the form {"ref": ..., "local_time_stamp": "2000-01-31T08:05:00"} with
        // this activity handling the reply.
        new SAHTTPRequest<>("meditation_watched", rootNode, this, 0,
                EmptyResponse.class, (Application) getApplication());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtraInjector.bind(this);
        binding = ActivityMeditationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.meditationView.setBreathingExerciseConfig(getMeditation().breathingExerciseConfig);

        binding.meditationView.setVideoData(getMeditation());
        binding.meditationView.setNextButtonText(getString(R.string.close));
        binding.meditationView.setOnNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.meditationView.stopVideo();
                finish();
            }
        });
        binding.meditationView.startVideo();

        // Runs on every onCreate, so a recreated activity, e.g. after rotation, reports the
        // meditation again.
        setWatched();
    }

    // SAHTTPDelegate interface implementation

    @Override
    public void requestSuccess(EmptyResponse result, int nonAuthResponseCode) {

    }

    @Override
    public void requestFailed(FailureType type, String userVisibleResponse, int nonAuthResponseCode) {

    }
}
