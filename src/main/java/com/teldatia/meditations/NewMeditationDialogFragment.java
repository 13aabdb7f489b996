/*
 * Runs a full-screen wizard that builds a new meditation from a chosen scene, an audio track and a
 * configuration form, then sends it to the server. The pages sit in a ViewAnimatorWithListener. A
 * PreviewVideoView page is inserted right after the current page when a preview is asked for, and
 * removed when the user goes on with Next. A page-change listener stops media on the page being
 * left and starts it on the page entered. The final Next turns the selections into JSON with
 * getSaveData and sends an add_meditation request; mIsAdding and the throbber cover the time until
 * requestSuccess or requestFailed runs.
 */
package com.teldatia.meditations;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.jsonmapped.MeditationAudioInfo;
import com.teldatia.jsonmapped.MeditationBreathingExerciseConfig;
import com.teldatia.jsonmapped.MeditationLibraryEntry;
import com.teldatia.jsonmapped.PackagedMeditation;
import com.teldatia.jsonmapped.PatientMeditations;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.WrappedPackagedMeditation;
import com.teldatia.misc.Application;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.FailureUtil;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class NewMeditationDialogFragment extends DialogFragment implements SAHTTPDelegate<WrappedPackagedMeditation> {
    private static final String TAG = NewMeditationDialogFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the PatientMeditations that every getter below
     * reads back.
     */
    private static final String PATIENT_MEDITATIONS_KEY = "patient_meditations";

    private MeditationAddedListener mListener;
    private View mThrobber;
    private ViewAnimatorWithListener mViewAnimator;
    /**
     * True from the moment the save request is built until either request callback runs; it
     * refuses a second submit from repeated taps on the final Next.
     */
    private boolean mIsAdding = false;

    private Application getApp() {
        return (Application) getActivity().getApplication();
    }

    private MeditationBreathingExerciseConfig getExerciseConfig() {
        return getPatientMeditations().breathingExerciseConfig;
    }

    private ArrayList<String> getGenericInfoTextLibrary() {
        return getPatientMeditations().genericInfoTextLibrary;
    }

    private int getMaxInfoTextLength() {
        return getPatientMeditations().maximumInfoTextLength;
    }

    private ArrayList<MeditationLibraryEntry> getMeditationLibrary() {
        return getPatientMeditations().meditationLibrary;
    }

    /**
     * Read from the arguments on each call rather than cached, so every getter above depends on
     * the fragment having been created through newInstance.
     */
    private PatientMeditations getPatientMeditations() {
        return getArguments().getParcelable(PATIENT_MEDITATIONS_KEY);
    }

    /**
     * Builds the request body {"meditation": {...}}, where optional keys are written only when
     * their feature is on. For example, with the timer off, no info text and a schedule set, the
     * node holds video_id, audio_id, use_timer false, overlay_breathing_exercise, on_a_schedule
     * true, the day flags and schedule_time_of_day, but no timer_minutes and no info_text.
     */
    private ObjectNode getSaveData(MeditationVideoData data) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode saveData = mapper.createObjectNode();
        ObjectNode patientMeditationNode = mapper.createObjectNode();

        patientMeditationNode.put("video_id", data.getVideoId());
        patientMeditationNode.put("audio_id", data.getAudioId());
        patientMeditationNode.put("use_timer", data.isUseTimer());
        if (data.isUseTimer()) {
            patientMeditationNode.put("timer_minutes", data.getTimerMinutes());
        }
        patientMeditationNode.put("overlay_breathing_exercise", data.isOverlayBreathingExercise());
        String infoText = data.getInfoText();
        if (infoText != null) {
            patientMeditationNode.put("info_text", infoText);
        }
        patientMeditationNode.put("on_a_schedule", data.isOnASchedule());
        if (data.isOnASchedule()) {
            ArrayNode scheduleDaysNode = mapper.createArrayNode();
            // The flags are copied in list order without reordering, and the key name states that
            // order as Monday to Sunday.
            for (Boolean day : data.getScheduledDays()) {
                scheduleDaysNode.add(day);
            }
            patientMeditationNode.put("schedule_days_monday_to_sunday", scheduleDaysNode);
            patientMeditationNode.put("schedule_time_of_day", data.getTimeOfDay());
        }
        saveData.put("meditation", patientMeditationNode);
        return saveData;
    }

    /**
     * Use this instead of the constructor: values in the arguments bundle survive the framework
     * recreating the fragment, and the getters read only from there.
     */
    public static NewMeditationDialogFragment newInstance(PatientMeditations patientMeditations) {
        Bundle args = new Bundle();
        args.putParcelable(PATIENT_MEDITATIONS_KEY, patientMeditations);

        NewMeditationDialogFragment fragment = new NewMeditationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back steps one page back through the wizard and closes the dialog only from the first
        // page; for example, on the audio page (index 1) Back returns to the scene page.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFullScreen) {
            @Override
            public void onBackPressed() { // pressing back
                if (mViewAnimator.getDisplayedChild() > 0) {
                    mViewAnimator.showPrevious();
                } else {
                    super.onBackPressed();
                }
            }
        };
        // The status bar colour call needs API 21, hence the version check; the flag lets the
        // window draw that colour behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color_primary_dark));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_new_meditation, container, false);

        mViewAnimator = view.findViewById(R.id.view_animator);
        mThrobber = view.findViewById(R.id.throbber);
        // Keeps only the visible page playing: media on the page being left stops and media on the
        // page entered starts, and other page types are ignored.
        mViewAnimator.setListener(new ViewAnimatorWithListener.Listener() {
            @Override
            public void onDisplayedChildChanged(View previousChild, View newChild) {
                if (previousChild instanceof PreviewVideoView) {
                    PreviewVideoView pvv = (PreviewVideoView) previousChild;
                    pvv.stopVideo();
                } else if (previousChild instanceof ChooseAudioView) {
                    ChooseAudioView car = (ChooseAudioView) previousChild;
                    car.stopAudio();
                }
                if (newChild instanceof PreviewVideoView) {
                    PreviewVideoView pvv = (PreviewVideoView) newChild;
                    pvv.startVideo();
                } else if (newChild instanceof ChooseAudioView) {
                    ChooseAudioView car = (ChooseAudioView) newChild;
                    car.startAudio();
                }
            }
        });

        final ChooseSceneView chooseSceneView = view.findViewById(R.id.choose_scene);
        final ChooseAudioView chooseAudioView = view.findViewById(R.id.choose_audio);
        final MeditationConfigurationView meditationConfigurationView = view.findViewById(R.id.configure_meditation);

        chooseSceneView.setMeditationLibrary(getMeditationLibrary());
        // Scene preview: a preview page already sitting next is reused, otherwise a new one is
        // inserted after the current page, so repeated previews never stack extra pages.
        chooseSceneView.setOnPreviewClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                // we would like to check here first for a valid selection
                if (!chooseSceneView.verifyView()) return;
                PreviewVideoView pvv;
                View nextView = mViewAnimator.getNextView();
                if (nextView instanceof PreviewVideoView) {
                    pvv = (PreviewVideoView) nextView;
                } else {
                    pvv = new PreviewVideoView(getContext());
                    mViewAnimator.addNextView(pvv);
                }
                // The preview gets scene-only data because no audio is chosen yet; its Next moves
                // on to the audio page that follows it.
                pvv.setVideoData(new MeditationVideoData(chooseSceneView.getSelectedEntry()));
                pvv.setOnNextClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View clicked) {
                        mViewAnimator.showNext();
                    }
                });
                // we have now successfully checked for a valid selection, so change out the displayed audio
                chooseAudioView.setAudioOptions(chooseSceneView.getSelectedEntry().audioOptions);
                mViewAnimator.showNext();
            }
        });
        // Skipping the preview: removing any inserted preview page first makes showNext land
        // directly on the audio page.
        chooseSceneView.setOnNextClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                // we would like to check here first for a valid selection
                if (!chooseSceneView.verifyView()) return;
                // skip the video preview if it was inserted as the next view
                if (mViewAnimator.getNextView() instanceof PreviewVideoView) {
                    mViewAnimator.removeNextView();
                }
                chooseAudioView.setAudioOptions(chooseSceneView.getSelectedEntry().audioOptions);
                chooseAudioView.killAudio();
                mViewAnimator.showNext();
            }
        });

        // Audio preview: same reuse-or-insert as the scene preview, but it also fills the
        // configuration page here, because the preview's Next moves straight on to that page
        // without passing through the audio page's Next handler.
        chooseAudioView.setOnPreviewClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                // we would like to check here first for a valid selection
                if (!chooseAudioView.verifyView()) return;
                PreviewVideoView pvv;
                View nextView = mViewAnimator.getNextView();
                if (nextView instanceof PreviewVideoView) {
                    pvv = (PreviewVideoView) nextView;
                } else {
                    pvv = new PreviewVideoView(getContext());
                    mViewAnimator.addNextView(pvv);
                }
                MeditationVideoData data = new MeditationVideoData(chooseSceneView.getSelectedEntry(), chooseAudioView.getSelectedAudio());
                pvv.setVideoData(data);
                meditationConfigurationView.setVideoData(data);
                // The form's template choices are the chosen audio's default text, the scene's own
                // text library and the generic library.
                meditationConfigurationView.setTemplates(
                        chooseAudioView.getSelectedAudio().defaultInfoText,
                        chooseSceneView.getSelectedEntry().infoTextLibrary,
                        getGenericInfoTextLibrary());
                pvv.setOnNextClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View clicked) {
                        mViewAnimator.showNext();
                    }
                });
                mViewAnimator.showNext();
            }
        });
        // Like the scene page's Next: drop the inserted preview so showNext reaches the
        // configuration page, which must be filled before it is shown.
        chooseAudioView.setOnNextClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                // we would like to check here first for a valid selection
                if (!chooseAudioView.verifyView()) return;
                // skip the video preview if it was inserted as the next view, then fill the
                // meditation configuration view with the relevant data and templates
                if (mViewAnimator.getNextView() instanceof PreviewVideoView) {
                    mViewAnimator.removeNextView();
                }
                MeditationVideoData data = new MeditationVideoData(chooseSceneView.getSelectedEntry(), chooseAudioView.getSelectedAudio());
                meditationConfigurationView.setVideoData(data);
                meditationConfigurationView.setTemplates(
                        chooseAudioView.getSelectedAudio().defaultInfoText,
                        chooseSceneView.getSelectedEntry().infoTextLibrary,
                        getGenericInfoTextLibrary());
                mViewAnimator.showNext();
            }
        });

        // Configuration preview plays the full setup including the breathing exercise config; its
        // button reads Close and goes back with showPrevious, so the preview page stays after the
        // form and later previews reuse it.
        meditationConfigurationView.setOnPreviewClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                // Hides the keyboard so it does not stay over the video page.
                meditationConfigurationView.hideKeyboard();
                PreviewVideoView pvv;
                View nextView = mViewAnimator.getNextView();
                if (nextView instanceof PreviewVideoView) {
                    pvv = (PreviewVideoView) nextView;
                } else {
                    pvv = new PreviewVideoView(getContext());
                    mViewAnimator.addNextView(pvv);
                }
                MeditationVideoData data = new MeditationVideoData(chooseSceneView.getSelectedEntry(), chooseAudioView.getSelectedAudio(), meditationConfigurationView.getConfigData());
                pvv.setBreathingExerciseConfig(getExerciseConfig());
                pvv.setVideoData(data);
                pvv.setNextButtonText(getString(R.string.close));
                pvv.setOnNextClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View clicked) {
                        mViewAnimator.showPrevious();
                    }
                });
                mViewAnimator.showNext();
            }
        });
        meditationConfigurationView.setOnNextClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                // Ignores taps while a save is in flight.
                if (mIsAdding) return;

                // An invalid form stops here, with nothing sent and no throbber shown.
                if (!meditationConfigurationView.validate()) return;
                meditationConfigurationView.hideKeyboard();
                MeditationLibraryEntry libraryEntry = chooseSceneView.getSelectedEntry();
                MeditationAudioInfo audioInfo = chooseAudioView.getSelectedAudio();
                MeditationConfigurationData configurationData = meditationConfigurationView.getConfigData();
                MeditationVideoData data = new MeditationVideoData(libraryEntry, audioInfo, configurationData);
                ObjectNode saveData = getSaveData(data);
                mThrobber.setVisibility(View.VISIBLE);
                // The flag is set before the request is built so a quick second tap is refused;
                // the request object is not kept, and its outcome reaches requestSuccess or
                // requestFailed because this fragment is passed as its delegate.
                mIsAdding = true;
                //noinspection unused
                SAHTTPRequest<WrappedPackagedMeditation>
                        saveRequest = new SAHTTPRequest<>(
                        "add_meditation",
                        saveData,
                        NewMeditationDialogFragment.this,
                        1,
                        WrappedPackagedMeditation.class,
                        getApp());
            }
        });

        // The length limit comes from the server-provided PatientMeditations, not from the layout.
        meditationConfigurationView.setMaxInfoTextLength(getMaxInfoTextLength());
        // The wizard starts on the scene page each time the view is built.
        mViewAnimator.setDisplayedChild(0);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The lifecycle can call this without a view, leaving the animator null, hence the guard.
        if (mViewAnimator == null) return;
        // Only the audio page needs handling here: the page listener covers page changes, not the
        // fragment moving to the background.
        if (mViewAnimator.getCurrentView() instanceof ChooseAudioView) {
            ChooseAudioView caw = (ChooseAudioView) mViewAnimator.getCurrentView();
            caw.stopAudio();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mViewAnimator == null) return;
        // Restarts the audio that onPause stopped when the user comes back while the audio page is
        // showing.
        if (mViewAnimator.getCurrentView() instanceof ChooseAudioView) {
            ChooseAudioView caw = (ChooseAudioView) mViewAnimator.getCurrentView();
            caw.startAudio();
        }
    }

    @Override
    public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int backoffMillis) {
        // Clears the in-flight flag and hides the throbber so the user can submit again after the
        // failure prompt.
        mIsAdding = false;
        mThrobber.setVisibility(View.GONE);
        LogWrapper.e(TAG, "Failed to add meditation: " + errorMessage);
        FailureUtil.genericNetworkFailureWithRetry(getContext(), failureType, null);
    }

    /**
     * Optional: when no listener is set, a successful save still closes the dialog without telling
     * anyone.
     */
    public void setListener(MeditationAddedListener meditationAddedListener) {
        mListener = meditationAddedListener;
    }

    @Override
    public void requestSuccess(WrappedPackagedMeditation result, int serverTime) {
        mIsAdding = false;
        mThrobber.setVisibility(View.GONE);
        // Detached after a rotation: the rebuilt screen has its own dialog.
        if (!isAdded()) return;
        // The host receives the meditation as the server returned it before the dialog closes; the
        // state-loss variant lets the dismiss go ahead when the response arrives after state was
        // saved.
        if (mListener != null) mListener.onMeditationAdded(result.packagedMeditation);
        dismissAllowingStateLoss();
    }

    /**
     * Implemented by the host to receive the server-created meditation after a successful add.
     */
    public interface MeditationAddedListener {
        void onMeditationAdded(PackagedMeditation packagedMeditation);
    }
}
