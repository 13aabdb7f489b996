/*
 * Binds one meditation library entry into a list row, loading its background image and caption. A
 * click on the row container passes this holder to the shared scene selection controller, and bind
 * asks the same controller whether the entry is selected, so a recycled row shows the state of its
 * new entry. setSelected switches between a dark overlay and a selection bar.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.jsonmapped.MeditationLibraryEntry;
import com.teldatia.util.OnSingleClickListener;

public class LibraryVideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Chosen once per holder from the display width; it decides which of the entry's two image
     * URLs bind loads.
     */
    private boolean mUseSmallBackgroundImage = false;
    private ImageView mBackgroundImage;
    private View mBlackOverview;
    private View mSelectedBar;
    private TextView mVideoText;
    private MeditationLibraryEntry mEntry;

    private ChooseSceneView.SceneSelectionController mController;

    /**
     * Private so rows are built through create, which inflates the row layout first.
     */
    private LibraryVideoViewHolder(Context context, View view, ChooseSceneView.SceneSelectionController controller) {
        super(view);

        mController = controller;

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_container);
        mBackgroundImage = (ImageView) view.findViewById(R.id.background_image);
        mBlackOverview = view.findViewById(R.id.black_overview);
        mVideoText = (TextView) view.findViewById(R.id.video_text);
        mSelectedBar = view.findViewById(R.id.selected_bar);

        // A display narrower than 750 pixels, for example 720, gets the 640 URL; a display 750 or
        // wider gets the 750 URL.
        if (context.getResources().getDisplayMetrics().widthPixels < 750) {
            mUseSmallBackgroundImage = true;
        }

        layout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mController.select(LibraryVideoViewHolder.this);
            }
        });
    }

    public static LibraryVideoViewHolder create(Context context, ViewGroup parent, ChooseSceneView.SceneSelectionController controller) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_library_video_preview, parent, false);
        return new LibraryVideoViewHolder(context, view, controller);
    }

    /**
     * Runs each time the holder is reused: it replaces the entry, image and text, and resets the
     * selected look from the controller instead of keeping the previous row's state.
     */
    public void bind(final MeditationLibraryEntry entry) {
        mEntry = entry;

        String url = mUseSmallBackgroundImage ? mEntry.backgroundImageUrl640 : mEntry.backgroundImageUrl750;
        ImageLoader.getInstance().displayImage(url, mBackgroundImage);
        mVideoText.setText(entry.videoHumanText);

        if (mController.isSelected(mEntry)) {
            setSelected(true);
        } else {
            setSelected(false);
        }
    }

    public MeditationLibraryEntry getLibraryEntry() {
        return mEntry;
    }

    /**
     * Exactly one of the two views is visible: unselected rows are dimmed by the overlay, and
     * selected rows show the bar instead.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            mBlackOverview.setVisibility(View.GONE);
            mSelectedBar.setVisibility(View.VISIBLE);
        } else {
            mBlackOverview.setVisibility(View.VISIBLE);
            mSelectedBar.setVisibility(View.GONE);
        }
    }
}
