package com.teldatia.misc;

import android.os.Bundle;

import com.teldatia.R;

// TODO(Step 21): choosing the wallpaper of each day. Until then only the title shows.
public class SettingsWallpapers extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.wallpapers));
    }
}
