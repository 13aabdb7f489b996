package com.teldatia.misc;

import android.os.Bundle;

import com.teldatia.R;

// TODO(Step 21): picking an avatar, returned to SettingsProfile as the "avatar_id" extra. Until
// then only the title shows.
public class SettingsAvatar extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.label_change_avatar));
    }
}
