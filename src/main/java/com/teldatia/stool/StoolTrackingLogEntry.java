package com.teldatia.stool;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;

// TODO(Step 13): the stool log form. Until then only the title shows.
public class StoolTrackingLogEntry extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.stool_tracking,
                new StoolTrackingHelper(this).getPreferredStoolTerminology()));
    }
}
