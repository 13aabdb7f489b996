/*
 * Draws horizontal dividers between groups of rows, using the view types reported by
 * FeelingsAdapter. getItemOffsets reserves space above and below a row and onDraw paints the
 * divider into that space; both call the same needsTopDivider and needsBottomDivider checks, so
 * reserved gaps and drawn lines always agree. Each required row is boxed above and below, a run of
 * optional or tired rows gets one divider at its start after a required row and one at its end
 * before the notes row, and the notes row and first row get a top divider.
 */
package com.teldatia.feelings;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import static com.teldatia.feelings.FeelingsAdapter.NOTES;
import static com.teldatia.feelings.FeelingsAdapter.OPTIONAL;
import static com.teldatia.feelings.FeelingsAdapter.REQUIRED;
import static com.teldatia.feelings.FeelingsAdapter.TIRED;

public class FeelingsAdapterItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Its intrinsic height is used as the divider thickness in both offsets and drawing.
     */
    private Drawable mDivider;
    /**
     * Extra space added only above a top divider, never below a bottom one.
     */
    private int mPadding;

    public FeelingsAdapterItemDecoration(Drawable divider, int padding) {
        mDivider = divider;
        mPadding = padding;
    }

    /**
     * True for an optional or tired row sitting directly under a required row, i.e. the start of
     * the optional group.
     */
    private boolean isFirstOptional(int viewType, @Nullable Integer viewTypeAbove) {
        return (viewType == OPTIONAL || viewType == TIRED) &&
                viewTypeAbove != null &&
                viewTypeAbove == REQUIRED;
    }

    /**
     * True for an optional or tired row sitting directly above the notes row, i.e. the end of the
     * optional group.
     */
    private boolean isLastOptional(int viewType, @Nullable Integer viewTypeBelow) {
        return (viewType == OPTIONAL || viewType == TIRED) &&
                viewTypeBelow != null &&
                viewTypeBelow == NOTES;
    }

    private boolean needsBottomDivider(View view, RecyclerView parent) {
        final int position = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final int viewType = adapter.getItemViewType(position);
        // The last row has no row below, so viewTypeBelow is null there and isLastOptional returns
        // false.
        Integer viewTypeBelow = position < parent.getAdapter().getItemCount() - 1 ?
                parent.getAdapter().getItemViewType(position + 1) : null;

        return (viewType == REQUIRED) || isLastOptional(viewType, viewTypeBelow);
    }

    private boolean needsTopDivider(View view, RecyclerView parent) {
        final int position = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final int viewType = adapter.getItemViewType(position);
        // Position 0 has no row above; it is covered by the position == 0 check instead.
        Integer viewTypeAbove = position != 0 ?
                parent.getAdapter().getItemViewType(position - 1) : null;

        // Example with rows REQUIRED, REQUIRED, OPTIONAL, TIRED, NOTES, SUBMIT: rows 0, 1, 2 and 4
        // get a top divider, row 3 does not, and submit gets none.
        return position == 0 ||
                viewType == REQUIRED ||
                viewType == NOTES ||
                isFirstOptional(viewType, viewTypeAbove);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (needsTopDivider(view, parent)) {
            // The top offset holds the divider plus padding; the divider is drawn right above the
            // row, so the padding ends up above the divider.
            outRect.top = mDivider.getIntrinsicHeight() + mPadding;
        }
        if (needsBottomDivider(view, parent)) {
            // The bottom offset is only the divider height, with no padding.
            outRect.bottom = mDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Only attached children are drawn; other rows get their dividers when they are laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            if (needsTopDivider(child, parent)) {
                // The top divider fills the offset strip just above the row, spanning the row's
                // width.
                final int dividerTop = child.getTop() - mDivider.getIntrinsicHeight();
                final int dividerBottom = child.getTop();
                final int dividerLeft = child.getLeft();
                final int dividerRight = child.getRight();
                mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                mDivider.draw(c);
            }

            if (needsBottomDivider(child, parent)) {
                // The bottom divider fills the strip just below the row.
                final int dividerTop = child.getBottom();
                final int dividerBottom = child.getBottom() + mDivider.getIntrinsicHeight();
                final int dividerLeft = child.getLeft();
                final int dividerRight = child.getRight();
                mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                mDivider.draw(c);
            }
        }
    }
}
