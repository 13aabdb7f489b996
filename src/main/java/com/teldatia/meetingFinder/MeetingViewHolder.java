package com.teldatia.meetingFinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.jsonmapped.meetingFinder.Meeting;
import com.teldatia.jsonmapped.meetingFinder.ScheduledTime;
import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.util.location.SearchLocation;

import java.util.LinkedHashSet;

/**
 * One meeting, either as a list row (list_item_meeting: place and address) or as a map card
 * (list_item_meeting_card: distance, tags and a View button). The views a layout lacks are null.
 */
public class MeetingViewHolder extends ViewHolderWithClickListeners {
    private final Context mContext;
    private final TextView mMeetingName;
    private final TextView mOrganization;
    private final TextView mTime;
    // rows only
    private final TextView mLocationDescription;
    private final TextView mLocationAddress;
    // cards only
    private final TextView mDistance;
    private final TextView mTags;
    private final Button mViewButton;

    public MeetingViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mMeetingName = itemView.findViewById(R.id.meeting_name);
        mOrganization = itemView.findViewById(R.id.organization);
        mTime = itemView.findViewById(R.id.time);
        mLocationDescription = itemView.findViewById(R.id.location_description);
        mLocationAddress = itemView.findViewById(R.id.location_address);
        mDistance = itemView.findViewById(R.id.distance);
        mTags = itemView.findViewById(R.id.tags);
        mViewButton = itemView.findViewById(R.id.view_button);
    }

    /**
     * A meeting the search found. It is listed under every day it meets, so it shows each of its
     * times once, e.g. "7:30 PM" for a meeting at 7:30 PM on each of its days.
     */
    public void bind(Meeting meeting) {
        LinkedHashSet<String> times = new LinkedHashSet<>();
        for (ScheduledTime time : meeting.meetingScheduledTimes) {
            times.add(MeetingHelper.prettyFormatTime(mContext, time.timeHHmm));
        }
        bindTexts(meeting, TextUtils.join(", ", times));
    }

    /**
     * A map card: also how far the meeting is from the searched place, when both are known.
     */
    public void bind(Meeting meeting, SearchLocation searchLocation) {
        bind(meeting);
        if (searchLocation == null || meeting.locationLat == null || meeting.locationLng == null) {
            mDistance.setVisibility(View.GONE);
        } else {
            mDistance.setVisibility(View.VISIBLE);
            mDistance.setText(MeetingHelper.getDistanceText(mContext, searchLocation, meeting));
        }
    }

    /**
     * A bookmark: its one day's time, as a bookmarked meeting carries no schedule.
     */
    public void bind(Meeting meeting, String timeHHmm) {
        bindTexts(meeting, MeetingHelper.prettyFormatTime(mContext, timeHHmm));
    }

    /**
     * A card's View button opens the meeting too.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        if (mViewButton != null) {
            mViewButton.setOnClickListener(listener);
        }
    }

    private void bindTexts(Meeting meeting, CharSequence timeText) {
        mMeetingName.setText(meeting.meetingName);
        mOrganization.setText(meeting.organizationShort);
        mTime.setText(timeText);
        if (mLocationDescription != null) {
            mLocationDescription.setText(meeting.locationName);
            mLocationAddress.setText(meeting.locationAddress);
        }
        if (mTags != null) {
            // e.g. "Open, Speaker"; hidden without tags
            if (meeting.meetingTags == null || meeting.meetingTags.isEmpty()) {
                mTags.setVisibility(View.GONE);
            } else {
                mTags.setVisibility(View.VISIBLE);
                mTags.setText(TextUtils.join(", ", meeting.meetingTags));
            }
        }
    }
}
