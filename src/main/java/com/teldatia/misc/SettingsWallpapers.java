/*
 * Lets the user choose a day in a spinner and a wallpaper thumbnail in a grid. Each grid tap
 * passes that wallpaper number and the chosen day to Wallpaper.setWallpaperForDayOfWeek, then
 * refreshes the preview. mDay is shared by the spinner listener, the grid listener and the
 * preview, so a grid tap applies to the day the spinner last chose. The grid lists the random
 * entry first, then the ordered, boring and custom wallpaper numbers.
 */
package com.teldatia.misc;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.home.Wallpaper;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the HOME wallpaper of each day of the week (0 = Monday, as Wallpaper numbers them),
 * starting at the "day" extra. "00", the first choice, leaves the day to the rotation.
 */
public class SettingsWallpapers extends RRNoDrawActivity {
    private Wallpaper mWallpaper;
    private int mDay;
    private ImageView mDayWallpaper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_wallpapers);
        setupActivity(getString(R.string.wallpapers));

        mWallpaper = new Wallpaper(this);
        // Without the extra the screen starts on Monday (0). The value is also the spinner
        // position.
        mDay = getIntent().getIntExtra("day", 0);
        mDayWallpaper = findViewById(R.id.dayWallpaper);

        // DateFormatSymbols counts from Sunday = 1, so Monday (0) is 2 and Sunday (6) is 1.
        String[] weekdays = new DateFormatSymbols().getWeekdays();
        String[] days = new String[7];
        for (int d = 0; d < 7; d++) {
            // For example, d = 0 gives index 2 (Monday), d = 5 gives 7 (Saturday), and d = 6 gives
            // 7 % 7 + 1 = 1 (Sunday).
            days[d] = weekdays[(d + 1) % 7 + 1];
        }
        Spinner daySpinner = findViewById(R.id.daySpinner);
        daySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, days));
        daySpinner.setSelection(mDay);
        daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mDay = position;
                showDayWallpaper();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Shows the starting day's wallpaper straight away instead of waiting for a spinner
        // callback.
        showDayWallpaper();

        final List<String> nums = new ArrayList<>();
        // The random entry goes first, so grid position 0 is the rotation choice.
        nums.add(mWallpaper.getRandomWallpaperNum());
        nums.addAll(mWallpaper.getOrderedWallpaperNums());
        nums.addAll(mWallpaper.getBoringWallpaperNums());
        nums.addAll(mWallpaper.getCustomWallpaperNums());
        GridView grid = findViewById(R.id.wallpaperGrid);
        // Resource 0 is passed because getView builds its own ImageView instead of inflating a row
        // layout.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, nums) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled cell is reused when the grid offers one. The cast holds because this
                // adapter only creates ImageViews.
                ImageView thumbnail = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                thumbnail.setAdjustViewBounds(true);
                thumbnail.setImageDrawable(mWallpaper.drawableThumbnail(nums.get(position)));
                return thumbnail;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter and this listener read the same final list, so a position maps to
                // the same wallpaper number in both.
                mWallpaper.setWallpaperForDayOfWeek(nums.get(position), mDay);
                showDayWallpaper();
            }
        });
    }

    private void showDayWallpaper() {
        mDayWallpaper.setImageDrawable(mWallpaper.drawableThumbnailForDayOfWeek(mDay));
    }
}
