/*
 * Shows one audio track option in the audio picker list and reports clicks to the selection
 * controller that created it. bind fills in the track name and the optional subtitle, and sets the
 * name's vertical padding according to whether a subtitle shows. It then sets the check icon from
 * the controller's current selection. The controller in turn calls setSelected directly when a row
 * is tapped.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.jsonmapped.MeditationAudioInfo;
import com.teldatia.util.OnSingleClickListener;

public class AudioInfoViewHolder extends RecyclerView.ViewHolder {

    private ChooseAudioView.AudioSelectionController mController;
    private MeditationAudioInfo mAudioInfo;
    private TextView mTrackName;
    private TextView mTrackInfo;
    private ImageView mAudioIcon;
    /**
     * Vertical padding for the track name in pixels, computed from 10dp and 16dp with
     * round-half-up.
     */
    private int mRegularPadding;
    private int mExtraPadding;

    public static AudioInfoViewHolder create(Context context, ViewGroup parent, ChooseAudioView.AudioSelectionController selector) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_audio_info, parent, false);
        return new AudioInfoViewHolder(view, selector, context);
    }

    public AudioInfoViewHolder(View itemView, final ChooseAudioView.AudioSelectionController selector, Context context) {
        super(itemView);
        mController = selector;
        mTrackName = (TextView) itemView.findViewById(R.id.track_name);
        mTrackInfo = (TextView) itemView.findViewById(R.id.track_info);
        mAudioIcon = (ImageView) itemView.findViewById(R.id.audio_icon);
        // Converts dp to pixels. At density 2.0, 10*2+0.5 truncates to 20 and 16*2+0.5 truncates
        // to 32; at density 1.5 they give 15 and 24.
        float scale = context.getResources().getDisplayMetrics().density;
        mRegularPadding = (int) (10 * scale + 0.5f);
        mExtraPadding = (int) (16 * scale + 0.5f);
        itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Hands the holder itself to the controller, which reads the bound audio info from
                // it and toggles the icons.
                selector.select(AudioInfoViewHolder.this);
            }
        });
    }

    public void bind(MeditationAudioInfo audioInfo) {
        mAudioInfo = audioInfo;
        mTrackName.setText(mAudioInfo.humanText);
        mTrackInfo.setText(mAudioInfo.humanSubText);
        int padding = mRegularPadding;
        // A null or empty subtitle hides the second line and pads the name by the 16dp value top
        // and bottom instead of 10dp.
        if (mAudioInfo.humanSubText == null || mAudioInfo.humanSubText.isEmpty()) {
            mTrackInfo.setVisibility(View.GONE);
            padding = mExtraPadding;
        } else {
            mTrackInfo.setVisibility(View.VISIBLE);
        }
        mTrackName.setPadding(mTrackName.getPaddingLeft(), padding, mTrackName.getPaddingRight(), padding);
        // need to see if I was/still am selected
        boolean selected = mController.isSelected(mAudioInfo);
        // Holders are recycled, so the icon is derived from the controller's stored selection
        // rather than kept in the holder.
        setSelected(selected);
    }

    public MeditationAudioInfo getAudioInfo() {
        return mAudioInfo;
    }

    /**
     * Only toggles the icon's visibility; it does not change the controller's stored selection.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            mAudioIcon.setVisibility(View.VISIBLE);
        } else {
            mAudioIcon.setVisibility(View.GONE);
        }
    }
}
