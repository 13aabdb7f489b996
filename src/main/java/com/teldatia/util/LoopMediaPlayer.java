package com.teldatia.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one sound over and over. Unlike a bare MediaPlayer it can be started again after stop,
 * resuming from where seekTo puts it.
 */
public class LoopMediaPlayer {

    private static final String TAG = LoopMediaPlayer.class.getSimpleName();
    private final MediaPlayer mPlayer;
    private boolean mStopped;

    private LoopMediaPlayer(MediaPlayer player) {
        mPlayer = player;
        mPlayer.setLooping(true);
    }

    /**
     * The sound is prepared here; playback waits for start.
     */
    public static LoopMediaPlayer create(Context context, Uri uri) {
        return new LoopMediaPlayer(MediaPlayer.create(context, uri));
    }

    public void start() {
        prepareIfStopped();
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void stop() {
        mPlayer.stop();
        mStopped = true;
    }

    public void release() {
        mPlayer.release();
    }

    public void seekTo(int positionMs) {
        prepareIfStopped();
        mPlayer.seekTo(positionMs);
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    // A stopped MediaPlayer must be prepared again before it can seek or play.
    private void prepareIfStopped() {
        if (!mStopped) {
            return;
        }
        try {
            mPlayer.prepare();
            mStopped = false;
        } catch (IOException e) {
            Log.e(TAG, "Could not prepare the sound again", e);
        }
    }
}
