/*
 * Holds the views of one relationship row and fills them from a Relationship: the name and
 * relationship texts, a beacon label shown only for beacon recipients, and a drag handle shown
 * only in reorder mode. When a ReorderHelper is supplied, the handle is wired to it once at
 * construction, and bind then decides on each rebind whether the row gets a click listener.
 */
package com.teldatia.relationships;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.util.reorder.ReorderHelper;

public class RelationshipViewHolder extends ViewHolderWithClickListeners {
    private TextView nameText;
    private TextView relationshipText;
    private TextView beaconText;
    private ImageView reorderHandle;

    public RelationshipViewHolder(View itemView, @Nullable ReorderHelper reorderHelper) {
        super(itemView);
        nameText = itemView.findViewById(R.id.name_text);
        relationshipText = itemView.findViewById(R.id.relationship_text);
        beaconText = itemView.findViewById(R.id.beacon_text);
        reorderHandle = itemView.findViewById(R.id.handle);

        // With no helper the handle gets no touch listener, so it can be shown but does nothing.
        if (reorderHelper != null) {
            reorderHandle.setOnTouchListener(reorderHelper.getReorderHandleTouchListener(this));
        }
    }

    public void bind(Relationship relationship, boolean isReorderMode, @Nullable View.OnClickListener onClickListener) {
        nameText.setText(relationship.name);
        relationshipText.setText(relationship.relationship);
        beaconText.setVisibility(relationship.isBeaconRecipient ? View.VISIBLE : View.GONE);
        reorderHandle.setVisibility(isReorderMode ? View.VISIBLE : View.GONE);

        // In reorder mode the click listener is cleared, so tapping a row while dragging never
        // reaches the edit callback.
        if (!isReorderMode) {
            setOnClickListener(onClickListener);
        } else {
            setOnClickListener(null);
        }
    }
}
