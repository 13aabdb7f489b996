/*
 * Section that lists relationships as tappable text rows, one per relationship. Tapping a row
 * opens an SMS view intent for that relationship's mobile number. findViews must run before bind,
 * because findViews creates the TextViews and appends them to the root view, and bind then fills
 * them by index. Each row gets 10dp padding, 16sp black text and a list-selector background.
 */
package com.teldatia.logs.modelview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.jsonmapped.relationships.Relationship;

import java.util.ArrayList;

public class MessageRelationshipsEntry implements Entry {

    private ArrayList<Relationship> mRelationships;
    /**
     * Parallel to mRelationships: index i holds the row for relationship i, filled in findViews.
     */
    private ArrayList<TextView> mTextViews = new ArrayList<>();
    private Context mContext;

    public MessageRelationshipsEntry(Context context, ArrayList<Relationship> relationships) {
        mContext = context;
        mRelationships = relationships;
    }

    private Context getContext() {
        return mContext;
    }

    @Override
    public void bind() {
        for (int i = 0; i < mRelationships.size(); i++) {
            final Relationship relationship = mRelationships.get(i);
            // Needs findViews to have run with the same list, or the index lookup has no view.
            mTextViews.get(i).setText(relationship.name);
            mTextViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Create the sms intent to launch the app
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts(
                            "sms", relationship.mobilePhoneNumber, null));
                    // Launched from the stored context, which must be able to start activities.
                    getContext().startActivity(sendIntent);
                }
            });
        }
    }

    @Override
    public void findViews(View rootView) {
        // 10dp converted to pixels; for example, at a display density of 2.0 this gives 20 px on
        // each side.
        int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < mRelationships.size(); i++) {
            TextView view = new TextView(mContext);
            view.setBackgroundResource(android.R.drawable.list_selector_background);
            view.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            view.setTextSize(16f);
            view.setTextColor(getContext().getResources().getColor(R.color.all_black));
            mTextViews.add(view);
            ((ViewGroup) rootView).addView(view);
        }
    }

    @Override
    public Entry.Type getType() {
        return Entry.Type.MESSAGE_RELATIONSHIPS;
    }

    @Override
    public int getLayout() {
        return R.layout.message_relationships_entry;
    }
}
