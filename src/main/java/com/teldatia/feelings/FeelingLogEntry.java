package com.teldatia.feelings;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;

// TODO(Step 10): the feeling log form. Until then only the title shows.
public class FeelingLogEntry extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.feeling_log));
    }
}
