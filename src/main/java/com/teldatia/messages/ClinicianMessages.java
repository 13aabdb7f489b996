package com.teldatia.messages;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;

// TODO(Step 14): the list of conversations with clinicians. Until then only the title shows.
public class ClinicianMessages extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.messages));
    }
}
