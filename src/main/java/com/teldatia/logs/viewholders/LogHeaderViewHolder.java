package com.teldatia.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.util.DateHelper;

import java.text.ParseException;

/**
 * A day header of a log list. The row itself is the TextView.
 */
public class LogHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView mText;

    public LogHeaderViewHolder(View itemView) {
        super(itemView);
        mText = (TextView) itemView;
    }

    /**
     * dateStr is "yyyy-MM-dd". Today and yesterday are named; other days read e.g. "Monday, Mar 4".
     * A string that does not parse is shown as it is.
     */
    public void bind(Context context, String dateStr) {
        try {
            mText.setText(DateHelper.prettyDayOrFormat(context, DateHelper.dateFromString(dateStr), "EEEE, MMM d"));
        } catch (ParseException e) {
            mText.setText(dateStr);
        }
    }
}
