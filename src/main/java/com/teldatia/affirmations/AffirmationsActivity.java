package com.teldatia.affirmations;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;

// TODO(Step 15): choosing and sending an affirmation to the patient. Until then only the title
// shows.
public class AffirmationsActivity extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.send_affirmation));
    }
}
