/*
 * Keeps the meeting search filters (distance, excluded program refs, tags and time of day) in the
 * app's shared preferences and tells registered listeners when one of them changes. Getters read
 * with fixed defaults, setters write with apply(), and resetFilters writes the defaults back. The
 * class registers itself as the preference listener on the first listener add and unregisters when
 * the last listener is removed, forwarding only changes to its own four keys.
 */
package com.teldatia.meetingFinder;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.misc.Application;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class MeetingFilters implements SharedPreferences.OnSharedPreferenceChangeListener {
    public interface OnFiltersChangedListener {
        void onFiltersChanged(String key);
    }

    private static final String DISTANCE_LOCAL_UNITS = "meeting_filters_distance_local_units";
    private static final String PROGRAM_REFS_EXCLUDED = "meeting_filters_program_refs_excluded";
    private static final String TAGS = "meeting_filters_tags";
    private static final String TIME_OF_DAY = "meeting_filters_time_of_day";
    private static final String DEFAULT_TIME_OF_DAY = "all";

    /**
     * Only these keys reach the filter listeners; other changes in the same preferences are
     * ignored.
     */
    private static Set<String> sKeySet = new HashSet<String>() {{
        add(PROGRAM_REFS_EXCLUDED);
        add(TAGS);
        add(DISTANCE_LOCAL_UNITS);
        add(TIME_OF_DAY);
    }};

    private static final Set<String> DEFAULT_PROGRAM_REFS_EXCLUDED = new HashSet<>();
    private static final Set<String> DEFAULT_TAGS = new HashSet<>();
    /**
     * Distance in local units used when nothing has been stored yet.
     */
    private static final Integer DEFAULT_DISTANCE = 5;

    private Context mContext;
    private SharedPreferences mConf;
    private ArrayList<OnFiltersChangedListener> mListeners = new ArrayList<>();

    public MeetingFilters(Context context) {
        mContext = context;
        mConf = Application.getConf(context);
    }

    /**
     * Registration happens only on the first add; adding the same listener twice stores it twice,
     * and it is then called twice for each change.
     */
    public void addOnFiltersChangedListener(OnFiltersChangedListener listener) {
        if (mListeners.isEmpty()) {
            getConf().registerOnSharedPreferenceChangeListener(this);
        }
        mListeners.add(listener);
    }

    public Integer getDistanceLocalUnits() {
        return getConf().getInt(DISTANCE_LOCAL_UNITS, DEFAULT_DISTANCE);
    }

    public Set<String> getProgramRefsExcluded() {
        return getConf().getStringSet(PROGRAM_REFS_EXCLUDED, DEFAULT_PROGRAM_REFS_EXCLUDED);
    }

    public Set<String> getTags() {
        return getConf().getStringSet(TAGS, DEFAULT_TAGS);
    }

    public String getTimeOfDay() {
        return getConf().getString(TIME_OF_DAY, DEFAULT_TIME_OF_DAY);
    }

    /**
     * Lets listeners tell a distance change apart from the other filter keys.
     */
    public boolean isDistanceKey(String key) {
        return key.equals(DISTANCE_LOCAL_UNITS);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Each listener receives the changed key, so it can react to that filter alone.
        if (mListeners != null && sKeySet.contains(key)) {
            for (OnFiltersChangedListener listener : mListeners) {
                listener.onFiltersChanged(key);
            }
        }
    }

    /**
     * Unregisters from preferences once no listener is left, so changes are no longer forwarded.
     */
    public void removeOnFiltersChangedListener(OnFiltersChangedListener listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            getConf().unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    public void resetFilters() {
        // Each setter makes its own apply() call, so listeners can get up to four callbacks, one
        // per key.
        setProgramRefsExcluded(DEFAULT_PROGRAM_REFS_EXCLUDED);
        setTags(DEFAULT_TAGS);
        setDistanceLocalUnits(DEFAULT_DISTANCE);
        setTimeOfDay(DEFAULT_TIME_OF_DAY);
    }

    public void setDistanceLocalUnits(Integer distance) {
        getConf().edit().putInt(DISTANCE_LOCAL_UNITS, distance).apply();
    }

    public void setProgramRefsExcluded(Collection<String> refs) {
        // The collection is copied into a new HashSet before storing.
        getConf().edit().putStringSet(PROGRAM_REFS_EXCLUDED, new HashSet<>(refs)).apply();
    }

    public void setTags(Collection<String> tags) {
        getConf().edit().putStringSet(TAGS, new HashSet<>(tags)).apply();
    }

    public void setTimeOfDay(String timeOfDay) {
        getConf().edit().putString(TIME_OF_DAY, timeOfDay).apply();
    }

    private SharedPreferences getConf() {
        return mConf;
    }

    private Context getContext() {
        return mContext;
    }
}
