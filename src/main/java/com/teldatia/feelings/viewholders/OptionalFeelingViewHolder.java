/*
 * Extends the required row with a checkbox, an icon and a reason field that appears only while the
 * feeling is selected. bind lets the base class set the name and seek bar, then syncs the checkbox
 * and calls handleSelectedState, which TiredFeelingViewHolder overrides. Changes to the checkbox
 * and the reason text are written straight into the bound Feeling.
 */
package com.teldatia.feelings.viewholders;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.feelings.Feeling;

public class OptionalFeelingViewHolder extends RequiredFeelingViewHolder {

    CheckBox checkBox;
    ImageView imageView;
    TextView reasonHeader;
    EditText reasonEdit;
    /**
     * Watcher currently attached to reasonEdit, kept so it can be removed when this holder is
     * rebound to another feeling.
     */
    private TextWatcher mTextWatcher;

    public OptionalFeelingViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        checkBox = itemView.findViewById(R.id.checkbox);
        imageView = itemView.findViewById(R.id.icon);
        reasonHeader = itemView.findViewById(R.id.reason_header);
        reasonEdit = itemView.findViewById(R.id.reason_edit);
    }

    @Override
    public void bind(final Feeling feeling) {
        super.bind(feeling);
        imageView.setImageResource(feeling.getIcon());

        // Clearing the listener first stops setChecked from running the previous listener, which
        // would write into the feeling this holder showed before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(feeling.isSelected);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The model is updated first so handleSelectedState sees the new value.
                feeling.isSelected = isChecked;
                handleSelectedState(feeling);
            }
        });

        // Applies visibility for the initial state, since setChecked ran with no listener
        // attached.
        handleSelectedState(feeling);
    }

    /**
     * When unselected, the seek bar is INVISIBLE so it keeps its space, while the reason views are
     * GONE. When selected without hasReason, the reason views are GONE as well.
     */
    protected void handleSelectedState(final Feeling feeling) {
        if (feeling.isSelected) {
            if (feeling.hasReason) {
                reasonHeader.setVisibility(View.VISIBLE);
                reasonEdit.setVisibility(View.VISIBLE);
                // The header is built from a string resource with the feeling's name inserted.
                reasonHeader.setText(getContext().getString(R.string.feeling_reason,
                        feeling.getName(getContext())));
                // The old watcher belongs to the previously bound feeling; removing it before
                // setText keeps this text out of that feeling's reason.
                reasonEdit.removeTextChangedListener(mTextWatcher);
                reasonEdit.setText(feeling.reason);
                // A new watcher captures this feeling, so typing updates only its reason.
                mTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        feeling.reason = editable.toString();
                    }
                };
                reasonEdit.addTextChangedListener(mTextWatcher);
            } else {
                // Detached so the hidden field no longer writes into any feeling.
                reasonEdit.removeTextChangedListener(mTextWatcher);
                reasonHeader.setVisibility(View.GONE);
                reasonEdit.setVisibility(View.GONE);
            }
            tickSeekBar.setVisibility(View.VISIBLE);
        } else {
            reasonHeader.setVisibility(View.GONE);
            reasonEdit.setVisibility(View.GONE);
            tickSeekBar.setVisibility(View.INVISIBLE);
        }
    }
}
