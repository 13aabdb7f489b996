package com.teldatia.stool;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;

// TODO(Step 12): the GIF shown after a log is saved. Until then only the "screen_title" extra
// shows.
public class GifPostLog extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getIntent().getStringExtra("screen_title"));
    }
}
