/*
 * Holds the views of one More menu item row and fills them from a MoreMenuItemType. The icon and
 * title come from the enum; the annotation text comes from the caller. createMenuItem inflates the
 * row layout and keeps the context, which bind needs to resolve strings and shared preferences.
 */
package com.teldatia.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.helpers.TreatmentTeamHelper;

public class MoreMenuItemViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIcon;
    private TextView mTitle;
    private TextView mAnnotation;
    private Context mContext;
    public MoreMenuItemViewHolder(View itemView, Context context) {
        super(itemView);
        mIcon = (ImageView) itemView.findViewById(R.id.icon);
        mTitle = (TextView) itemView.findViewById(R.id.title);
        mAnnotation = (TextView) itemView.findViewById(R.id.annotation);
        mContext = context;
    }

    public static MoreMenuItemViewHolder createMenuItem(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are built for it.
        View root = LayoutInflater.from(context).inflate(R.layout.more_menu_item, parent, false);
        return new MoreMenuItemViewHolder(root, context);
    }

    /**
     * Holders are recycled, so the annotation is cleared only when the caller passes a non-null
     * value, such as the adapter's empty string. Passing null keeps whatever text the previous row
     * set.
     */
    public void bind(MoreMenuItemType row, String annotation) {
        mIcon.setImageResource(row.getIcon());
        mTitle.setText(row.getText(mContext));
        if(annotation != null){
            mAnnotation.setText(annotation);
        }
        // The title set above is replaced only for a row using the clinician-links icon, and only
        // when the is_linked2 preference is true. The new title formats
        // activity_title_clinician_links with treatmentHelper.ucSingTeamMember().
        if(row.getIcon() == R.drawable.main_menu_clinician_links){
            SharedPreferences sharedPref = mContext.getSharedPreferences(
                    "com.teldatia.preferences",
                    Context.MODE_PRIVATE);
            boolean isLinked = sharedPref.getBoolean("is_linked2", false);
            if(isLinked){
                //set title to treatment team information
                TreatmentTeamHelper treatmentHelper = new TreatmentTeamHelper(mContext);
                String title = mContext.getString(R.string.activity_title_clinician_links, treatmentHelper.ucSingTeamMember());
                mTitle.setText(title);
            }
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
