/*
 * Wraps one meeting for map marker clustering, holding its position, display time and marker
 * colour, and uses the time text as the marker title.
 */
package com.teldatia.meetingFinder;

import androidx.annotation.ColorInt;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.teldatia.jsonmapped.meetingFinder.Meeting;

//item type used by Google's marker clustering
public class MeetingClusterItem implements ClusterItem {

    private Meeting mMeeting;
    private LatLng mPosition;
    private String mTime;
    @ColorInt private int mColor;

    /**
     * Values are stored as given, with no copies or checks.
     */
    MeetingClusterItem(Meeting mMeeting, String timeText, LatLng position, @ColorInt int color) {
        this.mMeeting = mMeeting;
        this.mPosition = position;
        this.mTime = timeText;
        this.mColor = color;
    }

    @ColorInt public int getColor() {
        return mColor;
    }

    public Meeting getMeeting() {
        return mMeeting;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    public String getTime() {
        return mTime;
    }

    @Override
    public String getTitle() {
        return mTime;
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
