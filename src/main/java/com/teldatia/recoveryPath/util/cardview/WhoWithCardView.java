/*
 * A compound view that records who the user was with. The user either checks one radio button from
 * the inflated layout or taps the other button, which opens a string-choice dialog and shows the
 * chosen item in a text field. getWhoWith reads the current answer back as text. setWhoWith
 * restores a saved answer by matching button labels, and falls back to the other button and its
 * text field when no label matches.
 */
package com.teldatia.recoveryPath.util.cardview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.recoveryPath.util.adapter.ChooseStringDialogFragment;
import com.teldatia.recoveryPath.util.adapter.OnStringItemChosenListener;
import com.teldatia.util.ContextUtil;

public class WhoWithCardView extends LinearLayout {
    /**
     * Shows the value chosen for the other button, and is hidden whenever a different button
     * becomes checked.
     */
    private TextView otherText;
    private RadioGroup whoSelector;

    public WhoWithCardView(Context context) {
        this(context, null);
    }

    public WhoWithCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhoWithCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains to this one, so init runs once per instance.
     */
    public WhoWithCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        // Inflate the main layout
        LayoutInflater.from(getContext()).inflate(R.layout.view_who_with_card, this, true);
        // These lookups only succeed after the layout above has been inflated into this view with
        // attachToRoot set.
        otherText = findViewById(R.id.other_text);
        whoSelector = findViewById(R.id.who_selector);
        RadioButton otherRadioButton = findViewById(R.id.other);

        whoSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This only hides the text. Picking other again shows the text only once the
                // dialog hands back an item.
                if (checkedId != R.id.other) {
                    otherText.setVisibility(View.GONE);
                }
            }
        });

        // A click listener is used rather than the checked listener, so tapping other while it is
        // already checked still reopens the dialog.
        otherRadioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog needs a FragmentActivity's fragment manager, which is looked up from
                // this view's context.
                FragmentTransaction transaction = ContextUtil.findFragmentActivity(getContext()).getSupportFragmentManager().beginTransaction();

                ChooseStringDialogFragment chooseString = new ChooseStringDialogFragment();
                Bundle args = new Bundle();
                // The dialog gets the resource id of the choice list, not the strings themselves.
                args.putInt("string_array", R.array.who_list);
                chooseString.setArguments(args);
                chooseString.setOnStringItemChosenListener(new OnStringItemChosenListener() {
                    @Override
                    public void onStringItemChosen(String item) {
                        otherText.setVisibility(View.VISIBLE);
                        otherText.setText(item);
                    }
                });
                chooseString.show(transaction, "get_other");
            }
        });
    }

    public String getWhoWith() {
        // -1 is RadioGroup's value for no checked button, so an unanswered card yields null.
        if (whoSelector.getCheckedRadioButtonId() == -1) {
            return null;
        } else if (whoSelector.getCheckedRadioButtonId() == R.id.other) {
            // For other, the answer is the text field's content, trimmed.
            return otherText.getText().toString().trim();
        } else {
            // For any other button, the answer is the checked button's own label, untrimmed, which
            // is the form setWhoWith matches against.
            return ((RadioButton)whoSelector.findViewById(whoSelector.getCheckedRadioButtonId())).getText().toString();
        }
    }

    public void setWhoWith(String who) {
        // Restores an answer by exact label match. A value saved from a button label checks that
        // button, and the first match wins.
        for (int i = 0; i < whoSelector.getChildCount(); i++) {
            RadioButton button = (RadioButton) whoSelector.getChildAt(i);
            if (button.getText().toString().equals(who)) {
                whoSelector.check(button.getId());
                break;
            }
        }

        // The value is treated as a free-text other answer and written into the text field only
        // when no button is checked after the loop.
        if (whoSelector.getCheckedRadioButtonId() == -1) {
            whoSelector.check(R.id.other);
            otherText.setText(who);
        }
    }
}
