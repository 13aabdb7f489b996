package com.teldatia.util;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the topmost visible section drawn at the top of the list. The next
 * section's header pushes it up as it scrolls in. The adapter must implement StickyHeaderAdapter.
 */
public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {
        /**
         * The position of the header row of the item's section, or -1 when it has none.
         */
        int getHeaderPosition(int itemPosition);

        void bindHeaderViewHolder(VH holder, int headerPosition);

        VH createHeaderViewHolder(ViewGroup parent);
    }

    private RecyclerView.ViewHolder mHeaderHolder;

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0 || !(parent.getAdapter() instanceof StickyHeaderAdapter)) {
            return;
        }
        StickyHeaderAdapter<RecyclerView.ViewHolder> adapter = (StickyHeaderAdapter<RecyclerView.ViewHolder>) parent.getAdapter();
        int topPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = adapter.getHeaderPosition(topPosition);
        if (headerPosition < 0) {
            return;
        }

        if (mHeaderHolder == null) {
            mHeaderHolder = adapter.createHeaderViewHolder(parent);
        }
        adapter.bindHeaderViewHolder(mHeaderHolder, headerPosition);
        View header = mHeaderHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // The first visible row of another section is its header; once it reaches the bottom of
        // the sticky one, the sticky one moves up with it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderPosition(position) != headerPosition) {
                offset = Math.min(0, child.getTop() - header.getHeight());
                break;
            }
        }

        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }
}
