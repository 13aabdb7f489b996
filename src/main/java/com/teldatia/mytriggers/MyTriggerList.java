package com.teldatia.mytriggers;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;

// TODO(Step 20): the list of the user's triggers and cues. Until then only the title shows.
public class MyTriggerList extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.my_triggers_and_cues));
    }
}
