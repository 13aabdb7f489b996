/*
 * Holder for a static header row; create inflates the layout, and nothing is bound afterwards.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;

/**
 * Header row above the scene list; it only shows the instruction.
 */
public class ChooseAudioViewHolder extends RecyclerView.ViewHolder {

    public static ChooseAudioViewHolder create(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds rows to the parent itself; the parent is
        // passed only so the layout's params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_choose_meditation_header, parent, false);
        return new ChooseAudioViewHolder(view);
    }

    public ChooseAudioViewHolder(View itemView) {
        super(itemView);
    }
}
