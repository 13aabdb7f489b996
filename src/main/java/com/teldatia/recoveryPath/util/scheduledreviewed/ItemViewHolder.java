/*
 * Subclasses supply an item's name, date text and details, and bind writes them into the row's
 * title, date and details views. addDetailSection and removeFinalEndls help build the details:
 * append sections, then trim the trailing newlines the last section leaves behind.
 */
package com.teldatia.recoveryPath.util.scheduledreviewed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;

/**
 * One row of a scheduled/reviewed list: the item's name, its date line and its detail sections.
 */
public abstract class ItemViewHolder<T> extends ViewHolderWithClickListeners {
    private final Context mContext;

    protected ItemViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    protected abstract String getName(T item);

    protected abstract String getDateString(T item);

    protected abstract SpannableStringBuilder getDetails(T item);

    public void bind(T item) {
        ((TextView) itemView.findViewById(R.id.title)).setText(getName(item));
        ((TextView) itemView.findViewById(R.id.date)).setText(getDateString(item));
        SpannableStringBuilder details = getDetails(item);
        TextView detailsView = itemView.findViewById(R.id.details);
        detailsView.setText(details);
        // Zero-length details hide the view, so a row with no sections leaves no empty gap.
        detailsView.setVisibility(details.length() == 0 ? View.GONE : View.VISIBLE);
    }

    protected Context getContext() {
        return mContext;
    }

    protected String getString(int resId) {
        return mContext.getString(resId);
    }

    /**
     * Appends a bold title line and the text under it, followed by a blank line.
     */
    protected SpannableStringBuilder addDetailSection(SpannableStringBuilder ssb, String title, String text) {
        // The bold span covers only the title, not the text below it.
        int start = ssb.length();
        ssb.append(title);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb.append("\n").append(text).append("\n\n");
    }

    protected SpannableStringBuilder removeFinalEndls(SpannableStringBuilder ssb) {
        // Removes every trailing newline. For example, "Title\ntext\n\n" becomes "Title\ntext",
        // and a builder holding only newlines becomes empty, which bind then hides.
        while (ssb.length() > 0 && ssb.charAt(ssb.length() - 1) == '\n') {
            ssb.delete(ssb.length() - 1, ssb.length());
        }
        return ssb;
    }
}
