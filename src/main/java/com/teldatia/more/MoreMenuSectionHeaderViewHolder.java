/*
 * Callers build the holder with createSectionHeader and then call bind with a section's string
 * resource each time the row is shown.
 */
package com.teldatia.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;

/**
 * A section title row of the More menu; the row is a single TextView.
 */
public class MoreMenuSectionHeaderViewHolder extends RecyclerView.ViewHolder {

    public MoreMenuSectionHeaderViewHolder(TextView itemView) {
        super(itemView);
    }

    public static MoreMenuSectionHeaderViewHolder createSectionHeader(Context context, ViewGroup parent) {
        // Giving the parent with attachToRoot false keeps its layout params and leaves attaching
        // to the RecyclerView. The cast requires the layout's root to be a TextView.
        TextView root = (TextView) LayoutInflater.from(context).inflate(R.layout.list_item_header, parent, false);
        return new MoreMenuSectionHeaderViewHolder(root);
    }

    public void bind(@StringRes int sectionResId) {
        ((TextView) itemView).setText(sectionResId);
    }
}
