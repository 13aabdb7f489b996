/*
 * Placeholder holder: create builds a bare View that is full width and zero tall, so the item
 * keeps its adapter position but takes no space.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A zero-height row for items a list does not draw.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    private EmptyViewHolder(View itemView) {
        super(itemView);
    }

    public static EmptyViewHolder create(Context context, ViewGroup parent) {
        View view = new View(context);
        // RecyclerView.LayoutParams because the view becomes a RecyclerView child.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new EmptyViewHolder(view);
    }
}
