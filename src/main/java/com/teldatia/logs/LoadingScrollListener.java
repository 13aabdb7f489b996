package com.teldatia.logs;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the adapter when the first or last visible row changes, so its loader can fetch the models
 * on either side in time. The adapter may be null until the first load builds one.
 */
public class LoadingScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager mLayoutManager;
    private BaseLogAdapter<?> mLogAdapter;
    private int mFirstVisible = RecyclerView.NO_POSITION;
    private int mLastVisible = RecyclerView.NO_POSITION;

    public LoadingScrollListener(LinearLayoutManager layoutManager, BaseLogAdapter<?> logAdapter) {
        mLayoutManager = layoutManager;
        mLogAdapter = logAdapter;
    }

    /**
     * The positions seen so far belong to the old adapter, so both are reported again.
     */
    public void setLogAdapter(BaseLogAdapter<?> logAdapter) {
        mLogAdapter = logAdapter;
        mFirstVisible = RecyclerView.NO_POSITION;
        mLastVisible = RecyclerView.NO_POSITION;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The adapter's handlers need a valid row, so an empty list reports nothing.
        if (mLogAdapter == null || mLogAdapter.isEmpty()) {
            return;
        }
        int first = mLayoutManager.findFirstVisibleItemPosition();
        int last = mLayoutManager.findLastVisibleItemPosition();
        if (first != RecyclerView.NO_POSITION && first != mFirstVisible) {
            mFirstVisible = first;
            mLogAdapter.onFirstVisibleItemChanged(first);
        }
        if (last != RecyclerView.NO_POSITION && last != mLastVisible) {
            mLastVisible = last;
            mLogAdapter.onLastVisibleItemChanged(last);
        }
    }
}
