/*
 * Fills a grid with avatar drawables found by name and returns the tapped avatar's number to the
 * caller as the activity result. The number is the grid position plus one, so it matches the
 * drawable's name suffix.
 */
package com.teldatia.misc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.teldatia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Shows the avatars drawable/avatar_no_bg_1 to _27; the one tapped goes back to SettingsProfile
 * as the "avatar_id" extra.
 */
public class SettingsAvatar extends RRNoDrawActivity {
    private static final int AVATAR_COUNT = 27;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_avatar);
        setupActivity(getString(R.string.label_change_avatar));

        List<Map<String, Integer>> avatars = new ArrayList<>();
        for (int n = 1; n <= AVATAR_COUNT; n++) {
            // getIdentifier resolves each name at run time and returns 0 if no such drawable
            // exists. Each row's map holds that id under "icon".
            avatars.add(Collections.singletonMap("icon", getResources().getIdentifier("drawable/avatar_no_bg_" + n, null, getPackageName())));
        }
        GridView grid = findViewById(R.id.avatarGrid);
        // SimpleAdapter binds each map's "icon" value to the row's avatar view.
        grid.setAdapter(new SimpleAdapter(this, avatars, R.layout.list_item_avatar, new String[]{"icon"}, new int[]{R.id.avatar}));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // Grid positions start at 0 and avatars at 1, so the first cell returns avatar_id 1
            // and the 27th returns 27.
            setResult(RESULT_OK, new Intent().putExtra("avatar_id", position + 1));
            finish();
            transitionPopHorizontal();
        });
    }
}
