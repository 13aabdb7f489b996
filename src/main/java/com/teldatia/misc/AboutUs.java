package com.teldatia.misc;

import android.os.Bundle;

import com.teldatia.R;

// TODO(Step 22): the about screen (AboutUsBinding). Until then only the title shows.
public class AboutUs extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.activity_title_about));
    }
}
