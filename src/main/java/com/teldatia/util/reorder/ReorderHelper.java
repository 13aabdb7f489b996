/*
 * Drives drag-to-reorder for a RecyclerView through two menu items that switch an adapter in and
 * out of reorder mode. setAdapter must run first, because it builds the callback and
 * ItemTouchHelper that the attach, drag, long-press and listener methods use. inflateMenuItems
 * must run before enableReorder or onOptionsItemSelected, which change the items' visibility.
 */
package com.teldatia.util.reorder;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;

public class ReorderHelper implements OnStartDragListener {
    private MenuItem startReorder;
    private MenuItem reorderDone;

    private ItemTouchHelper mItemTouchHelper;
    private ReorderItemTouchHelperCallback mCallback;
    private ItemReorderAdapter mAdapter;

    private OnReorderDoneListener mOnReorderDoneListener;

    public ReorderHelper() {
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Shows or hides the start item as asked, but leaves the done item hidden and reorder mode
     * off, so calling it during a reorder ends the mode without notifying the listener.
     */
    public void enableReorder(boolean enabled ) {
        startReorder.setVisible(enabled);
        reorderDone.setVisible(false);
        mAdapter.setReorderMode(false);
    }

    public View.OnTouchListener getReorderHandleTouchListener(RecyclerView.ViewHolder viewHolder) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts a drag and consumes the event; other actions return
                // false and pass on.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onStartDrag(viewHolder);
                    return true;
                }
                return false;
            }
        };
    }

    public void inflateMenuItems(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.reorder_menu, menu);
        startReorder = menu.findItem(R.id.menu_item_reorder);
        reorderDone = menu.findItem(R.id.menu_item_done);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // reorder button clicked
        if (item.getItemId() == R.id.menu_item_reorder) {
            startReorder.setVisible(false);
            reorderDone.setVisible(true);
            mAdapter.setReorderMode(true);
            return true;

        // reorder done
        } else if (item.getItemId() == R.id.menu_item_done) {
            startReorder.setVisible(true);
            reorderDone.setVisible(false);
            mAdapter.setReorderMode(false);
            // The listener is optional; when it is null, notification is skipped.
            if (mOnReorderDoneListener != null) {
                mOnReorderDoneListener.reorderDone();
            }

            return true;
        }

        return false;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    public void setAdapter(ItemReorderAdapter adapter) {
        mAdapter = adapter;
        // Each call builds a new callback and helper, so earlier long-press and listener settings
        // are lost and attachRecyclerView must be called again.
        mCallback = new ReorderItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(mCallback);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        mCallback.setLongPressDragEnabled(enabled);
    }

    public void setOnReorderDoneListener(OnReorderDoneListener listener) {
        mOnReorderDoneListener = listener;
        mCallback.setOnReorderDoneListener(listener);
    }
}
