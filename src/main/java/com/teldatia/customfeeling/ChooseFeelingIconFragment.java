/*
 * Shows a four-column grid of the standard feeling icons and hands the picked drawable id to the
 * listener set on it. The adapter reads ICONS by position. A click passes ICONS[position] to
 * FeelingIconChosenListener and then asks the hosting activity, cast to FragmentPopHandler, to
 * remove this fragment. The listener must be set before a pick, and the host must implement
 * FragmentPopHandler.
 */
package com.teldatia.customfeeling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.teldatia.R;

/**
 * The icon grid for a custom feeling: a pick goes to the listener, then the host (a
 * FragmentPopHandler) pops this fragment.
 */
public class ChooseFeelingIconFragment extends Fragment {

    /**
     * Receives the chosen icon's drawable resource id.
     */
    public interface FeelingIconChosenListener {
        void feelingIconChosen(@DrawableRes int resId);
    }

    /**
     * Implemented by the host activity to remove this fragment after a pick.
     */
    public interface FragmentPopHandler {
        void popFragment();
    }

    /**
     * The standard feelings' icons.
     */
    static final int[] ICONS = {R.drawable.ic_feeling_emote_angry, R.drawable.ic_feeling_emote_anxious,
            R.drawable.ic_feeling_emote_bored, R.drawable.ic_feeling_emote_depressed, R.drawable.ic_feeling_emote_disgust,
            R.drawable.ic_feeling_emote_fearful, R.drawable.ic_feeling_emote_frustrated, R.drawable.ic_feeling_emote_grateful,
            R.drawable.ic_feeling_emote_guilt, R.drawable.ic_feeling_emote_impulsive, R.drawable.ic_feeling_emote_intrusive_thoughts,
            R.drawable.ic_feeling_emote_irritable, R.drawable.ic_feeling_emote_lonely, R.drawable.ic_feeling_emote_numb,
            R.drawable.ic_feeling_emote_physical_pain, R.drawable.ic_feeling_emote_sad, R.drawable.ic_feeling_emote_shame,
            R.drawable.ic_feeling_emote_stressed, R.drawable.ic_feeling_emote_tired};

    /**
     * Not kept in the fragment's saved state, so a recreated instance needs it set again.
     */
    private FeelingIconChosenListener mFeelingIconListener;

    public void setFeelingIconListener(FeelingIconChosenListener feelingIconListener) {
        mFeelingIconListener = feelingIconListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return ICONS.length;
            }

            @Override
            public Object getItem(int position) {
                return ICONS[position];
            }

            @Override
            public long getItemId(int position) {
                // The drawable id also serves as the item id.
                return ICONS[position];
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled ImageView when the grid offers one, changing only its image.
                ImageView icon = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                icon.setImageResource(ICONS[position]);
                return icon;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the drawable id before the fragment is popped.
                mFeelingIconListener.feelingIconChosen(ICONS[position]);
                ((FragmentPopHandler) getActivity()).popFragment();
            }
        });
        return grid;
    }
}
