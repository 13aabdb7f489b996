/*
 * Plays a stored meditation full screen on a single preview page, with its breathing exercise
 * config, and closes when the Close button is tapped. Both inputs come from the arguments bundle
 * filled by newInstance. Playback starts as soon as the view is built and is stopped on close and
 * in onStop.
 */
package com.teldatia.meditations;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.jsonmapped.MeditationBreathingExerciseConfig;
import com.teldatia.jsonmapped.PackagedMeditation;
import com.teldatia.util.OnSingleClickListener;

public class VideoViewDialogFragment extends DialogFragment {

    private static final String PACKAGED_MEDITATION_KEY = "packaged_meditation";
    private static final String BREATHING_EXERCISE_CONFIG_KEY = "breathing_exercise_config";
    private PreviewVideoView mPreviewVideoView;

    /**
     * The meditation and config go into the arguments so they survive the fragment being
     * recreated.
     */
    public static VideoViewDialogFragment newInstance(PackagedMeditation packagedMeditation, MeditationBreathingExerciseConfig meditationBreathingExerciseConfig) {
        Bundle args = new Bundle();
        args.putParcelable(PACKAGED_MEDITATION_KEY, packagedMeditation);
        args.putParcelable(BREATHING_EXERCISE_CONFIG_KEY, meditationBreathingExerciseConfig);

        VideoViewDialogFragment fragment = new VideoViewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MeditationBreathingExerciseConfig getExerciseConfig() {
        return getArguments().getParcelable(BREATHING_EXERCISE_CONFIG_KEY);
    }

    public PackagedMeditation getPackagedMeditation() {
        return getArguments().getParcelable(PACKAGED_MEDITATION_KEY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFullScreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    @SuppressWarnings("UnnecessaryLocalVariable")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_video_view, container, false);
        mPreviewVideoView = v.findViewById(R.id.preview_video);

        // Built from the stored meditation alone, so it plays exactly as saved.
        MeditationVideoData data = new MeditationVideoData(getPackagedMeditation());
        mPreviewVideoView.setBreathingExerciseConfig(getExerciseConfig());
        mPreviewVideoView.setVideoData(data);
        mPreviewVideoView.setNextButtonText(getString(R.string.close));
        // Started directly because this dialog has no page animator whose listener would start it.
        mPreviewVideoView.startVideo();
        mPreviewVideoView.setOnNextClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                // Stops playback before dismissing so nothing keeps playing during the close.
                mPreviewVideoView.stopVideo();
                dismiss(); // close dialog
            }
        });

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback once the dialog is no longer visible, for example when the app goes to
        // the background.
        mPreviewVideoView.stopVideo();
    }
}
