/*
 * A RecyclerView adapter that shows strings as single-line rows and passes the tapped string to a
 * listener. All three constructors end in the array form: a resource id is loaded with
 * getStringArray, and an ArrayList is copied with toArray.
 */
package com.teldatia.recoveryPath.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.util.TextViewHolder;

import java.util.ArrayList;

public class SimpleStringAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private OnStringItemChosenListener mListener;
    private Context mContext;
    /**
     * A null array counts as zero rows in getItemCount.
     */
    private String[] mStrings;

    public SimpleStringAdapter(Context context, @ArrayRes int resId, OnStringItemChosenListener listener) {
        // An unknown resource id throws Resources.NotFoundException here.
        this(context, context.getResources().getStringArray(resId), listener);
    }

    public SimpleStringAdapter(Context context, String[] strings, OnStringItemChosenListener listener) {
        mContext = context;
        mStrings = strings;
        mListener = listener;
    }

    public SimpleStringAdapter(Context context, ArrayList<String> locationList, OnStringItemChosenListener listener) {
        // Copies the list, so changes made to it later do not show in the adapter.
        this(context, locationList.toArray(new String[0]), listener);
    }

    @Override
    public int getItemCount() {
        return mStrings == null ? 0 : mStrings.length;
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        // The string itself is captured, so a tap reports the text that was bound, even after the
        // data changes.
        final String string = mStrings[position];

        holder.bind(string);

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing.
                if (mListener != null) {
                    mListener.onStringItemChosen(string);
                }
            }
        });
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new TextViewHolder(view);
    }
}
