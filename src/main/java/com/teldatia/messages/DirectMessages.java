package com.teldatia.messages;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;

// TODO(Step 14): the conversation with one clinician (DirectMessagesBinding), named by the
// "physicianName" extra. Until then only the title shows.
public class DirectMessages extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.messages_from_x,
                getIntent().getStringExtra("physicianName")));
    }
}
