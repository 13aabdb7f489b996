/*
 * Variant of the optional row for the tired feeling, showing an hours field instead of the reason
 * text box. Only handleSelectedState is overridden; the inherited bind still syncs the checkbox
 * and seek bar and then calls this version. The hours entry is stored in the feeling's reason
 * field.
 */
package com.teldatia.feelings.viewholders;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.feelings.Feeling;

public class TiredFeelingViewHolder extends OptionalFeelingViewHolder {

    private TextView hoursText;
    private EditText hoursEdit;
    /**
     * Kept apart from the parent's watcher; this one is attached to hoursEdit.
     */
    private TextWatcher mTextWatcher;

    public TiredFeelingViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        hoursText = itemView.findViewById(R.id.hours_text);
        hoursEdit = itemView.findViewById(R.id.hours_edit);
    }

    @Override
    protected void handleSelectedState(final Feeling feeling) {
        if (feeling.isSelected) {
            if (feeling.hasReason) {
                reasonHeader.setVisibility(View.VISIBLE);
                hoursEdit.setVisibility(View.VISIBLE);
                hoursText.setVisibility(View.VISIBLE);
                // Removed before setText so the old watcher does not copy this text into the
                // previously bound feeling.
                hoursEdit.removeTextChangedListener(mTextWatcher);
                // The hours are kept as text in reason, with no number parsing here.
                hoursEdit.setText(feeling.reason);
                mTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Writes each edit of the hours field into the feeling bound when this
                        // watcher was made.
                        feeling.reason = editable.toString();
                    }
                };
                hoursEdit.addTextChangedListener(mTextWatcher);
            }
            tickSeekBar.setVisibility(View.VISIBLE);
        } else {
            reasonHeader.setVisibility(View.GONE);
            hoursEdit.setVisibility(View.GONE);
            hoursText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the seek bar keeps its space while unselected, as in
            // the parent class.
            tickSeekBar.setVisibility(View.INVISIBLE);
        }
    }
}
