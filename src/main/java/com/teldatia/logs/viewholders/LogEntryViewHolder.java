/*
 * Binds a log entry row: a title on the left, text from the LogView on the right, and a time
 * column. The time column shows either the entry's formatted time with an am/pm label or, for
 * checklists and exercises, a fixed word in place of the time. The constructor records the
 * layout's default visibility, gravity and left padding for these labels, and each bind restores
 * them before the per-type changes. Icons and comments are bound last through the base class.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.DailyHygieneChecklist;
import com.teldatia.db.DayScheduleChecklist;
import com.teldatia.db.SDExercise;
import com.teldatia.logs.LogView;

public class LogEntryViewHolder extends LogViewHolder {

  private final int mDefaultAmpmVisibility;
  private final int mDefaultRightVisibility;
  private final int mDefaultTimeGravity;
  private final int mDefaultTimePaddingLeft;

  /**
   * Reads the labels the base constructor found by tag, so their initial layout state becomes the
   * defaults restored on each bind.
   */
  public LogEntryViewHolder(View itemView) {
    super(itemView);
    mDefaultAmpmVisibility = mAmpmLabel.getVisibility();
    mDefaultRightVisibility = mRightLabel.getVisibility();
    mDefaultTimeGravity = mTimeLabel.getGravity();
    mDefaultTimePaddingLeft = mTimeLabel.getPaddingLeft();
  }

  public void bind(Context context, BaseModel item, LogView listener) {
    mLeftLabel.setText(leftLabelText(context, item));
    mRightLabel.setText(listener.rightLabelText(item));

    mLeftLabel.setTextColor(Color.parseColor("#3d4e09"));

    // Restore the timed-row layout, since a recycled holder may have shown a checklist or exercise.
    mAmpmLabel.setVisibility(mDefaultAmpmVisibility);
    mRightLabel.setVisibility(mDefaultRightVisibility);
    mTimeLabel.setGravity(mDefaultTimeGravity);
    mTimeLabel.setPadding(mDefaultTimePaddingLeft, mTimeLabel.getPaddingTop(),
                          mTimeLabel.getPaddingRight(), mTimeLabel.getPaddingBottom());

    // Exact class comparison, so subclasses of these models fall through to the timed branches.
    if (item.getClass() == DayScheduleChecklist.class) {
      mAmpmLabel.setVisibility(View.GONE);

      mTimeLabel.setText("Checklist");
      // The right label's text was set above, so it is hidden only when the listener returned
      // empty text for this item.
      mRightLabel.setVisibility(mRightLabel.getText().toString().isEmpty() ?
                                  View.GONE : View.VISIBLE);

      mTimeLabel.setGravity(Gravity.START);
      // 4 dp converted to pixels and rounded: at density 2 this is 8 + 0.5 = 8.5, truncated to 8.
      int pixels = (int)(4 * context.getResources().getDisplayMetrics().density + 0.5f);
      mTimeLabel.setPadding(pixels, mTimeLabel.getPaddingTop(), mTimeLabel.getPaddingRight(),
                            mTimeLabel.getPaddingBottom());

    } else if (item.getClass() == DailyHygieneChecklist.class) {
      mAmpmLabel.setVisibility(View.GONE);

      mTimeLabel.setText("Checklist");
      mRightLabel.setVisibility(mRightLabel.getText().toString().isEmpty() ?
                                  View.GONE : View.VISIBLE);

      mTimeLabel.setGravity(Gravity.START);
      int pixels = (int)(4 * context.getResources().getDisplayMetrics().density + 0.5f);
      mTimeLabel.setPadding(pixels, mTimeLabel.getPaddingTop(), mTimeLabel.getPaddingRight(),
                            mTimeLabel.getPaddingBottom());

    } else if (item.getClass() == SDExercise.class) {
      mAmpmLabel.setVisibility(View.GONE);

      mTimeLabel.setText(R.string.exercise);
      mRightLabel.setVisibility(mRightLabel.getText().toString().isEmpty() ?
                                  View.GONE : View.VISIBLE);

      mTimeLabel.setGravity(Gravity.START);
      int pixels = (int)(4 * context.getResources().getDisplayMetrics().density + 0.5f);
      mTimeLabel.setPadding(pixels, mTimeLabel.getPaddingTop(), mTimeLabel.getPaddingRight(),
                            mTimeLabel.getPaddingBottom());

    } else if (item.modelType().equals(BaseModel.ModelType.STOOL_TRACKING_LOG)) {
      // Both labels format the same local time; for example 14:05 in the default locale gives 2:05
      // and PM.
      mTimeLabel.setText(getTimeFormatter().format(item.localtime()));
      mAmpmLabel.setText(getAmpmFormatter().format(item.localtime()));

    } else {
      mTimeLabel.setText(getTimeFormatter().format(item.localtime()));
      mAmpmLabel.setText(getAmpmFormatter().format(item.localtime()));
    }
    bindIcons(context, item);
    bindComments(context, item);
  }
}
