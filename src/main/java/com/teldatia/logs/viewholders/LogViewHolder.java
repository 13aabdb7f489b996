/*
 * Shared base for log row holders. It looks up the time, am/pm, left and right labels, an icons
 * strip and a comments container by view tag, and gives subclasses helpers to fill them.
 * Subclasses set the labels themselves, then call bindIcons and bindComments, which show the
 * model's icon resources and its comments through a CommentsHelper. The time and am/pm formatters
 * choose patterns by the default locale's language and are also used by other holders.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.db.BaseModel;
import com.teldatia.db.IsFormatted;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class LogViewHolder extends ViewHolderWithClickListeners {

  private static final String TAG = "LogViewHolder";

  /**
   * Upper bound on icon slots; when a model returns more icon resources than this, the extra ones
   * are not shown.
   */
  private static final int MAX_LOG_ICONS = 11;

  /**
   * Package-private so subclasses in this package can set text and layout directly.
   */
  TextView mTimeLabel;
  TextView mAmpmLabel;
  TextView mLeftLabel;
  TextView mRightLabel;

  private View mIconsView;
  private List<ImageView> mIconImageViews;
  private CommentsHelper mCommentsHelper;

  LogViewHolder(View itemView) {
    super(itemView);
    mTimeLabel = itemView.findViewWithTag("timeLabel");
    mAmpmLabel = itemView.findViewWithTag("ampmLabel");
    mLeftLabel = itemView.findViewWithTag("leftLabel");
    mRightLabel = itemView.findViewWithTag("rightLabel");

    mIconsView = itemView.findViewWithTag("iconsView");
    if (mIconsView != null) {
      mIconImageViews = new ArrayList<>(MAX_LOG_ICONS);
      // icon views are tagged "1" to "11"
      for (int i = 0; i < MAX_LOG_ICONS; i++) {
        mIconImageViews.add((ImageView) mIconsView.findViewWithTag(Integer.toString(i + 1)));
      }
    }
    LinearLayout commentsContainer = itemView.findViewWithTag("commentsContainer");
    mCommentsHelper = new CommentsHelper(commentsContainer);
  }

  /**
   * Pairs with getTimeFormatter: Danish and German use 24-hour time patterns, and only the default
   * case formats an am/pm marker with the "a" pattern.
   */
  static SimpleDateFormat getAmpmFormatter() {
    switch (Locale.getDefault().getLanguage()) {
      case "da":
        return new SimpleDateFormat("", Locale.getDefault());
      case "de":
        return new SimpleDateFormat("", Locale.getDefault());
      default:
        return new SimpleDateFormat("a", Locale.getDefault());
    }
  }

  protected static SimpleDateFormat getTimeFormatter() {
    switch (Locale.getDefault().getLanguage()) {
      case "da":
        // For example 14:05 formats as 14.05 in Danish, 14:05 in German and 2:05 elsewhere.
        return new SimpleDateFormat("HH.mm", Locale.getDefault());
      case "de":
        return new SimpleDateFormat("HH:mm", Locale.getDefault());
      default:
        return new SimpleDateFormat("h:mm", Locale.getDefault());
    }
  }

  /**
   * Models that implement IsFormatted supply their own title; any other model logs a warning and
   * gets an empty label.
   */
  public static String leftLabelText(Context context, BaseModel item) {
    if (item instanceof IsFormatted) {
      return ((IsFormatted)item).title(context).toString();

    } else {
      Log.w(TAG, "No leftLabelText for " + item.associatedType());
      return "";
    }
  }

  void bindComments(Context context, BaseModel model) {
    mCommentsHelper.addComments(context, model);
  }

  void bindIcons(Context context, BaseModel item) {
    ArrayList<Integer> resources = item.logEntryIconResources();
    if (resources.isEmpty()) {
      mIconsView.setVisibility(View.GONE);
    } else {
      mIconsView.setVisibility(View.VISIBLE);
    }

    // Slot i shows resource i while resources remain. For example, three resources fill tags 1 to
    // 3 and hide 4 to 11, which also clears icons left over from a recycled row.
    for (int i = 0; i < mIconImageViews.size(); i++) {
      ImageView imageView = mIconImageViews.get(i);

      if (i < resources.size()) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(context.getResources().getDrawable(resources.get(i)));

      } else {
        imageView.setVisibility(View.GONE);
      }
    }
  }

}
