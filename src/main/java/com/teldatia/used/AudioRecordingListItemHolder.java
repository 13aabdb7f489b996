package com.teldatia.used;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.db.UsedSubstanceLog;

import java.util.Locale;

/**
 * A row of the voice recordings of a used-substance log: a play/stop button, the length (or the
 * position while playing) and a delete button.
 */
class AudioRecordingListItemHolder {

    interface ActionListener {
        void onDelete(String uuid);
        void onPlayOrStop(String uuid);
    }

    private View mView;
    private Button mPlayButton;
    private TextView mDuration;
    private View mDeleteButton;

    AudioRecordingListItemHolder(View view) {
        mView = view;
        mPlayButton = view.findViewById(R.id.play_button);
        mDuration = view.findViewById(R.id.duration);
        mDeleteButton = view.findViewById(R.id.delete_button);
    }

    View getView() {
        return mView;
    }

    /**
     * Holders are reused for other recordings, so the listeners are replaced on every bind.
     */
    void bind(Context context, final String uuid, final ActionListener listener) {
        updateForStop(context, uuid);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayOrStop(uuid);
            }
        });
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(uuid);
            }
        });
    }

    void updateForPlaying(int positionMs) {
        mPlayButton.setText(R.string.stop);
        mDuration.setText(formatDuration(positionMs));
    }

    /**
     * Shows the full length again, read from the recording's file.
     */
    void updateForStop(Context context, String uuid) {
        mPlayButton.setText(R.string.play);
        mDuration.setText(recordingDuration(context, uuid));
    }

    /**
     * Empty when the file gives no length, e.g. while it is still being written.
     */
    private static String recordingDuration(Context context, String uuid) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(UsedSubstanceLog.getPlanRecordingFilename(context, uuid));
            String durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return durationMs == null ? "" : formatDuration(Integer.parseInt(durationMs));
        } catch (RuntimeException e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing more to free.
            }
        }
    }

    /**
     * Minutes and zero-padded seconds, e.g. 125400 ms gives "2m 05s".
     */
    private static String formatDuration(int durationMs) {
        int seconds = durationMs / 1000;
        return String.format(Locale.US, "%dm %02ds", seconds / 60, seconds % 60);
    }
}
