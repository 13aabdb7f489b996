package com.teldatia.messages;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.misc.RRNoDrawActivity;

// TODO(Step 15): the image of the "image_url" extra, full screen. Until then only the title shows.
public class ViewAffirmationImageFullscreen extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.affirmation));
    }
}
