/*
 * Plays a guided meditation screen made of a background video, an optional short pre-video before
 * it, an optional audio track, an optional countdown timer and an optional breathing-circle
 * animation over the video. A host sets the breathing config, then passes the Meditation data to
 * setVideoData, which starts the downloads and builds each overlay. After that, startVideo and
 * stopVideo resume and pause everything. Downloads and player preparation finish asynchronously,
 * so mIsStarted, mPreVideoDone and the saved stop positions decide whether something starts now or
 * waits for startVideo. The breathing circle loops through its own animation listeners until
 * stopVideo hides it.
 */
package com.teldatia.meditation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.teldatia.R;
import com.teldatia.jsonmapped.Meditation;
import com.teldatia.jsonmapped.MeditationBreathingExerciseConfig;
import com.teldatia.util.FileDownloadAsyncTask;
import com.teldatia.util.LoopMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class MeditationView extends LinearLayout {
    /**
     * Fraction of the smallest circle diameter that the label may span; with a smallest radius of
     * 309 px the text is fitted into 0.5 * 309 * 2 = 309 px.
     */
    private static final float CIRCLE_TEXT_RATIO = 0.5f;

    /**
     * Candidate video resolutions, built once on first use and shared by every instance; their
     * order matters because a tie in getBestAvailableSize keeps the earlier entry.
     */
    private static ArrayList<VideoSize> sAvailableSizes;

    private CircleAnimation mBreathInAnimation;
    private CircleAnimation mBreathOutAnimation;
    private CircleTextAlphaAnimation mCircleTextFadeAnimation;

    private Button mCloseButton;
    private CountDownTimer mCountDownTimer;

    private Meditation mVideoData;

    private MeditationBreathingExerciseConfig mExerciseConfig;

    private MediaPlayer mAudioPlayer;
    private LoopMediaPlayer mAudioPlayerLoop;
    /**
     * Audio position saved by stopVideo; while it is null, startVideo starts the player without
     * seeking.
     */
    private Integer mAudioStopPosition;

    private VideoView mVideoView;
    /**
     * Video position to resume from. stopVideo sets it, and the prepared listener sets it to 0
     * when the video becomes ready before startVideo, so that startVideo seeks and resumes; null
     * means the prepared listener starts playback itself.
     */
    private Integer mVideoStopPosition;

    /**
     * True once the pre-video has finished playing or when there is none; decides whether a
     * freshly downloaded main video is shown at once or parked in mDownloadedVideo.
     */
    private boolean mPreVideoDone = false;
    /**
     * Main video file that finished downloading, picked up by the completion listener when the
     * pre-video ends.
     */
    private File mDownloadedVideo;
    /**
     * Set by startVideo and cleared by stopVideo; the asynchronous callbacks check it before
     * starting playback.
     */
    private boolean mIsStarted = false;

    private CircleWithTextView mCircleWithText;
    private ProgressBar mProgressBar;
    private ImageButton mTimerButton;
    private ViewGroup mTimerDetails;
    private TextView mTimeRemaining;
    private ImageView mClearButton;
    private ImageButton mTimeOption1;
    private ImageButton mTimeOption2;
    private ImageButton mTimeOption5;
    private TextView mOverlayMessage;
    private Button mNextButton;

    public MeditationView(Context context) {
        this(context, null);
    }

    public MeditationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeditationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Audio is cached in the app's external files directory as <audioId>.mp3, so setupAudioData
     * can skip the download when the file is already there. Returns null when the platform reports
     * no external files directory.
     */
    private File getAudioFile(String audioId) {
        File dir = getContext().getExternalFilesDir(null);
        if (dir == null) {
            return null;
        }

        return new File(dir.getAbsolutePath() + "/" + audioId + ".mp3");
    }

    private ArrayList<VideoSize> getAvailableSizes() {
        if (sAvailableSizes == null) {
            sAvailableSizes = new ArrayList<>(3);
            sAvailableSizes.add(new VideoSize(750, 1334));
            sAvailableSizes.add(new VideoSize(640, 1136));
            sAvailableSizes.add(new VideoSize(640, 960));
        }

        return sAvailableSizes;
    }

    /**
     * Picks the candidate whose pixel area is closest to the display's. For a 720x1280 display
     * (921,600 px) the differences are 78,900 for 750x1334, 194,560 for 640x1136 and 307,200 for
     * 640x960, so 750x1334 wins; a 480x800 display (384,000 px) picks 640x960. A tie keeps the
     * earlier entry because the comparison is strict.
     */
    private VideoSize getBestAvailableSize() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        int leastAreaDiff = Integer.MAX_VALUE;
        VideoSize bestSize = null;
        for (VideoSize size : getAvailableSizes()) {
            int areaDiff = Math.abs((width * height) - (size.width * size.height));
            if (areaDiff < leastAreaDiff) {
                leastAreaDiff = areaDiff;
                bestSize = size;
            }
        }

        return bestSize;
    }

    /**
     * Maps the chosen size to a pre-video URL by its height alone, and a null size falls back to
     * the 750x1334 URL. Returns null when that resolution has no URL, which setupVideoData treats
     * as having no pre-video.
     */
    private Uri getBestPreUri() {
        String url;
        VideoSize bestSize = getBestAvailableSize();
        if (bestSize == null) {
            url = mVideoData.preUrl750x1334;
        } else if (bestSize.height == 1334) {
            url = mVideoData.preUrl750x1334;
        } else if (bestSize.height == 1136) {
            url = mVideoData.preUrl640x1136;
        } else {
            url = mVideoData.preUrl640x960;
        }

        if (url == null) {
            return null;
        }

        return Uri.parse(url);
    }

    /**
     * Same selection as getBestPreUri, but for the main video; a null result makes setupVideoData
     * show the no-video toast instead of downloading.
     */
    private Uri getBestUri() {
        String url;
        VideoSize bestSize = getBestAvailableSize();
        if (bestSize == null) {
            url = mVideoData.url750x1334;
        } else if (bestSize.height == 1334) {
            url = mVideoData.url750x1334;
        } else if (bestSize.height == 1136) {
            url = mVideoData.url640x1136;
        } else {
            url = mVideoData.url640x960;
        }

        if (url == null) {
            return null;
        }

        return Uri.parse(url);
    }

    private int getCircleTextAlpha() {
        return getIntAlphaFromFloat(getExerciseConfig().breathLabelAlpha);
    }

    /**
     * Returns the field exactly as setBreathingExerciseConfig left it; every breathing-exercise
     * step reads from it, so the config must be set before setVideoData whenever
     * overlayBreathingExercise is true.
     */
    private MeditationBreathingExerciseConfig getExerciseConfig() {
        return mExerciseConfig;
    }

    /**
     * Converts a 0–1 alpha to 0–255 by truncation, so 0.5 gives 127 and 1.0 gives 255; values
     * outside 0–1 are not clamped.
     */
    private int getIntAlphaFromFloat(float floatAlpha) {
        return (int) (floatAlpha * 255);
    }

    /**
     * Cache path <preVideoId>.mp4 in the external files directory, or null when the data has no
     * pre-video id or no directory is available; either null skips the pre-video.
     */
    private File getPreVideoFile() {
        if (mVideoData.preVideoId == null) {
            return null;
        }

        File dir = getContext().getExternalFilesDir(null);
        if (dir == null) {
            return null;
        }

        return new File(dir.getAbsolutePath() + "/" + mVideoData.preVideoId + ".mp4");
    }

    /**
     * Cache path for the main video, named by videoId; a null here leads to the no-video toast in
     * setupVideoData.
     */
    private File getVideoFile() {
        if (mVideoData.videoId == null) {
            return null;
        }

        File dir = getContext().getExternalFilesDir(null);
        if (dir == null) {
            return null;
        }

        return new File(dir.getAbsolutePath() + "/" + mVideoData.videoId + ".mp4");
    }

    /**
     * Inflates the layout into this view and caches its children. The video view starts with a
     * black background, so nothing shows through before the first frame.
     */
    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_meditation, this, true);

        mVideoView = (VideoView) rootView.findViewById(R.id.video_view);
        mVideoView.setBackgroundColor(getResources().getColor(R.color.all_black));
        // When the video is ready: if the view is started, play it and drop the black background
        // half a second later; otherwise record position 0, so that startVideo seeks and resumes
        // instead of waiting for another prepare.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mProgressBar.setVisibility(View.GONE);
                if (mIsStarted) {
                    mVideoView.start();
                    mVideoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mVideoView.setBackgroundColor(
                                    getResources().getColor(R.color.transparent));
                        }
                    }, 500);
                } else {
                    mVideoStopPosition = 0;
                }
            }
        });

        mOverlayMessage = (TextView) rootView.findViewById(R.id.overlay_message);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        mCircleWithText = (CircleWithTextView) rootView.findViewById(R.id.circle_with_text);
        mTimerButton = (ImageButton) rootView.findViewById(R.id.timer_button);
        mTimerDetails = (ViewGroup) rootView.findViewById(R.id.timer_details);

        mClearButton = (ImageView) rootView.findViewById(R.id.clear_button);

        mTimeRemaining = (TextView) rootView.findViewById(R.id.time_remaining);
        mTimeOption1 = (ImageButton) rootView.findViewById(R.id.time_option_1);
        mTimeOption2 = (ImageButton) rootView.findViewById(R.id.time_option_2);
        mTimeOption5 = (ImageButton) rootView.findViewById(R.id.time_option_5);

        mNextButton = (Button) rootView.findViewById(R.id.next_button);
        mCloseButton = (Button) rootView.findViewById(R.id.close_button);
    }

    /**
     * Called after the pre-video download succeeds; setting the URI triggers preparation, and the
     * prepared listener decides whether to play.
     */
    private void onPreVideoDownloaded(File videoFile) {
        mVideoView.setVideoURI(Uri.fromFile(videoFile));
    }

    /**
     * If the pre-video is done or absent, the main video is shown at once; the file is kept either
     * way so the completion listener can switch to it when the pre-video ends.
     */
    private void onVideoDownloaded(File videoFile) {
        if (mPreVideoDone) {
            mVideoView.setVideoURI(Uri.fromFile(videoFile));
        }

        mDownloadedVideo = videoFile;
    }

    /**
     * Creates the player but never starts it; starting is left to startVideo or the audio download
     * callback. The looping player comes from LoopMediaPlayer.create, and the plain player is
     * prepared asynchronously on the music stream. On an IOException a toast is shown and the
     * plain player stays unprepared.
     */
    private void playAudio(Uri audioUri) {
        if (mVideoData.playAudioOnLoop) {
            mAudioPlayerLoop = LoopMediaPlayer.create(getContext(), audioUri);
        } else {
            mAudioPlayer = new MediaPlayer();
            mAudioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mAudioPlayer.setDataSource(getContext(), audioUri);
                mAudioPlayer.prepareAsync();
            } catch (IOException e) {
                Toast.makeText(getContext(), R.string.audio_play_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Plays a cached audio file when one exists, otherwise downloads it to the cache path; nothing
     * happens when there is no audio id or no storage directory.
     */
    private void setupAudioData() {
        String audioId = mVideoData.audioId;
        if (audioId == null) {
            return;
        }

        File audioFile = getAudioFile(audioId);
        if (audioFile == null) {
            return;
        }

        if (audioFile.exists()) {
            playAudio(Uri.fromFile(audioFile));
        } else {
            AudioDownloadAsyncTask downloadTask = new AudioDownloadAsyncTask(
                    mVideoData.audioUrl, audioFile);
            downloadTask.execute();
        }
    }

    /**
     * With the overlay disabled the circle is hidden, which also makes both start-animation
     * methods return early. Otherwise the animations are built and the first breath-in starts.
     */
    private void setupBreathingExercise() {
        if (!mVideoData.overlayBreathingExercise) {
            mCircleWithText.setVisibility(INVISIBLE);
            return;
        }

        setupBreathingExerciseUI();
        startBreathInAnimation();
    }

    /**
     * Sizes the circle from the screen and builds the three animations that drive the breathing
     * loop.
     */
    private void setupBreathingExerciseUI() {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();

        // The percentage is cast to int before scaling, so its fractional part is dropped, and the
        // toolbar height sets the minimum. For a 1920 px high screen at 10 percent the margin is
        // 192 px, provided the toolbar is shorter than that.
        int textTopMargin = Math.max((int) getExerciseConfig().introLabelMarginTopPercentage *
                dm.heightPixels / 100, res.getDimensionPixelSize(R.dimen.toolbar_height));

        int maxWidth = dm.widthPixels;
        // With a 1080 px width and a 192 px margin, the maximum radius is (1080 - 192) / 2 = 444
        // and the minimum is 444 - 1080 / 8 = 444 - 135 = 309.
        int maxCircleSize = (maxWidth - textTopMargin) / 2;
        int minCircleSize = maxCircleSize - (maxWidth / 8);

        int alpha = getIntAlphaFromFloat(getExerciseConfig().circleAlpha);

        mCircleWithText.setVisibility(VISIBLE);
        mCircleWithText.setText(getExerciseConfig().breathInText);
        mCircleWithText.setTextColor(Color.parseColor(getExerciseConfig().breathLabelColor));
        mCircleWithText.setTextColorAlpha(getCircleTextAlpha());
        mCircleWithText.setCircleColor(Color.parseColor(getExerciseConfig().circleColor));
        mCircleWithText.setCircleColorAlpha(alpha);
        mCircleWithText.setCircleRadius(minCircleSize);
        mCircleWithText.invalidate();

        // The longer of the two labels fixes the text size, so the text fits the same way when the
        // label switches during the cycle.
        String textWidthString = getExerciseConfig().breathInText.length() >
                getExerciseConfig().breathOutText.length() ?
                getExerciseConfig().breathInText : getExerciseConfig().breathOutText;
        mCircleWithText.setTextWidth(CIRCLE_TEXT_RATIO * minCircleSize * 2, textWidthString);

        // Breath-in grows the radius from the minimum to the maximum over breathInSeconds;
        // fill-after keeps the final size during the hold.
        mBreathInAnimation = new CircleAnimation(minCircleSize, maxCircleSize, mCircleWithText);
        mBreathInAnimation.setDuration((long) (getExerciseConfig().breathInSeconds * 1000));
        mBreathInAnimation.setFillAfter(true);
        mBreathInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCircleWithText.startAnimation(mCircleTextFadeAnimation);
                mCircleWithText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startBreathOutAnimation();
                    }
                }, (long) (getExerciseConfig().breathInHoldSeconds * 1000));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Breath-out mirrors breath-in, shrinking the radius from the maximum back to the minimum.
        mBreathOutAnimation = new CircleAnimation(maxCircleSize, minCircleSize, mCircleWithText);
        mBreathOutAnimation.setDuration((long) (getExerciseConfig().breathOutSeconds * 1000));
        mBreathOutAnimation.setFillAfter(true);
        mBreathOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCircleWithText.startAnimation(mCircleTextFadeAnimation);
                mCircleWithText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startBreathInAnimation();
                    }
                }, (long) (getExerciseConfig().breathOutHoldSeconds * 1000));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Fades the label from its configured alpha to 0 over labelFadeOutInTogglePointOnHold
        // seconds; each start method cancels it and restores the alpha before the next phase.
        mCircleTextFadeAnimation = new CircleTextAlphaAnimation(
                getCircleTextAlpha(), 0, mCircleWithText);
        mCircleTextFadeAnimation.setDuration(
                (long) (getExerciseConfig().labelFadeOutInTogglePointOnHold * 1000));
    }

    /**
     * Dark controls only recolour the text of the next button.
     */
    private void setupControls() {
        if (mVideoData.useDarkControlsColor) {
            int darkColor = Color.parseColor("#0093F7");
            mNextButton.setTextColor(darkColor);
        }
    }

    private void setupOverlayMessage() {
        if (mVideoData.infoText == null) {
            mOverlayMessage.setVisibility(INVISIBLE);
            return;
        }

        mOverlayMessage.setVisibility(VISIBLE);
        // The text color is parsed from infoTextHexColor only when infoText is present.
        mOverlayMessage.setTextColor(Color.parseColor(mVideoData.infoTextHexColor));
        mOverlayMessage.setText(mVideoData.infoText);
    }

    /**
     * Shows the timer button, wires up the timer panel and replaces any running countdown with one
     * of useTimerIn minutes. That value is unboxed, so it must be set whenever useTimer is true.
     */
    private void setupTimer(Integer useTimerIn) {
        mTimerButton.setVisibility(VISIBLE);

        if (mVideoData.useBlackTimerIcon) {
            mTimerButton.setImageResource(R.drawable.black_timer_button);
        }
        // Opening the timer panel hides the timer and next buttons; the clear button reverses
        // this.
        mTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimerDetails.setVisibility(VISIBLE);
                mTimerButton.setVisibility(INVISIBLE);
                mNextButton.setVisibility(INVISIBLE);
            }
        });

        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimerDetails.setVisibility(GONE);
                mTimerButton.setVisibility(VISIBLE);
                mNextButton.setVisibility(VISIBLE);
            }
        });

        // Cancelling first keeps an older countdown from ticking alongside the new one when
        // setVideoData runs again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new MeditationCountDownTimer(useTimerIn);

        // Each option cancels the current countdown and starts a new one of 1, 2 or 5 minutes.
        mTimeOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimer.cancel();
                mCountDownTimer = new MeditationCountDownTimer(1);
                mCountDownTimer.start();
            }
        });

        mTimeOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimer.cancel();
                mCountDownTimer = new MeditationCountDownTimer(2);
                mCountDownTimer.start();
            }
        });

        mTimeOption5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimer.cancel();
                mCountDownTimer = new MeditationCountDownTimer(5);
                mCountDownTimer.start();
            }
        });

        mCountDownTimer.start();
    }

    /**
     * Starts the pre-video and main-video downloads side by side and wires the completion listener
     * that chains one to the other. The progress bar stays up until the first prepare.
     */
    private void setupVideoData() {
        mProgressBar.setVisibility(VISIBLE);

        // Reset for each new data set; with no pre-video URL or file, the main video plays as soon
        // as its download finishes.
        mPreVideoDone = false;
        Uri preUri = getBestPreUri();
        final File preVideoFile = getPreVideoFile();
        if (preUri == null || preVideoFile == null) {
            mPreVideoDone = true;
        } else {
            VideoFileDownloader downloadTask = new VideoFileDownloader(
                    preUri.toString(), preVideoFile, new Runnable() {
                @Override
                public void run() {
                    onPreVideoDownloaded(preVideoFile);
                }
            });
            downloadTask.execute();
        }

        Uri videoUri = getBestUri();
        final File videoFile = getVideoFile();
        if (videoUri == null || videoFile == null) {
            Toast.makeText(getContext(), R.string.no_video_found, Toast.LENGTH_LONG).show();
        } else {
            VideoFileDownloader downloadTask = new VideoFileDownloader(
                    videoUri.toString(), videoFile, new Runnable() {
                @Override
                public void run() {
                    onVideoDownloaded(videoFile);
                }
            });
            downloadTask.execute();
        }

        // When playback ends after the pre-video, switch to the main video if it has arrived; once
        // the main video is playing, restart it so it loops. mPreVideoDone becomes true after the
        // first completion, so a main video that arrives later is shown directly by
        // onVideoDownloaded.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mPreVideoDone) {
                    mVideoView.start();
                } else if (mDownloadedVideo != null) {
                    mVideoView.setVideoURI(Uri.fromFile(mDownloadedVideo));
                }

                mPreVideoDone = true;
            }
        });
    }
    
    /**
     * Resets the label to its configured alpha and breath-in text before growing; returning early
     * when the circle is hidden is what ends the loop.
     */
    private void startBreathInAnimation() {
        if (mCircleWithText.getVisibility() != VISIBLE) {
            return;
        }

        mCircleTextFadeAnimation.cancel();
        mCircleWithText.setTextColorAlpha(getCircleTextAlpha());
        mCircleWithText.setText(getExerciseConfig().breathInText);

        mCircleWithText.startAnimation(mBreathInAnimation);
    }

    /**
     * Mirror of startBreathInAnimation for the breath-out phase.
     */
    private void startBreathOutAnimation() {
        if (mCircleWithText.getVisibility() != VISIBLE) {
            return;
        }

        mCircleTextFadeAnimation.cancel();
        mCircleWithText.setTextColorAlpha(getCircleTextAlpha());
        mCircleWithText.setText(getExerciseConfig().breathOutText);

        mCircleWithText.startAnimation(mBreathOutAnimation);
    }

    public void setBreathingExerciseConfig(
            MeditationBreathingExerciseConfig breathingExerciseConfig) {
        mExerciseConfig = breathingExerciseConfig;
    }

    public void setCloseButtonEnabled(boolean enabled) {
        mCloseButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setNextButtonText(String nextText) {
        mNextButton.setText(nextText);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        mCloseButton.setOnClickListener(listener);
    }

    public void setOnNextClickListener(OnClickListener listener) {
        mNextButton.setOnClickListener(listener);
    }

    /**
     * Entry point for new content. Video setup comes first, so its progress bar and downloads
     * start before the overlays; the breathing loop starts here, independent of startVideo.
     */
    public void setVideoData(Meditation videoData) {
        mVideoData = videoData;

        setupVideoData();
        setupAudioData();

        setupOverlayMessage();
        setupDuration();
        setupBreathingExercise();
        setupControls();
    }

    /**
     * With no timer, the button is hidden but keeps its space, while the panel is removed from the
     * layout.
     */
    public void setupDuration() {
        if (mVideoData.useTimer) {
            setupTimer(mVideoData.timerMinutes);
        } else {
            mTimerButton.setVisibility(INVISIBLE);
            mTimerDetails.setVisibility(GONE);
        }
    }

    /**
     * Resumes what stopVideo paused. The breathing exercise is rebuilt only when it was set up
     * before and is now hidden, which is the state stopVideo leaves it in; rebuilding creates
     * fresh animations with listeners, since stopVideo cleared the old ones.
     */
    public void startVideo() {
        mIsStarted = true;

        if (mBreathInAnimation != null && mCircleWithText.getVisibility() != VISIBLE) {
            setupBreathingExercise();
        }

        // No saved position means the video has not been prepared yet; the prepared listener
        // starts it because mIsStarted is now true.
        if (mVideoStopPosition != null) {
            mVideoView.seekTo(mVideoStopPosition);
            mVideoView.resume();
            mVideoView.setVisibility(VISIBLE);
        }
        
        if (mAudioStopPosition != null) {
            if (mAudioPlayer != null) {
                mAudioPlayer.seekTo(mAudioStopPosition);
                mAudioPlayer.start();
            } else if (mAudioPlayerLoop != null) {
                mAudioPlayerLoop.seekTo(mAudioStopPosition);
                mAudioPlayerLoop.start();
            }
        } else {
            if (mAudioPlayer != null) {
                mAudioPlayer.start();
            } else if (mAudioPlayerLoop != null) {
                mAudioPlayerLoop.start();
            }
        }
    }

    /**
     * Saves the playback positions, pauses video and audio, cancels the countdown and stops the
     * breathing loop. Listeners are removed before cancelling because cancelling an Animation
     * fires its end callback, which would otherwise post the next phase.
     */
    public void stopVideo() {
        mVideoStopPosition = mVideoView.getCurrentPosition();
        mVideoView.suspend();
        mVideoView.setVisibility(GONE);
        
        if (mAudioPlayer != null) {
            mAudioStopPosition = mAudioPlayer.getCurrentPosition();
            // Paused rather than stopped so startVideo() can seek and resume it
            mAudioPlayer.pause();
        } else if (mAudioPlayerLoop != null) {
            mAudioStopPosition = mAudioPlayerLoop.getCurrentPosition();
            // The looping player is stopped rather than paused; startVideo later seeks it to the
            // saved position and starts it.
            mAudioPlayerLoop.stop();
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if (mBreathInAnimation != null) {
            mBreathInAnimation.setAnimationListener(null);
            mBreathInAnimation.cancel();
        }

        if (mBreathOutAnimation != null) {
            mBreathOutAnimation.setAnimationListener(null);
            mBreathOutAnimation.cancel();
        }

        if (mCircleTextFadeAnimation != null) {
            mCircleTextFadeAnimation.setAnimationListener(null);
            mCircleTextFadeAnimation.cancel();
        }
        
        // Hiding the circle makes any start call that was already posted return early.
        mCircleWithText.setVisibility(INVISIBLE);

        mIsStarted = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detached when the screen or dialog is destroyed; leaving with back does not call
        // stopVideo. A dialog host still calls stopVideo afterwards, so the players are dropped.
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
        if (mAudioPlayerLoop != null) {
            mAudioPlayerLoop.release();
            mAudioPlayerLoop = null;
        }
    }

    /**
     * Downloads missing audio to its cache path and creates the player once the download is done.
     */
    private class AudioDownloadAsyncTask extends FileDownloadAsyncTask {
        public AudioDownloadAsyncTask(String url, File downloadFile) {
            super(url, downloadFile);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            // Only a result of 0 counts as success. The player is started here only when the view
            // is already started; otherwise it waits for startVideo.
            if (integer.intValue() == 0) {
                playAudio(Uri.fromFile(getDownloadFile()));

                if (mAudioPlayerLoop != null && mIsStarted) {
                    mAudioPlayerLoop.start();
                } else if (mAudioPlayer != null && mIsStarted) {
                    mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (mIsStarted) {
                                mp.start();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Animates the circle radius linearly between two sizes through setCircleRadius, redrawing
     * only when the value changes.
     */
    private class CircleAnimation extends Animation {
        private float mStartSize;
        private float mSizeDiff;
        private float mLastSize;
        private CircleWithTextView mView;

        public CircleAnimation(float startSize, float endSize, CircleWithTextView circleWithText) {
            mStartSize = startSize;
            mSizeDiff = endSize - startSize;
            mView = circleWithText;
            // The unchanged-value check starts from the view's layout height, so the first frame
            // redraws unless that height equals the start size.
            mLastSize = circleWithText.getLayoutParams().height;
        }

        /**
         * Linear interpolation: going from 309 to 444, time 0.5 gives 309 + 0.5 * 135 = 376.5.
         */
        private float getSizeForTime(float time) {
            return mStartSize + time * mSizeDiff;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            float currentSize = getSizeForTime(interpolatedTime);
            if (currentSize == mLastSize) {
                return;
            }

            mView.setCircleRadius(currentSize);
            mView.invalidate();

            mLastSize = currentSize;
        }
    }

    /**
     * Animates the circle view's label alpha in whole steps, skipping frames where the truncated
     * value repeats.
     */
    private class CircleTextAlphaAnimation extends Animation {
        private int mStartAlpha;
        private int mAlphaDiff;
        private int mLastAlpha;
        private CircleWithTextView view;

        public CircleTextAlphaAnimation(int startAlpha, int endAlpha,
                                        CircleWithTextView circleWithText) {
            mStartAlpha = startAlpha;
            mAlphaDiff = endAlpha - startAlpha;
            mLastAlpha = circleWithText.getTextColorAlpha();
            view = circleWithText;
        }

        /**
         * Truncates toward zero: going from 127 to 0, time 0.5 gives (int) (127 - 63.5) = 63.
         */
        private int getAlphaForTime(float time) {
            return (int) (mStartAlpha + time * mAlphaDiff);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            int currentAlpha = getAlphaForTime(interpolatedTime);
            if (currentAlpha == mLastAlpha) {
                return;
            }

            view.setTextColorAlpha(currentAlpha);
            view.invalidate();

            mLastAlpha = currentAlpha;
        }
    }

    /**
     * Countdown of the given minutes that ticks each second; onTick updates the remaining-time
     * text, and onFinish hides the timer and plays an alert.
     */
    private class MeditationCountDownTimer extends CountDownTimer {
        public MeditationCountDownTimer(int minutes) {
            // Minutes become milliseconds, so 5 gives 300,000 ms, with a tick every 1,000 ms.
            super(minutes * 60 * 1000, 1000);
        }

        /**
         * Rounds to the nearest second before splitting: 89,600 ms rounds to 90 s and shows as
         * 1:30.
         */
        private String getTimeRemainingString(long millisRemaining) {
            long seconds = Math.round(millisRemaining / 1000f);
            int minutes = (int) seconds / 60;
            seconds = seconds - (minutes * 60);

            return String.format(Locale.US, "%01d:%02d", minutes, seconds);
        }

        /**
         * Creates a one-shot player for the bundled alert and releases it when playback completes;
         * when MediaPlayer.create returns null, no sound plays.
         */
        private void playAlertSound() {
            MediaPlayer alertSoundPlayer = MediaPlayer.create(getContext(), R.raw.alert_1);
            if (alertSoundPlayer == null) {
                return;
            }

            alertSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            alertSoundPlayer.start();
        }

        @Override
        public void onFinish() {
            // Hides both timer controls and leaves the next button visible, so the timer cannot be
            // opened from the UI until setupTimer runs again.
            mTimerDetails.setVisibility(GONE);
            mTimerButton.setVisibility(INVISIBLE);
            mNextButton.setVisibility(VISIBLE);

            playAlertSound();
        }

        @Override
        public void onTick(long millisRemaining) {
            // Ticks can still arrive after the view leaves the window, so the text is only updated
            // while it is attached.
            if (!isAttachedToWindow()) {
                return;
            }

            mTimeRemaining.setText(
                    getResources().getString(R.string.time_remaining,
                            getTimeRemainingString(millisRemaining)));
        }
    }

    /**
     * Runs the success callback only for a result of 0; any other result leaves the video view
     * unchanged.
     */
    private class VideoFileDownloader extends FileDownloadAsyncTask {
        private Runnable mOnSuccessRunnable;

        public VideoFileDownloader(String videoUrl, File videoFile, Runnable onSuccessRunnable) {
            super(videoUrl, videoFile);

            mOnSuccessRunnable = onSuccessRunnable;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            if (integer.intValue() == 0) {
                if (mOnSuccessRunnable != null) {
                    mOnSuccessRunnable.run();
                }
            }
        }
    }

    /**
     * Candidate resolution; getBestPreUri and getBestUri match it to a URL by height only.
     */
    private static class VideoSize {
        public int width;
        public int height;

        public VideoSize(int videoWidth, int videoHeight) {
            width = videoWidth;
            height = videoHeight;
        }
    }
}
