/*
 * A card that shows a location string, with a button that opens ChooseStringDialogFragment over
 * the location_list array. The picked string is written into the location text. getWhere returns
 * that text trimmed, or null when it is blank, and setWhere sets it directly.
 */
package com.teldatia.recoveryPath.util.cardview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.recoveryPath.util.adapter.ChooseStringDialogFragment;
import com.teldatia.recoveryPath.util.adapter.OnStringItemChosenListener;
import com.teldatia.util.ContextUtil;

public class WhereCardView extends LinearLayout {
    private TextView locationText;

    public WhereCardView(Context context) {
        this(context, null);
    }

    public WhereCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhereCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WhereCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_where_card, this, true);

        TextView selectButton = findViewById(R.id.select_button);
        locationText = findViewById(R.id.location_text);

        selectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new transaction and dialog on each tap, through the support fragment manager
                // of the activity found from this view's context.
                FragmentTransaction fragmentTransaction = ContextUtil.findFragmentActivity(getContext()).getSupportFragmentManager().beginTransaction();
                ChooseStringDialogFragment chooseStringDialogFragment = new ChooseStringDialogFragment();

                Bundle b = new Bundle();
                // No title argument is given, so the dialog's toolbar title is left untouched.
                b.putInt(ChooseStringDialogFragment.STRING_ARRAY_ARG, R.array.location_list);
                chooseStringDialogFragment.setArguments(b);

                chooseStringDialogFragment.setOnStringItemChosenListener(new OnStringItemChosenListener() {
                    @Override
                    public void onStringItemChosen(String item) {
                        // The chosen location replaces any text already shown; the dialog
                        // dismisses itself after this callback.
                        locationText.setText(item);
                    }
                });

                // show commits the transaction under the tag "get_location".
                chooseStringDialogFragment.show(fragmentTransaction, "get_location");
            }
        });
    }

    @Nullable
    public String getWhere() {
        // Whitespace-only text trims to empty and yields null; otherwise surrounding spaces are
        // dropped.
        String locationString = locationText.getText().toString().trim();
        if (TextUtils.isEmpty(locationString)) {
            return null;
        }

        return locationString;
    }

    public void setWhere(String where) {
        // A null here leaves the text empty, so getWhere then returns null.
        locationText.setText(where);
    }
}
