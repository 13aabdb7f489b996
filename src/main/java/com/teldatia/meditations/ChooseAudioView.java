/*
 * Lets the user pick one audio track from a list and previews it with looping playback. The
 * adapter binds each option to an AudioInfoViewHolder, and all holders share one
 * AudioSelectionController. A tap goes to select, which stores the choice and refreshes the list.
 * It then plays the track's cached mp3 from the app's external files directory, or first downloads
 * it there and plays it when the download task finishes. The view holds one LoopMediaPlayer at a
 * time, which stopAudio and startAudio pause and resume at the remembered position.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.jsonmapped.MeditationAudioInfo;
import com.teldatia.util.FileDownloadAsyncTask;
import com.teldatia.util.LoopMediaPlayer;
import com.teldatia.util.OnSingleClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseAudioView extends RelativeLayout implements NewMeditationView {

    /**
     * Download task whose completion starts playback of the saved file. A result of 0 counts as
     * success; any other result shows the failure toast.
     */
    private class AudioDownloadAsyncTask extends FileDownloadAsyncTask {
        public AudioDownloadAsyncTask(String downloadUrl, File downloadFile) {
            super(downloadUrl, downloadFile);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 0) {
                playAudio(Uri.fromFile(getDownloadFile()));
            } else {
                showDownloadError();
            }
        }
    }

    /**
     * Keeps the single selected track and its row for all rows of this view. It also owns the
     * in-flight download, so a newer selection can cancel it.
     */
    public class AudioSelectionController {
        private AudioInfoViewHolder mSelectedViewHolder;
        private MeditationAudioInfo mSelectedAudio;
        private AudioDownloadAsyncTask mDownloadTask;

        /**
         * Clears only the stored track. The last selected row keeps its reference and is still
         * unchecked by the next select call.
         */
        public void clearSelection() {
            mSelectedAudio = null;
        }

        public MeditationAudioInfo getSelectedAudio() {
            return mSelectedAudio;
        }

        public boolean  isSelected(MeditationAudioInfo audioInfo) {
            // Uses equals on MeditationAudioInfo, so matching depends on that class's equality and
            // not on row position.
            return mSelectedAudio != null && mSelectedAudio.equals(audioInfo);
        }

        public void select(AudioInfoViewHolder audioInfoViewHolder) {
            if (mSelectedViewHolder != null) {
                mSelectedViewHolder.setSelected(false);
            }
            mSelectedAudio = audioInfoViewHolder.getAudioInfo();
            // Rebinding every row redraws all icons from the new selection, including rows whose
            // holders were recycled.
            mAdapter.notifyDataSetChanged();
            // A row bound to no audio info leaves nothing selected and starts no playback or
            // download.
            if (mSelectedAudio == null) {
                return;
            }
            mSelectedViewHolder = audioInfoViewHolder;
            mSelectedViewHolder.setSelected(true);
            if (mDownloadTask != null) {
                // Cancelling the earlier download with interruption keeps its onPostExecute from
                // running, so an older track cannot start playing after a newer pick.
                mDownloadTask.cancel(true);
            }
            File downloadedFile = getAudioFile(mSelectedAudio.audioId);
            // Null means the external files directory is unavailable; this is reported the same
            // way as a failed download.
            if (downloadedFile == null) {
                showDownloadError();
                return;
            }
            // The file path acts as a cache keyed by audioId, so a track downloaded once plays
            // immediately on later selections.
            if (downloadedFile.exists()) {
                playAudio(Uri.fromFile(downloadedFile));
            } else {
                mDownloadTask = new AudioDownloadAsyncTask(mSelectedAudio.url, downloadedFile);
                mDownloadTask.execute();
                Toast.makeText(getContext(), R.string.loading, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class ChooseAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // there is only one type of view
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row gets the same controller, which is how the selection is shared across
            // rows.
            return AudioInfoViewHolder.create(getContext(), parent, mController);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // there is only one type of view
            ((AudioInfoViewHolder)holder).bind(mAudioOptions.get(position));
        }

        @Override
        public int getItemCount() {
            return mAudioOptions.size();
        }

    }

    private LoopMediaPlayer mAudioPlayer;
    private List<MeditationAudioInfo> mAudioOptions = new ArrayList<>();
    private ChooseAudioAdapter mAdapter;
    private Button mNextButton;
    private Button mPreviewButton;
    private AudioSelectionController mController;
    /**
     * Set by stopAudio and read by startAudio; it stays null until the first pause.
     */
    private Integer mStopPosition; // keep track of last stop for play/pause

    public ChooseAudioView(Context context) {
        this(context, null);
    }

    public ChooseAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mController = new AudioSelectionController();
        LayoutInflater.from(getContext()).inflate(R.layout.view_choose_meditation, this, true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.choose_an_audio_track));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChooseAudioAdapter();
        recyclerView.setAdapter(mAdapter);
        mPreviewButton = findViewById(R.id.preview_button);
        mPreviewButton.setText(R.string.preview_audio_and_video);
        mNextButton = findViewById(R.id.next_button);
    }

    public File getAudioFile(String audioId) {
        Context context = getContext();
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir == null) {
            return null;
        }
        // For an audioId of "abc", this yields the external files directory path followed by
        // "/abc.mp3".
        return new File(externalFilesDir.getAbsolutePath() + "/" + audioId + ".mp3");
    }

    public MeditationAudioInfo getSelectedAudio() {
        return this.mController.getSelectedAudio();
    }

    public void playAudio(Uri sound) {
        // Stops and releases any previous player first, so only one track plays at a time.
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
            mAudioPlayer.release();
        }
        mAudioPlayer = LoopMediaPlayer.create(getContext(), sound);
        mAudioPlayer.start();
    }

    public void killAudio() {
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
            mAudioPlayer.release();
            // Nulling the player makes later stopAudio and startAudio calls do nothing until a
            // track is played again.
            mAudioPlayer = null;
        }
    }

    public void stopAudio() {
        if (mAudioPlayer != null) {
            mStopPosition = mAudioPlayer.getCurrentPosition();
            mAudioPlayer.pause();
        }
    }

    public void startAudio() {
        // Resumes only after a prior stopAudio. Before any pause this does nothing, even if a
        // player exists.
        if (mStopPosition != null) {
            if (mAudioPlayer != null) {
                mAudioPlayer.seekTo(mStopPosition);
                mAudioPlayer.start();
            }
        }
    }

    @Override
    public boolean verifyView() {
        if (mController.getSelectedAudio() == null) {
            Toast.makeText(getContext(), R.string.please_select_an_audio_track, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Replaces the list by reference, drops the old selection and redraws all rows, so no check
     * icon stays visible.
     */
    public void setAudioOptions(ArrayList<MeditationAudioInfo> audioOptions) {
        mAudioOptions = audioOptions;
        mController.clearSelection();
        mAdapter.notifyDataSetChanged();
    }

    public void setOnNextClickListener(OnSingleClickListener nextClickListener) {
        mNextButton.setOnClickListener(nextClickListener);
    }

    public void setOnPreviewClickListener(OnSingleClickListener previewClickListener) {
        mPreviewButton.setOnClickListener(previewClickListener);
    }

    public void showDownloadError() {
        Toast.makeText(getContext(), R.string.failed_to_download, Toast.LENGTH_SHORT).show();
    }
}
