/*
 * Shows one shared-log entry with its time, title, who it was shared with, and a details section
 * that stays hidden until the entry is expanded. bind fills the text and installs a new click
 * listener bound to the current entry. A click expands the entry's own state, and updateForExpand
 * then sets the button and details visibility from that state.
 */
package com.teldatia.logs.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.supporters.ReviewSharedLogsActivity;

/**
 * Simple ViewHolder for use with SharedLogEntry in a RecyclerView
 */
public class SharedLogViewHolder extends ViewHolderWithClickListeners {
  private TextView timeLabel;
  private TextView ampmLabel;
  private TextView title;
  private Button expandButton;
  private TextView sharedWith;
  private TextView details;

  public SharedLogViewHolder(View itemView) {
    super(itemView);
    timeLabel = itemView.findViewById(R.id.timeLabel);
    ampmLabel = itemView.findViewById(R.id.ampmLabel);
    title = itemView.findViewById(R.id.title);
    expandButton = itemView.findViewById(R.id.expand_button);
    sharedWith = itemView.findViewById(R.id.shared_with);
    details = itemView.findViewById(R.id.details);
  }

  private void updateForExpand(final ReviewSharedLogsActivity.SharedLogEntry entry) {
    expandButton.setVisibility(entry.isExpanded() ? View.GONE : View.VISIBLE);
    details.setVisibility(entry.isExpanded() ? View.VISIBLE : View.GONE);
  }

  public void bind(final ReviewSharedLogsActivity.SharedLogEntry item) {
    timeLabel.setText(LogViewHolder.getTimeFormatter().format(item.getDate()));
    ampmLabel.setText(LogViewHolder.getAmpmFormatter().format(item.getDate()));
    title.setText(item.getTitle());
    // A new listener on each bind captures this item, so a recycled holder never expands the entry
    // it showed before.
    expandButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        item.expandOrCollapse(true);
        updateForExpand(item);
      }
    });
    sharedWith.setText(item.getSharedWith());
    details.setText(item.getDetail());
    // Applied on every bind so a recycled row matches this entry's saved expanded state.
    updateForExpand(item);
  }
}
