package com.teldatia.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.DrawableRes;

import com.teldatia.misc.Application;
import com.teldatia.misc.FlavorHelper;
import com.teldatia.util.FileDownloadAsyncTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.joda.time.DateTime;

// A class encapsulating the logic involved in picking the wallpaper to display on the home screen
public class Wallpaper {

    /**
     * Preference holding the set of custom wallpaper names.
     */
    private static final String CUSTOM_WALLPAPER_PREF = "custom_wallpapers";

    /**
     * Rotation order used by loadNextWallpaper: the first unused entry wins. Names of two
     * characters are built-in wallpapers. Longer names are custom files, per the length checks in
     * drawable() and verifyDrawable().
     */
    private static String[] orderedWallpapersGeneric = {
            "19", "11", "01", "32", "29", "34", "25", "26", "38", "22",
            "02", "04", "05", "06", "07", "09", "10", "14", "15", "16",
            "18", "20", "23", "24", "27", "31", "33", "35", "36", "37",
            "39", "40", "41", "42", "43", "44", "45", "46", "47", "48", "49"
    };

    /**
     * The same numbers as the generic list in a different order, used for the diabetes variant.
     */
    private static String[] orderedWallpapersDiabetes = {
            "15", "34", "38", "19", "11", "01", "32", "29", "25", "26",
            "22", "02", "04", "05", "06", "07", "09", "10", "14", "16",
            "18", "20", "23", "24", "27", "31", "33", "35", "36", "37",
            "39", "40", "41", "42", "43", "44", "45", "46", "47", "48", "49"
    };

    /**
     * RecoveryPath wallpapers come from downloaded files rather than bundled resources; see
     * downloadRecoveryPathWallpapers.
     */
    private static String[] orderedWallpapersRecoveryPath = {
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24", "25", "26", "27", "28", "29"
    };

    /**
     * Returned by getBoringWallpaperNums only; never part of the automatic rotation.
     */
    private static String[] boringWallpapersRecoveryPath = {
            "30", "31", "32"
    };

    private static String[] boringWallpapers = {
            "50", "51", "52"
    };

    private String mDrawableDateString = null; // this is for tracking when the current drawable
    // was set so we can decide whether to retrieve a new drawable
    // (this allows us to relatively infrequently fetch/load new wallpapers)
    private String mCurrentWallpaperNum = null;
    private Random mRand = new Random();

    private Context mContext;

    private String currentDateString() {
        // Locale.US keeps the digits ASCII, so preference keys built from this match across device
        // locales. The date uses the device time zone, so "today" changes at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private Drawable drawable(String wallpaperNum) {
        // Must agree with verifyDrawable(), which callers use to check a name first.
        if (wallpaperNum.length() <= 2) {
            if (FlavorHelper.isRecoveryPath()) {
                return Drawable.createFromPath(getRecoveryPathWallpaperFileName(wallpaperNum));
            } else {
                // This is a default Nourishly wallpaper, since custom user wallpapers are at least 3 characters long
                return getResources().getDrawable(getDrawableRes(wallpaperNum));
            }
        } else {
            return Drawable.createFromPath(getCustomWallpaperFileName(wallpaperNum));
        }
    }

    @DrawableRes
    private int drawableResForUri(String ui) {
        // Yields 0 when no resource matches, e.g. for a wallpaper number that is not bundled.
        return getResources().getIdentifier(ui, null, getPackageName());
    }

    private SharedPreferences getConf() { return Application.getConf(getContext()); }

    private Context getContext() { return mContext; }

    // takes a number for the wallpaper (like "01") and returns the drawable resource id.
    // returns 0 if there is no such drawable
    @DrawableRes
    private int getDrawableRes(String num) {
        return drawableResForUri(wallpaperUri(num));
    }

    @DrawableRes
    private int getDrawableThumbnailRes(String num) {
        return drawableResForUri(getThumbnailWallpaperUri(num));
    }

    private String getPackageName() { return mContext.getPackageName(); }

    private Resources getResources() { return mContext.getResources(); }

    // takes a number for the wallpaper and returns a unique identifier for the thumbnail drawable.
    private String getThumbnailWallpaperUri(String num) {
        // This is the Nourishly format
        String thumbnailWallpaperUriString = "drawable/wallpaper_" + num + "_t_2x";

        // The "00" check comes first, so even on RecoveryPath that name gets the bundled
        // wallpaper_00 thumbnail. Only Danish and German have their own version. Other names on
        // RecoveryPath map like "07" -> "drawable/rp_wallpaper_thumb_07".
        if (num.equals(getRandomWallpaperNum())) {
            if (Locale.getDefault().getLanguage().equals("da")) {
                thumbnailWallpaperUriString = "drawable/wallpaper_00_t_da_2x";
            }
            if (Locale.getDefault().getLanguage().equals("de")) {
                thumbnailWallpaperUriString = "drawable/wallpaper_00_t_de_2x";
            }
        } else if (FlavorHelper.isRecoveryPath()) {
            thumbnailWallpaperUriString = "drawable/rp_wallpaper_thumb_" + num;
        }

        return thumbnailWallpaperUriString;
    }

    private String getWallpaperDateKey() {
        // One key per calendar day, so a choice holds for that day only. Keys from earlier days
        // stay in preferences.
        return "wallpaper-num-" + currentDateString();
    }

    private boolean loadNextWallpaper() {
        // prefs for used wallpapers look like this:
        // used-wallpaper-xx => used
        // We pick a wallpaper that wasn't used based on order specified in orderedWallpapers

        for (String wallpaperNum : orderedWallpapersForFlavor()) {
            // Used marks are never cleared here. Once every entry has been shown, this returns
            // false and the random pick takes over.
            if (!getConf().contains(wallpaperKey(wallpaperNum)) && verifyDrawable(wallpaperNum)) {
                recordNewWallpaperForToday(wallpaperNum);
                return true;
            }
        }

        return false;
    }

    private boolean loadRandomWallpaper() {
        // One uniform pick with no retry; a missing drawable makes this return false.
        String wallpaperNum = orderedWallpapersForFlavor()[mRand.nextInt(orderedWallpapersForFlavor().length)];
        if (verifyDrawable(wallpaperNum)) {
            recordNewWallpaperForToday(wallpaperNum);
            return true;
        }
        return false;
    }

    // we might have already decided a wallpaper for today in the past, in which case we just
    // load to save processing time
    // if it returns false, this means we haven't yet selected a new wallpaper for today
    // returns whether or not wallpaper was successfully loaded
    private boolean loadSelectedWallpaper() {
        // Reuses today's stored choice without writing preferences again.
        String wallpaperNum = getConf().getString(getWallpaperDateKey(), "");
        if (verifyDrawable(wallpaperNum)) {
            mCurrentWallpaperNum = wallpaperNum;
            mDrawableDateString = currentDateString();
            return true;
        }
        return false;
    }

    // some users pick a wallpaper for particular day(s) of the week. This checks to see
    // if they've selected one for the current day of the week.
    // Note that these days of weeks start at 0, and not the typical value returned by
    // Calendar.get(Calendar.DAY_OF_WEEK)
    private boolean loadWeekdayWallpaper() {
        // Joda numbers days 1 = Monday through 7 = Sunday, so subtracting 1 gives 0 = Monday
        // through 6 = Sunday. E.g. Sunday -> 6.
        int dayOfWeek = new DateTime().getDayOfWeek() - 1;
        String pref = "wallpaper_for_day_of_week_" + Integer.toString(dayOfWeek);
        String wallpaperNum = getConf().getString(pref, "");

        if (verifyDrawable(wallpaperNum)) {
            recordNewWallpaperForToday(wallpaperNum);
            return true;
        }
        return false;
    }

    // this returns a wallpaper based on the flavor of the app.
    // default returns the general wallpapers
    private String[] orderedWallpapersForFlavor() {
        if (FlavorHelper.isRecoveryPath()) {
            return orderedWallpapersRecoveryPath;
        } else if (FlavorHelper.isNourishlyVariantDiabetes()) {
            return orderedWallpapersDiabetes;
        }
        else return orderedWallpapersGeneric;
    }

    private void recordNewWallpaperForToday(String wallpaperNum) {
        mCurrentWallpaperNum = wallpaperNum;
        // Today's choice and the used mark go in one edit. Weekday and random picks are also
        // marked used, so loadNextWallpaper skips them later.
        SharedPreferences.Editor conf = getConf().edit();

        conf.putString(getWallpaperDateKey(), mCurrentWallpaperNum);
        conf.putString(wallpaperKey(mCurrentWallpaperNum), "used");
        conf.apply();

        mDrawableDateString = currentDateString();
    }

    private boolean refreshWallpaper() {
        // Priority: today's stored choice, then the weekday pick, then the next unused, then a
        // random one. If all fail, mCurrentWallpaperNum stays as it was.
        return(loadSelectedWallpaper() ||
                loadWeekdayWallpaper() ||
                loadNextWallpaper() ||
                loadRandomWallpaper());
    }

    // returns true if the wallpaper is valid such that we can get a drawable
    private boolean verifyDrawable(String wallpaperNum) {
        // Same name-length split as drawable(), so a name that passes here can be loaded there.
        if (wallpaperNum.length() <= 2) {
            if (FlavorHelper.isRecoveryPath()) {
                return new File(getRecoveryPathWallpaperFileName(wallpaperNum)).exists();
            }
            return getDrawableRes(wallpaperNum) != 0;
        }
        else {
            return new File(getCustomWallpaperFileName(wallpaperNum)).exists();
        }
    }

    private String wallpaperKey(String num) {
        return "used-wallpaper-" + num;
    }

    private String wallpaperUri(String num) {
        return "drawable/wallpaper_" + num;
    }

    public Wallpaper(Context context) {
        mContext = context;
    }

    public void addCustomWallpaper(String wallpaperNum) {
        SharedPreferences conf = Application.getConf(getContext());
        // Kept as a set, so adding an existing name changes nothing.
        Set<String> nums = new HashSet<String>(conf.getStringSet(CUSTOM_WALLPAPER_PREF, new HashSet<String>()));
        nums.add(wallpaperNum);
        conf.edit().putStringSet(CUSTOM_WALLPAPER_PREF, nums).apply();
    }

    public void deleteCustomWallpaper(String wallpaperNum) {
        // Check if the custom wallpaper that is being deleted is currently in place in the days of
        // the week. If so, set those now to the default
        for (int d = 0; d < 7; d++) {
            String pref = String.format(Locale.US, "wallpaper_for_day_of_week_%d", d);
            String num = getConf().getString(pref, "");
            if (num.equals(wallpaperNum)) {
                SharedPreferences.Editor conf = getConf().edit();
                conf.putString(pref, getRandomWallpaperNum());
                conf.apply();
            }
        }

        SharedPreferences conf = Application.getConf(getContext());
        Set<String> nums = new HashSet<String>(conf.getStringSet(CUSTOM_WALLPAPER_PREF, new HashSet<String>()));
        nums.remove(wallpaperNum);
        conf.edit().putStringSet(CUSTOM_WALLPAPER_PREF, nums).apply();

        // Now we deal with the files associated with that wallpaper
        if (getContext().getExternalFilesDir(null) == null) { return; }

        String thumb = getCustomWallpaperThumbnailFileName(wallpaperNum);
        String wallpaper = getCustomWallpaperFileName(wallpaperNum);
        if (!thumb.isEmpty() && !new File(thumb).delete()) {
            Log.w("FILE", "Failed to delete wallpaper thumb from internal storage");
        }
        if (!wallpaper.isEmpty() && !new File(wallpaper).delete()) {
            Log.w("FILE", "Failed to delete wallpaper from internal storage");
        }
    }

    /**
     * Downloads missing RecoveryPath images one at a time. Each successful download reruns this
     * method, which finds the next missing file. A failed download ends the chain until the next
     * call.
     */
    public void downloadRecoveryPathWallpapers(Application app) {
        if (!FlavorHelper.isRecoveryPath()) {
            return;
        }
        SharedPreferences conf = app.conf();
        final String kAllDownloadedConfVar = "kconf_has_all_wallpapers_v2";
        // Set only after a pass finds no file missing; after that the file checks are skipped for
        // good.
        if (conf.getBoolean(kAllDownloadedConfVar, false)) {
            return;
        }

        if (getContext().getExternalFilesDir(null) == null) { return; }

        // Check if this user will need to download any wallpaper pictures, and start a chain of
        // downloads if so
        boolean difference = false;
        for(String wallpaperNum: orderedWallpapersRecoveryPath) {
            File download = new File(getRecoveryPathWallpaperFileName(wallpaperNum));
            if (!download.exists()) {
                String url = String.format("https://wallpapers.example/app_wallpapers/%s.jpeg", wallpaperNum);
                new WallpaperFileDownloader(url, download, new Runnable() {
                    @Override
                    public void run() {
                        downloadRecoveryPathWallpapers(app);
                    }
                }).execute();
                difference = true;
                break;  // onPostExecute will queue up next image
            }
        }
        // Reached only when every file already exists.
        if (!difference) {
            app.conf().edit().putBoolean(kAllDownloadedConfVar, true).apply();
        }
    }

    public Drawable drawableThumbnail(String num) {
        // Two-character names use bundled thumbnail resources; longer names load the custom
        // thumbnail file.
        if (num.length() <= 2) {
            // This is a default Nourishly wallpaper, since custom user wallpapers are at least 3 characters long
            Log.d("FOO", num);
            return getResources().getDrawable(getDrawableThumbnailRes(num));
        }
        else {
            return Drawable.createFromPath(getCustomWallpaperThumbnailFileName(num));
        }
    }

    public Drawable drawableThumbnailForDayOfWeek(int day) {
        String pref = "wallpaper_for_day_of_week_" + Integer.toString(day);
        // Days with no stored choice show the "00" thumbnail.
        return drawableThumbnail(getConf().getString(pref, getRandomWallpaperNum()));
    }

    public List<String> getBoringWallpaperNums() {
        if (FlavorHelper.isRecoveryPath()) {
            // A fresh list each time, so callers cannot change the static arrays.
            return new ArrayList(Arrays.asList(boringWallpapersRecoveryPath));
        }

        return new ArrayList(Arrays.asList(boringWallpapers));
    }

    // Returns the full path of the custom wallpaper image, or "" if external storage is unavailable
    public String getCustomWallpaperFileName(String wallpaperName) {
        File directory = getContext().getExternalFilesDir(null);
        if (directory == null) { return ""; }

        return directory.getAbsolutePath() + "/" + "custom_wallpaper_" + wallpaperName + ".png";
    }

    public List<String> getCustomWallpaperNums() {
        SharedPreferences conf = Application.getConf(getContext());
        Set<String> nums = conf.getStringSet(CUSTOM_WALLPAPER_PREF, new HashSet<String>());
        List<String> numList = new ArrayList<String>(nums);
        // String order, e.g. "100" sorts before "99".
        Collections.sort(numList);
        return numList;
    }

    public String getCustomWallpaperThumbnailFileName(String wallpaperName) {
        File directory = getContext().getExternalFilesDir(null);
        if (directory == null) { return ""; }
        return directory.getAbsolutePath() + "/" + "custom_wallpaper_t_" + wallpaperName + ".png";
    }

    public List<String> getOrderedWallpaperNums() {
        return new ArrayList(Arrays.asList(orderedWallpapersForFlavor()));
    }

    public String getRecoveryPathWallpaperFileName(String wallpaperName) {
        File directory = getContext().getExternalFilesDir(null);
        if (directory == null) { return ""; }
        return directory.getAbsolutePath() + "/" + "rp_wallpaper_" + wallpaperName + ".jpeg";
    }

    public Drawable getWallpaperDrawable() {
        // Recomputed only when nothing is loaded yet or the date has changed since the last load.
        if(mCurrentWallpaperNum == null || !currentDateString().equals(mDrawableDateString)) {
            refreshWallpaper();
        }
        // None is on hand until the first download ends; the screen then shows no wallpaper.
        return mCurrentWallpaperNum == null ? null : drawable(mCurrentWallpaperNum);
    }

    public void setWallpaperForDayOfWeek(String wallpaperNum, Integer day) {
        // Day numbering is 0 = Monday, matching loadWeekdayWallpaper.
        String pref = "wallpaper_for_day_of_week_" + day.toString();
        SharedPreferences.Editor conf = getConf().edit();

        conf.putString(pref, wallpaperNum);
        if (new DateTime().getDayOfWeek() - 1 == day) {
            // Remove the override as that day's wallpaper
            conf.remove("wallpaper-num-" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        }
        conf.apply();
    }

    public String getRandomWallpaperNum() {
        // Fixed value. It is the default for unset weekday slots and the name
        // getThumbnailWallpaperUri checks for.
        return "00";
    }

    private class WallpaperFileDownloader extends FileDownloadAsyncTask {
        private Runnable mOnSuccessRunnable;
        public WallpaperFileDownloader(String urlString, File outputFile, Runnable runnable) {
            super(urlString, outputFile);
            mOnSuccessRunnable = runnable;
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            // Only status 0 continues the download chain; any other status ends it.
            if (status == 0 && mOnSuccessRunnable != null) {
                mOnSuccessRunnable.run();
            }
        }
    }
}
