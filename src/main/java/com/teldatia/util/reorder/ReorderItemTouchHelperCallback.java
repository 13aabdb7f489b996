package com.teldatia.util.reorder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets rows be dragged up and down, with no swiping. Each step of a drag is passed to the
 * adapter's onItemMove; a drop that moved something tells the done listener.
 */
public class ReorderItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ItemReorderAdapter mAdapter;
    private boolean mLongPressDragEnabled = true;
    private boolean mMoved = false;
    private OnReorderDoneListener mOnReorderDoneListener;

    public ReorderItemTouchHelperCallback(ItemReorderAdapter adapter) {
        mAdapter = adapter;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        mLongPressDragEnabled = enabled;
    }

    public void setOnReorderDoneListener(OnReorderDoneListener listener) {
        mOnReorderDoneListener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mLongPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Called once per row passed, so each move is between neighbouring positions.
        mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        mMoved = true;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The drag has ended. A drop back where it started is not reported.
        if (mMoved && mOnReorderDoneListener != null) {
            mOnReorderDoneListener.reorderDone();
        }
        mMoved = false;
    }
}
