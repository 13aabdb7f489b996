/*
 * Draws a drawable as a horizontal divider under each visible RecyclerView item. getItemOffsets
 * reserves a bottom gap as tall as the drawable's intrinsic height, and onDraw paints the drawable
 * into exactly that gap, across each child's left to right edges.
 */
package com.teldatia.logs.viewholders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

  private Drawable mDivider;

  public HorizontalDividerItemDecoration(Drawable divider) {
    mDivider = divider;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                             RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    outRect.bottom = mDivider.getIntrinsicHeight();
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);

    // Only children currently attached to the RecyclerView are walked, so a divider is painted for
    // each visible row on each draw.
    for (int i = 0; i < parent.getChildCount(); ++i) {
      View view = parent.getChildAt(i);

      int top = view.getBottom();
      int bottom = view.getBottom() + mDivider.getIntrinsicHeight();
      int left = view.getLeft();
      int right = view.getRight();

      mDivider.setBounds(left, top, right, bottom);
      mDivider.draw(c);
    }
  }
}
