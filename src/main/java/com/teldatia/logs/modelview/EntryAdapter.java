package com.teldatia.logs.modelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows each Entry in its own view. The view is inflated and found once per entry and rebound on
 * every getView, since entries keep references to their views. These views are never recycled.
 */
public class EntryAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Entry> mEntries;
    private Map<Entry, View> mViews = new HashMap<>();

    public EntryAdapter(Context context, ArrayList<Entry> entries) {
        mContext = context;
        mEntries = entries;
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Entry getItem(int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Entry entry = getItem(position);
        View view = mViews.get(entry);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(entry.getLayout(), parent, false);
            entry.findViews(view);
            mViews.put(entry, view);
        }
        entry.bind();
        return view;
    }
}
