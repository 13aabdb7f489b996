/*
 * Lets the user pick one scene from the meditation library. The list's first row is a fixed header
 * and the remaining rows are library entries. Each entry row is a LibraryVideoViewHolder sharing
 * one SceneSelectionController. Tapping a row stores its entry, unchecks the previous row and
 * refreshes the previous entry's list position. verifyView reports whether a scene has been
 * chosen, and the buttons' click listeners are supplied from outside.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.jsonmapped.MeditationLibraryEntry;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

public class ChooseSceneView extends LinearLayout implements NewMeditationView {

    private Button mNextButton;
    private Button mPreviewButton;
    private SceneSelectionController mController;
    private ChooseSceneAdapter mAdapter;
    /**
     * Must be set before the list lays out, since the adapter's item count and bindings read it
     * directly. Setting it does not refresh the adapter.
     */
    private ArrayList<MeditationLibraryEntry> mMeditationLibrary;

    public ChooseSceneView(Context context) {
        this(context, null);
    }

    public ChooseSceneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseSceneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mController = new SceneSelectionController();

        // Inflates the same layout the audio chooser uses, attaches it to this view, and sets a
        // scene-specific toolbar title.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_choose_meditation, this, true);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.choose_a_scene));
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChooseSceneAdapter();
        recyclerView.setAdapter(mAdapter);
        mPreviewButton = view.findViewById(R.id.preview_button);
        mNextButton = view.findViewById(R.id.next_button);
    }

    public MeditationLibraryEntry getSelectedEntry() {
        return this.mController.getSelectedEntry();
    }

    public void setMeditationLibrary(ArrayList<MeditationLibraryEntry> meditationLibrary) {
        mMeditationLibrary = meditationLibrary;
    }

    public void setOnNextClickListener(OnSingleClickListener nextClickListener) {
        mNextButton.setOnClickListener(nextClickListener);
    }

    public void setOnPreviewClickListener(OnSingleClickListener previewClickListener) {
        mPreviewButton.setOnClickListener(previewClickListener);
    }

    @Override
    public boolean verifyView() {
        if (mController.getSelectedEntry() == null) {
            Toast.makeText(getContext(), R.string.please_select_a_scene, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public class SceneSelectionController {
        private LibraryVideoViewHolder mSelectedViewHolder;
        private MeditationLibraryEntry mSelectedEntry;

        public MeditationLibraryEntry getSelectedEntry() {
            return mSelectedEntry;
        }

        public boolean  isSelected(MeditationLibraryEntry libraryEntry) {
            return mSelectedEntry != null && mSelectedEntry.equals(libraryEntry);
        }

        public void select(LibraryVideoViewHolder libraryVideoViewHolder) {
            // Unchecks the previously tapped holder directly, which covers the case where it is
            // still on screen.
            if (mSelectedViewHolder != null) {
                mSelectedViewHolder.setSelected(false);
            }
            // The previous entry's row is also rebound by position, because its holder may have
            // been recycled for another entry. The +1 skips the header, so entry index 2 maps to
            // list position 3.
            MeditationLibraryEntry previousEntry = mSelectedEntry;
            mSelectedEntry = libraryVideoViewHolder.getLibraryEntry();
            if (previousEntry != null) {
                mAdapter.notifyItemChanged(mMeditationLibrary.indexOf(previousEntry) + 1);
            }
            // A row with no entry leaves nothing selected.
            if (mSelectedEntry == null) {
                return;
            }
            mSelectedViewHolder = libraryVideoViewHolder;
            mSelectedViewHolder.setSelected(true);
        }
    }

    private class ChooseSceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header view type; every other position is an entry row.
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return ChooseAudioViewHolder.create(getContext(), parent);
                case 1:
                    return LibraryVideoViewHolder.create(getContext(), parent, mController);
                default:
                    // getItemViewType produces only view types 0 and 1.
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                // Entry rows map to library index position - 1, so position 1 binds entry 0; the
                // header needs no binding.
                case 1:
                    ((LibraryVideoViewHolder)holder).bind(mMeditationLibrary.get(position - 1));
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // first row is the header
            return mMeditationLibrary.size() + 1;
        }

    }
}
