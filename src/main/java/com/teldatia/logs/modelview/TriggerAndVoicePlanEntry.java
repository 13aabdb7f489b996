/*
 * Builds a list row that shows the triggered logs and plan voice recordings linked to a log.
 * findViews inflates one text row per triggered log and one recording row per filename, and bind
 * then fills those rows in the same index order. A trigger row opens that log's view screen, and a
 * play button plays its recording through a single shared MediaPlayer. While a recording plays, a
 * timer updates its duration text four times a second on the UI thread. When playback stops or
 * ends, the row is reset to Play and the full length. mPlayingIndex ties the player to a row; it
 * holds that row's index during playback and is null otherwise.
 */
package com.teldatia.logs.modelview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.db.TriggeredLog;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.util.ContextUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TriggerAndVoicePlanEntry implements Entry {
    private static final String TAG = TriggerAndVoicePlanEntry.class.getSimpleName();

    private Context mContext;
    /**
     * Read by findViews and bind by index; mTriggerViews holds the matching views at the same
     * positions.
     */
    private ArrayList<TriggeredLog> mAttachedTriggeredLogs;
    private ArrayList<TextView> mTriggerViews = new ArrayList<>();
    private ArrayList<TextView> mDurationViews = new ArrayList<>();
    private ArrayList<Button> mPlayButtons = new ArrayList<>();
    /**
     * Indexed in step with mDurationViews and mPlayButtons, so item i of all three belongs to the
     * same recording.
     */
    private ArrayList<String> mPlanRecordingFilenames;
    private MediaPlayer mPlayer;
    private Timer mTimer;
    /**
     * The recording row currently linked to mPlayer, or null; every getActive... method returns
     * null while it is null.
     */
    private Integer mPlayingIndex;
    private ViewGroup mRootGroup;

    TriggerAndVoicePlanEntry(Context context,
                                    ArrayList<TriggeredLog> attachedTriggeredLogs,
                                    ArrayList<String> planRecordingFilenames) {
        mContext = context;
        mAttachedTriggeredLogs = attachedTriggeredLogs;
        mPlanRecordingFilenames = planRecordingFilenames;
    }

    private void clearTimer() {
        if (mTimer != null) {
            // purge removes cancelled tasks and cancel stops the timer thread; the field is then
            // nulled so later calls do nothing.
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
        }
    }

    private TextView getActiveDurationText() {
        return mPlayingIndex == null ? null : mDurationViews.get(mPlayingIndex);
    }

    private String getActiveFilename() {
        return mPlayingIndex == null ? null : mPlanRecordingFilenames.get(mPlayingIndex);
    }

    private Button getActivePlayButton() {
        return mPlayingIndex == null ? null : mPlayButtons.get(mPlayingIndex);
    }

    private Activity getActivity() {
        return ContextUtil.findActivity(getContext());
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Reads the length from the file's metadata and formats it. If the duration metadata is
     * missing, parseInt receives null and throws NumberFormatException. The retriever is released
     * in finally in every case, and a failure in release is only logged.
     */
    private String getDuration(String filename) {
        Uri p = Uri.parse(filename);
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(getContext(), p);
            int durationMS = Integer.parseInt(
                    metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return getDuration(durationMS);
        } finally {
            try {
                metaRetriever.release();
            } catch (Exception e) {
                Log.w(TAG, "release() failed", e);
            }
        }
    }

    /**
     * Splits the milliseconds into whole minutes and leftover seconds. For 125400 ms, minutes =
     * 125400 / 1000 / 60 = 2 and seconds = (125400 - 120000) / 1000 = 5, which gives "2m 05s".
     * Locale.US keeps the digits ASCII.
     */
    private String getDuration(final int durationMS) {
        final int duration = durationMS / 1000 / 60;
        final int durationSeconds =
                (durationMS - (duration * 60 * 1000)) / 1000;
        return String.format(Locale.US, "%01dm %02ds", duration, durationSeconds);
    }

    /**
     * Does nothing if mPlayingIndex is not set. Shows the full length again, then clears the index
     * so all the active getters return null.
     */
    private void resetUIAfterPlay(int duration) {
        if (mPlayingIndex == null) {
            return;
        }
        getActivePlayButton().setText(R.string.play);
        clearTimer();
        // The duration passed in is the full length captured when playback started, so the row
        // goes back to showing the whole recording's length.
        getActiveDurationText().setText(getDuration(duration));
        mPlayingIndex = null;
    }

    private boolean safeIsPlaying() {
        if (mPlayer == null) {
            return false;
        }
        try {
            // isPlaying throws IllegalStateException in some player states; here that counts as
            // not playing, so callers never have to catch it.
            return mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private void startPlaying(int playIndex) {
        // When another row was playing, its label is set back to Play and its text to its full
        // length, read again from the file, before the player is released.
        if (mPlayingIndex != null) {
            getActivePlayButton().setText(R.string.play);
            clearTimer();
            getActiveDurationText().setText(getDuration(getActiveFilename()));
        }
        stopPlaying();
        mPlayingIndex = playIndex;

        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(getActiveFilename());
            // prepare() runs synchronously on the calling thread, so a long file delays the click
            // handler until it is ready.
            mPlayer.prepare();
            mPlayer.start();
            onPlaying();
        } catch (IOException e) {
            Log.e(TAG, "prepare() failed", e);
            // When setDataSource or prepare throws IOException, the new player is released,
            // onPlaying never runs, and the timer stays cleared.
            stopPlaying();
        }
    }

    private void stopPlaying() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public Type getType() {
        return Type.TRIGGER_AND_VOICE_PLAN;
    }

    @Override
    public int getLayout() {
        return R.layout.trigger_and_voice_plan_entry;
    }

    @Override
    public void findViews(View root) {
        // A root that is not a ViewGroup leaves every view list empty.
        if (!(root instanceof ViewGroup)) return;
        mRootGroup = (ViewGroup) root;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int i = 0;
        // All trigger rows are appended before any recording rows, so the root lists triggers
        // first and recordings after.
        for (i=0; i<mAttachedTriggeredLogs.size(); i++) {
            TextView triggerView = (TextView) inflater.inflate(
                    R.layout.list_item_trigger_text,
                    mRootGroup,
                    false);
            mTriggerViews.add(triggerView);
            mRootGroup.addView(triggerView);
        }
        for (i=0; i<mPlanRecordingFilenames.size(); i++) {
            // Each recording row is inflated without being attached, then its duration text and
            // play button are stored at the same index as its filename.
            ViewGroup pr = (ViewGroup) inflater.inflate(
                    R.layout.list_item_voice_recording,
                    mRootGroup,
                    false);
            TextView v = pr.findViewById(R.id.duration);
            mDurationViews.add(v);
            Button b = pr.findViewById(R.id.play_button);
            mPlayButtons.add(b);
            mRootGroup.addView(pr);
        }
    }

    @Override
    public void bind() {
        for (int i=0; i<mAttachedTriggeredLogs.size(); i++) {
            final TriggeredLog triggeredLog = mAttachedTriggeredLogs.get(i);
            TextView triggerView = mTriggerViews.get(i);
            triggerView.setText(
                    getContext().getString(
                            R.string.contributing_trigger,
                            triggeredLog.triggerName()));
            triggerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent is built by BaseModelHelper from the triggered log, so the target
                    // view screen depends on that log's type.
                    Intent intent = BaseModelHelper.getViewIntent(getContext(), triggeredLog);
                    getContext().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                }
            });
        }
        for (int i=0; i<mPlanRecordingFilenames.size(); i++) {
            final String filename = mPlanRecordingFilenames.get(i);
            TextView durationView = mDurationViews.get(i);
            Button playButton = mPlayButtons.get(i);
            // When the file is missing on this device, the row shows that message and hides the
            // play button, which never gets a listener.
            if (!new File(filename).exists()) {
                durationView.setText(R.string.not_on_this_device);
                playButton.setVisibility(View.GONE);
            } else {
                durationView.setText(getDuration(filename));
                final int playIndex = i;
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking the row that is playing only releases the player. On the next
                        // timer tick safeIsPlaying returns false, and resetUIAfterPlay then
                        // restores Play and the full length. Any other click, including one on a
                        // finished row, starts that row from the beginning.
                        if (safeIsPlaying() && mPlayingIndex == playIndex) {
                            // already playing the recording they clicked on, so stop playing it
                            stopPlaying();
                        } else {
                            // didn't click on playing recording
                            startPlaying(playIndex);
                        }
                    }
                });
            }
        }
    }

    void onPlaying() {
        getActivePlayButton().setText(R.string.stop);
        // Captured once here so the completion listener and the timer can reset the row to its
        // full length.
        final int duration = mPlayer.getDuration(); // in milliseconds
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The UI is reset before the player is released, because resetUIAfterPlay still
                // needs mPlayingIndex, which stopPlaying does not touch.
                resetUIAfterPlay(duration);
                stopPlaying();
            }
        });
        clearTimer();
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so each update is posted to the root
                // view's thread before it touches views.
                mRootGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        if (safeIsPlaying()) {
                            getActiveDurationText()
                                    .setText(getDuration(mPlayer.getCurrentPosition()));
                        } else {
                            resetUIAfterPlay(duration);
                        }
                    }
                });
            }
        }, 0L, 250L); // every quarter of a second
    }
}
