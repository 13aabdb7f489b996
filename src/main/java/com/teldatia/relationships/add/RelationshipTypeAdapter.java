/*
 * Shows the name of each RelationshipType in a RecyclerView and reports taps to the listener. The
 * adapter keeps the list it was given, not a copy, so getItemCount and binding follow that list.
 */
package com.teldatia.relationships.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

/**
 * One row per relationship type; a tap reports the type to the listener.
 */
public class RelationshipTypeAdapter extends RecyclerView.Adapter<RelationshipTypeAdapter.ViewHolder> {

    public interface RelationshipTypeChosenListener {
        void onRelationshipTypeChosen(RelationshipType relationshipType);
    }

    private Context mContext;
    /**
     * Held by reference.
     */
    private ArrayList<RelationshipType> mRelationshipTypes;
    private RelationshipTypeChosenListener mListener;

    public RelationshipTypeAdapter(Context context, ArrayList<RelationshipType> relationshipTypes, RelationshipTypeChosenListener listener) {
        mContext = context;
        mRelationshipTypes = relationshipTypes;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mRelationshipTypes.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated root itself must be a TextView, because ViewHolder casts it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sa_simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RelationshipType relationshipType = mRelationshipTypes.get(position);
        holder.textView.setText(relationshipType.relationship);
        // Set again on each bind because holders are reused. The click reports the type bound at
        // this position.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mListener.onRelationshipTypeChosen(relationshipType);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }
}
