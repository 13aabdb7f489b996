/*
 * Edits an existing meditation in a full-screen dialog with two pages: a configuration form filled
 * from the stored PackagedMeditation, and a preview page reached from the form's Preview button.
 * Template texts for the form come from getTemplates, which looks up the library entry by video id
 * and its audio option by audio id. Save and Preview each build a MeditationVideoData from the
 * stored meditation plus the form's current config. Save hands that data to the
 * OnEditMeditationListener and Delete hands it the meditation's ref; both then close the dialog,
 * while the preview page's Close returns to the form.
 */
package com.teldatia.meditations;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.jsonmapped.MeditationAudioInfo;
import com.teldatia.jsonmapped.MeditationBreathingExerciseConfig;
import com.teldatia.jsonmapped.MeditationLibraryEntry;
import com.teldatia.jsonmapped.PackagedMeditation;
import com.teldatia.jsonmapped.PatientMeditations;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class VideoEditDialogFragment extends DialogFragment {

    private static final String PATIENT_MEDITATIONS_KEY = "patient_meditations";
    private static final String PACKAGED_MEDITATION_KEY = "packaged_meditation";

    private Meditations.OnEditMeditationListener mListener;
    private PreviewVideoView mPreviewVideoView;
    private ViewAnimatorWithListener mViewAnimator;

    /**
     * Returns the option in the entry whose audioId equals the stored meditation's, or null when
     * the entry is null or nothing matches; for example, an entry with options A and B and a
     * stored audioId B yields B.
     */
    @Nullable
    @SuppressWarnings("RedundantIfStatement")
    private MeditationAudioInfo getAudioInfo(MeditationLibraryEntry entry) {
        if (entry != null) {
            for (MeditationAudioInfo audioInfo : entry.audioOptions) {
                if (getPackagedMeditation().audioId.equals(audioInfo.audioId)) {
                    return audioInfo;
                }
            }
        }
        return null;
    }

    private MeditationBreathingExerciseConfig getExerciseConfig() {
        return getPatientMeditations().breathingExerciseConfig;
    }

    /**
     * Might be null if for some reason the video in use isn't part of the library
     */
    @Nullable
    private MeditationLibraryEntry getLibraryEntry() {
        // Linear search by video id; the first match wins.
        String videoId = getPackagedMeditation().videoId;
        ArrayList<MeditationLibraryEntry> entryArrayList = getPatientMeditations().meditationLibrary;
        for (MeditationLibraryEntry entry : entryArrayList) {
            if (entry.videoId.equals(videoId)) return entry;
        }
        return null;
    }

    private int getMaxInfoTextLength() {
        return getPatientMeditations().maximumInfoTextLength;
    }

    private PackagedMeditation getPackagedMeditation() {
        return getArguments().getParcelable(PACKAGED_MEDITATION_KEY);
    }

    private PatientMeditations getPatientMeditations() {
        return getArguments().getParcelable(PATIENT_MEDITATIONS_KEY);
    }

    /**
     * Ordered list of info texts with duplicates removed. The set keeps first-insertion order and
     * ignores repeats, so the current text stays first; for example, if it equals the audio's
     * default text it appears once, first, followed by the scene's texts and then the generic
     * ones.
     */
    private ArrayList<String> getTemplates() {
        LinkedHashSet<String> templates = new LinkedHashSet<>();

        // favorite the current text
        String currentText = getPackagedMeditation().infoText;
        templates.add(currentText);

        // With no entry, getAudioInfo also returns null, so both optional sections below are
        // skipped and only the current text and the generic library remain.
        MeditationLibraryEntry entry = getLibraryEntry();
        MeditationAudioInfo audioInfo = getAudioInfo(entry);

        if (audioInfo != null) {
            templates.add(audioInfo.defaultInfoText);
        }

        if (entry != null) {
            templates.addAll(entry.infoTextLibrary);
        }

        templates.addAll(getPatientMeditations().genericInfoTextLibrary);

        return new ArrayList<>(templates);
    }

    /**
     * Both inputs go into the arguments so they survive the fragment being recreated; every getter
     * reads them from there.
     */
    public static VideoEditDialogFragment newInstance(PatientMeditations patientMeditations, PackagedMeditation packagedMeditation) {
        Bundle args = new Bundle();
        args.putParcelable(PATIENT_MEDITATIONS_KEY, patientMeditations);
        args.putParcelable(PACKAGED_MEDITATION_KEY, packagedMeditation);

        VideoEditDialogFragment fragment = new VideoEditDialogFragment();
        fragment.setArguments(args);
        return fragment;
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
        View v = inflater.inflate(R.layout.dialog_video_edit, container, false);

        mViewAnimator = v.findViewById(R.id.view_animator);
        mPreviewVideoView = v.findViewById(R.id.preview_video);
        mPreviewVideoView.setBreathingExerciseConfig(getExerciseConfig());
        final MeditationConfigurationView configurationView = v.findViewById(R.id.configure_meditation);
        // Starts the video when the preview page appears and stops it when the form comes back.
        mViewAnimator.setListener(new ViewAnimatorWithListener.Listener() {
            @Override
            public void onDisplayedChildChanged(View previousChild, View newChild) {
                if (previousChild instanceof PreviewVideoView) {
                    ((PreviewVideoView) previousChild).stopVideo();
                }
                if (newChild instanceof PreviewVideoView) {
                    ((PreviewVideoView) newChild).startVideo();
                }
            }
        });

        // Built once from the stored meditation; Delete reads its ref.
        final MeditationVideoData meditationVideoData = new MeditationVideoData(getPackagedMeditation());
        configurationView.setVideoData(meditationVideoData);
        configurationView.setTemplates(getTemplates());
        // Without a listener Delete just closes the dialog.
        configurationView.setOnDeleteClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                if (mListener != null) {
                    mListener.onDelete(meditationVideoData.getRef());
                }
                dismiss();
            }
        });
        //noinspection Convert2Lambda,Anonymous2MethodRef
        configurationView.setOnPreviewClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                // Rebuilt on each tap so the preview shows unsaved form edits while the stored
                // meditation stays as it was.
                MeditationVideoData data = new MeditationVideoData(getPackagedMeditation(), configurationView.getConfigData());
                mPreviewVideoView.setVideoData(data);
                mViewAnimator.showNext();
            }
        });
        // Save closes the dialog even with no listener set, in which case the edits go nowhere.
        configurationView.setOnNextClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                if (mListener != null) {
                    MeditationVideoData data = new MeditationVideoData(getPackagedMeditation(), configurationView.getConfigData());
                    mListener.onEdit(data);
                }
                dismiss();
            }
        });
        configurationView.setMaxInfoTextLength(getMaxInfoTextLength());

        mPreviewVideoView.setBreathingExerciseConfig(getExerciseConfig());
        mPreviewVideoView.setNextButtonText(getString(R.string.close));
        // Close returns to the form; the page listener then stops the video.
        mPreviewVideoView.setOnNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewAnimator.showPrevious();
            }
        });

        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops playback however the dialog closes, including Back, which brings no page change
        // and so is not seen by the page listener.
        mPreviewVideoView.stopVideo();
    }

    public void setOnEditListener(Meditations.OnEditMeditationListener onEditMeditationListener) {
        mListener = onEditMeditationListener;
    }
}
