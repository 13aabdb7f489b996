/*
 * Binds a comment into the shared log row: its local time is split into time and am/pm through the
 * base holder's formatters, the text goes left, and the author's name right.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.db.Comment;

/**
 * A message row: its time, the text and who wrote it.
 */
public class LogMessageViewHolder extends LogViewHolder {

    public LogMessageViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Context context, Comment comment) {
        mTimeLabel.setText(getTimeFormatter().format(comment.localtime()));
        mAmpmLabel.setText(getAmpmFormatter().format(comment.localtime()));
        mLeftLabel.setText(comment.text());
        mRightLabel.setText(comment.authorName(context));
    }
}
