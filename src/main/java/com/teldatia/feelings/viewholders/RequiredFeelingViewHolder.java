/*
 * Row showing a feeling's name and a seek bar of labelled ticks, writing the chosen tick back into
 * the feeling. It is the base of the optional and tired rows, which reuse its fields and
 * getContext.
 */
package com.teldatia.feelings.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.feelings.Feeling;
import com.teldatia.util.LabelTickSeekBar;

public class RequiredFeelingViewHolder extends RecyclerView.ViewHolder {

    Context mContext;
    /**
     * Package-visible so subclasses can toggle its visibility.
     */
    LabelTickSeekBar tickSeekBar;
    TextView nameText;

    public RequiredFeelingViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        mContext = context;
        nameText = itemView.findViewById(R.id.name);
        tickSeekBar = itemView.findViewById(R.id.seek_bar);
    }

    public void bind(final Feeling feeling) {
        nameText.setText(feeling.getName(mContext));

        // The listener is cleared before the labels and index are reset, so nothing done while
        // reconfiguring reaches a listener that holds the previously bound feeling.
        tickSeekBar.setOnSeekBarChangeListener(null);
        tickSeekBar.setLabels(feeling.getTickNames(mContext));
        // Tick count always equals the number of labels.
        tickSeekBar.setNumTicks(feeling.getTickNames(mContext).size());
        tickSeekBar.setSelectedLabelIndex(feeling.selectedTickIndex);
        tickSeekBar.setOnSeekBarChangeListener(new LabelTickSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSelectedLabelChanged(LabelTickSeekBar seekBar,
                                               int selectedLabelIndex,
                                               boolean fromUser) {

                // Stored whether or not the change came from the user.
                feeling.selectedTickIndex = selectedLabelIndex;
            }
        });
    }

    protected Context getContext() {
        return mContext;
    }
}
