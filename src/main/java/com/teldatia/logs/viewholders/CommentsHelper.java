/*
 * Fills a vertical container with one inflated row per comment on a model, marking each unread
 * comment as read as it is shown. A holder wraps its container in one helper and calls addComments
 * on every bind. The container is cleared first, so repeated binds replace rows rather than append
 * them. At the end the container is hidden when there are no comments, and it gets a small top
 * margin.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Comment;

public class CommentsHelper {
  private LinearLayout mCommentsContainer;

  public CommentsHelper(LinearLayout commentsContainer) {
    mCommentsContainer = commentsContainer;
  }

  public void addComments(Context context, BaseModel item) {
    mCommentsContainer.removeAllViews();
    for (Comment comment : item.comments()) {
      if (comment.unreadFlag()) {
        comment.setUnreadFlag(false, true);
      }
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      // Inflated with attachToRoot false, so the row takes the container's layout params but is
      // attached only by the addView call below.
      View view = layoutInflater.inflate(R.layout.clinician_conversation_physician_entry,
          mCommentsContainer, false);
      EmojiTextView textView = view.findViewWithTag("text");
      textView.setText(comment.text());
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

      ImageView imageView = view.findViewWithTag("avatar");
      TextView nameView = view.findViewWithTag("author");

      view.findViewWithTag("associatedContainer").setVisibility(View.GONE);

      int avatarId = comment.avatarId(context);

      // Avatar drawables are looked up by name, so an avatar id of 3 resolves
      // drawable/avatar_no_bg_3; a name that does not exist gives 0.
      int resourceId = context.getResources().getIdentifier("drawable/avatar_no_bg_" +
          Integer.toString(avatarId), null, context.getPackageName());

      imageView.setImageResource(resourceId);
      nameView.setText(comment.authorName(context));
      mCommentsContainer.addView(view);
    }
    mCommentsContainer.setVisibility(item.comments().isEmpty() ? View.GONE : View.VISIBLE);

    // 5 dp in pixels, rounded: at density 3 this is 15 + 0.5 = 15.5, truncated to 15.
    int pixels = (int)(5 * context.getResources().getDisplayMetrics().density + 0.5f);

    // The cast needs the container's parent to give it margin-capable layout params.
    ViewGroup.MarginLayoutParams params =
        (ViewGroup.MarginLayoutParams) mCommentsContainer.getLayoutParams();
    params.setMargins(0, pixels, 0, 0);
    mCommentsContainer.setLayoutParams(params);
  }
}
