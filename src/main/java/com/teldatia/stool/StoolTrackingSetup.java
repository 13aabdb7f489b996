/*
 * Fills the field with the current word and, on done, passes the raw text to
 * StoolTrackingHelper.setUp, which trims it and keeps the old word if the text is blank.
 */
package com.teldatia.stool;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

/**
 * Choosing the word used for stool; done marks stool tracking as set up ("stool_gif_ids_key").
 */
public class StoolTrackingSetup extends RRNoDrawActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stool_tracking_setup);
        final StoolTrackingHelper helper = new StoolTrackingHelper(this);
        // The title shows the word stored before this screen opened, not the one being typed.
        setupActivity(getString(R.string.stool_tracking, helper.getPreferredStoolTerminology()));
        final EditText word = findViewById(R.id.stool_word);
        word.setText(helper.getPreferredStoolTerminology());
        findViewById(R.id.stool_setup_done).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Stored before finish(), so nothing is saved if the user leaves by going back.
                helper.setUp(word.getText().toString());
                finish();
                transitionPopHorizontal();
            }
        });
    }
}
