/*
 * Binds one comment into a conversation row: its text, the author name, an avatar chosen by
 * number, and a background that depends on who wrote it. findViews locates the child views by tag,
 * and bind needs those views. Displaying the comment in bind also clears its unread flag.
 */
package com.teldatia.logs.modelview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.emoji.widget.EmojiTextView;

import com.teldatia.R;
import com.teldatia.db.Comment;

public class CommentEntry implements Entry {
    private Comment mComment;
    private Context mContext;

    private View mRootView;
    private View mAssociatedContainer;
    private ImageView mAvatar;
    private EmojiTextView mEmojiconTextView;
    private TextView mAuthor;

    public CommentEntry(Context context, Comment comment) {
        mContext = context;
        mComment = comment;
    }

    public Comment getComment() { return mComment; }

    public Context getContext() { return mContext; }

    public void setComment(Comment comment) { mComment = comment; }

    @Override
    public void bind() {
        // Only an unread comment is written back, so binding a comment that is already read does
        // not call setUnreadFlag again.
        if (mComment.unreadFlag()) {
            mComment.setUnreadFlag(false, true);
        }

        mEmojiconTextView.setText(mComment.text());
        // Set the background color depending on who the author is
        mRootView.setBackgroundColor(
                getContext().getResources().getColor(
                        mComment.isFromPatient() ? R.color.transparent : R.color.all_white
                )
        );

        // The associated container is always hidden in this entry, whatever the comment holds.
        mAssociatedContainer.setVisibility(View.GONE);

        int avatarId = mComment.avatarId(getContext());
        // The resource type is carried inside the name, so avatar id 3 looks up
        // drawable/avatar_no_bg_3 in this app's package.
        int resId = getContext().getResources().getIdentifier(
                "drawable/avatar_no_bg_" + Integer.toString(avatarId),
                null,
                getContext().getPackageName()
        );
        mAvatar.setImageResource(resId);

        mAuthor.setText(mComment.authorName(getContext()));
    }

    @Override
    public void findViews(View view) {
        mRootView = view;
        mEmojiconTextView = view.findViewWithTag("text");
        mAvatar = view.findViewWithTag("avatar");
        mAuthor = view.findViewWithTag("author");
        mAssociatedContainer = view.findViewWithTag("associatedContainer");
    }

    @Override
    public Type getType() {
        return Type.COMMENT;
    }

    @Override
    @LayoutRes
    public int getLayout() { return R.layout.clinician_conversation_physician_entry; }
}
