/*
 * A RecyclerView adapter that shows strings as multi-choice rows and keeps each row's checked
 * state in a CheckableText. Tapping a row flips its item and updates the row's check mark at once.
 * getCheckedTexts reads back the checked strings in list order.
 */
package com.teldatia.recoveryPath.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectMultiStringAdapter extends RecyclerView.Adapter<CheckedTextViewHolder> {
    private Context mContext;
    /**
     * With the list constructor, this is the caller's own list, so toggles here change the
     * caller's items.
     */
    private ArrayList<CheckableText> mOptions;

    public SelectMultiStringAdapter(Context context, List<String> options, Set<String> selected) {
        mContext = context;
        mOptions = new ArrayList<>();
        for (String option : options) {
            // An option starts checked when the set contains it. Repeated options each get their
            // own item. selected must not be null.
            mOptions.add(new CheckableText(option, selected.contains(option)));
        }
    }

    public SelectMultiStringAdapter(Context context, ArrayList<CheckableText> options) {
        mContext = context;
        mOptions = options;
    }

    /**
     * Builds a new list on each call, for example ["A","C"] when only the first and third of three
     * rows are checked.
     */
    public ArrayList<String> getCheckedTexts() {
        ArrayList<String> checkedTexts = new ArrayList<>();

        for (CheckableText text : mOptions) {
            if (text.isChecked()) {
                checkedTexts.add(text.getText());
            }
        }

        return checkedTexts;
    }

    @Override
    public int getItemCount() {
        return mOptions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final CheckedTextViewHolder holder, int position) {
        // The item is captured rather than the position. A recycled holder gets a new listener on
        // each bind, so a tap always acts on the item last bound to it.
        final CheckableText checkableText = mOptions.get(position);
        holder.bind(checkableText.getText(), checkableText.isChecked());
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkableText.toggle();
                holder.setChecked(checkableText.isChecked());
            }
        });
    }

    @NonNull
    @Override
    public CheckedTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform multi-choice row, whose root the holder casts to CheckedTextView.
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.select_dialog_multichoice, parent, false);
        return new CheckedTextViewHolder(view);
    }
}
