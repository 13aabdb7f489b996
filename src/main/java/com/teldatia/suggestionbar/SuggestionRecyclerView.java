/*
 * Sets a horizontal, unreversed linear layout manager when the view is inflated from XML. The
 * adapter is left to the code that uses the view.
 */
package com.teldatia.suggestionbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row of suggestions.
 */
public class SuggestionRecyclerView extends RecyclerView {

    public SuggestionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }
}
