/*
 * Maps a list of enjoyable activities, each scheduled, optionally shared with people, and later
 * reviewed. EnjoyableActivity turns its date strings into Date values through DateHelper. For
 * scheduling, a specific date-time wins over an anytime date; getBestDate prefers the completion
 * time once the activity is completed; isUpcoming compares the schedule with the current time.
 * Parse failures are logged or shown as "?" rather than thrown. The class is also Parcelable:
 * writeToParcel and the Parcel constructor walk every field in one fixed order, using marker bytes
 * for nulls.
 */
package com.teldatia.jsonmapped.enjoyable;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.teldatia.R;
import com.teldatia.jsonmapped.WhoWith;
import com.teldatia.recoveryPath.util.scheduledreviewed.HasBestDate;
import com.teldatia.util.DateHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

public class EnjoyableActivitiesResponse {

    @JsonProperty("enjoyable_activities")
    public ArrayList<EnjoyableActivity> enjoyableActivities;

    public static class EnjoyableActivity implements Parcelable, HasBestDate {
        private static final String TAG = EnjoyableActivity.class.getSimpleName();
        public Integer ref;
        @JsonProperty("activity_name")
        public String activityName;
        @JsonProperty("was_scheduled")
        public Boolean wasScheduled;
        @JsonProperty("scheduled_at_local_time")
        public String scheduledAtLocalTime;
        @JsonProperty("schedule_specific_date_time_utc")
        public String scheduleSpecificDateTimeUTC;
        @JsonProperty("schedule_specific_date_time")
        public String scheduleSpecificDateTime;
        @JsonProperty("schedule_anytime_date")
        public String scheduleAnytimeDate;
        @JsonProperty("was_added_to_local_calendar")
        public Boolean wasAddedToLocalCalendar;
        @JsonProperty("who_with_multi")
        public ArrayList<WhoWith> whoWithMulti;
        @JsonProperty("expect_enjoy_percentage")
        public Integer expectedEnjoyPercentage;
        @JsonProperty("has_foreseen_obstacles")
        public Boolean hasForeseenObstacles;
        @JsonProperty("what_obstacles")
        public String whatObstacles;
        @JsonProperty("obstacle_solutions")
        public String obstacleSolutions;

        /* review information */
        @JsonProperty("what_got_in_the_way")
        public String whatGotInTheWay;
        @JsonProperty("future_obstacles")
        public String futureObstacles;
        @JsonProperty("activity_completed")
        public Boolean activityCompleted;
        @JsonProperty("has_been_reviewed")
        public Boolean hasBeenReviewed;
        @JsonProperty("reviewed_at_local_time")
        public String reviewedAtLocalTime;
        @JsonProperty("activity_completed_at_localtime")
        public String activityCompletedAtLocalTime;
        public String thoughts;
        @JsonProperty("enjoy_percentage")
        public Integer enjoyPercentage;

        /**
         * Returns a display label for the scheduled time. It gives "Anytime" whenever an anytime
         * date is present, even if a specific date-time is also set. Otherwise it formats the
         * specific date-time.
         */
        public String formattedTime(Context context) {
            try {
                if (scheduleAnytimeDate != null) {
                    return "Anytime";
                }
                Date date = DateHelper.dateTimeFromString(scheduleSpecificDateTime);
                // HHmm renders the parsed time as a 24-hour code in the default zone. So 12:00
                // becomes "1200" and gets the localised noon label instead of a clock time.
                String timeCode = new SimpleDateFormat("HHmm").format(date);

                if (timeCode.equals("1200")) {
                    return context.getString(R.string.noon);
                } else if (timeCode.equals("2400")) {
                    return context.getString(R.string.midnight);
                } else {
                    // Other times use the locale's short time style, for example 9:30 AM or 09:30.
                    return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                }
            } catch (ParseException e) {
                // A date-time that DateHelper cannot parse shows as "?" rather than failing the
                // caller.
                return "?";
            }
        }

        /**
         * Checks the two schedule fields in the opposite order to formattedTime: the specific
         * date-time is used first, and the anytime date only when no specific one exists. Returns
         * null when neither is set or parsing fails.
         */
        public Date getScheduledActivityDate() {
            try {
                if (scheduleSpecificDateTime != null) {
                    return DateHelper.dateTimeFromString(scheduleSpecificDateTime);
                } else if (scheduleAnytimeDate != null) {
                    return DateHelper.dateFromString(scheduleAnytimeDate);
                }
            } catch (ParseException e) {
                Log.e(TAG, "Exception when parsing schedule date: ", e);
            }
            return null;
        }

        public boolean isUpcoming() {
            // A reviewed activity is never upcoming, whatever its date. A null hasBeenReviewed
            // counts as not reviewed.
            if (Boolean.TRUE.equals(hasBeenReviewed)) {
                return false;
            }
            Date activityDate = getScheduledActivityDate();

            if (activityDate == null) {
                return false;
            }

            Date today = new Date();
            // Compares against the current instant. An activity scheduled exactly now or later
            // counts as upcoming, and one a minute ago does not.
            return activityDate.compareTo(today) >= 0;
        }

        public Date getActivityCompletedDate() {
            // Returns null when the activity is not marked completed. Otherwise it parses the
            // completion time, logging a parse failure and returning null.
            if (!activityCompleted) {
                return null;
            }

            try {
                return DateHelper.dateTimeFromString(activityCompletedAtLocalTime);
            } catch (ParseException e) {
                Log.e(TAG, "Exception when parsing activity date: ", e);
                return null;
            }
        }

        public Date getReviewedDate() {
            // Only an explicit TRUE counts as reviewed. Null or false give null, as does a review
            // time that cannot be parsed.
            if (!Boolean.TRUE.equals(hasBeenReviewed)) {
                return null;
            }

            try {
                return DateHelper.dateTimeFromString(reviewedAtLocalTime);
            } catch (ParseException e) {
                Log.e(TAG, "Exception when parsing review date: ", e);
                return null;
            }
        }

        @Override
        public Date getBestDate() {
            // Completed activities are dated by completion, and all others, including a null
            // activityCompleted, by their schedule. A completed activity with an unparseable
            // completion time yields null here, with no fallback to the schedule.
            if (Boolean.TRUE.equals(activityCompleted)) {
                return getActivityCompletedDate();
            } else {
                return getScheduledActivityDate();
            }
        }

        /**
         * No-argument constructor that Jackson needs to create the object before setting fields.
         */
        public EnjoyableActivity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Encodes a nullable Integer as a 0 byte for null, or a 1 byte followed by the int, so
            // null survives the round trip.
            if (ref == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.ref);
            }
            dest.writeString(this.activityName);
            // Encodes a nullable Boolean in one byte: 0 for null, 1 for true, 2 for false.
            dest.writeByte((byte) (wasScheduled == null ? 0 : wasScheduled ? 1 : 2));
            dest.writeString(this.scheduledAtLocalTime);
            dest.writeString(this.scheduleSpecificDateTimeUTC);
            dest.writeString(this.scheduleSpecificDateTime);
            dest.writeString(this.scheduleAnytimeDate);
            // Each WhoWith is written through its own writeToParcel and rebuilt with
            // WhoWith.CREATOR on the read side.
            dest.writeTypedList(this.whoWithMulti);
            if (expectedEnjoyPercentage == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.expectedEnjoyPercentage);
            }
            dest.writeByte((byte) (hasForeseenObstacles == null ? 0 : hasForeseenObstacles ? 1 : 2));
            dest.writeString(this.whatObstacles);
            dest.writeString(this.obstacleSolutions);
            dest.writeString(this.whatGotInTheWay);
            dest.writeString(this.futureObstacles);
            dest.writeByte((byte) (activityCompleted == null ? 0 : activityCompleted ? 1 : 2));
            dest.writeByte((byte) (hasBeenReviewed == null ? 0 : hasBeenReviewed ? 1 : 2));
            dest.writeString(this.reviewedAtLocalTime);
            dest.writeString(this.activityCompletedAtLocalTime);
            dest.writeString(this.thoughts);
            if (enjoyPercentage == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.enjoyPercentage);
            }
            // wasAddedToLocalCalendar is written last, not in declaration order. The Parcel
            // constructor also reads it last, and the two sequences must stay identical field for
            // field.
            dest.writeByte((byte) (wasAddedToLocalCalendar == null ? 0 : wasAddedToLocalCalendar ? 1 : 2));
        }

        protected EnjoyableActivity(Parcel in) {
            // Reads fields back in exactly the order writeToParcel wrote them, consuming each
            // marker byte before the value it guards.
            if (in.readByte() == 0) {
                this.ref = null;
            } else {
                this.ref = in.readInt();
            }
            this.activityName = in.readString();
            byte tmpWasScheduled = in.readByte();
            // Decodes the one-byte Boolean: 0 becomes null, 1 becomes true, and any other value,
            // including the 2 written for false, becomes false.
            this.wasScheduled = tmpWasScheduled == 0 ? null : tmpWasScheduled == 1;
            this.scheduledAtLocalTime = in.readString();
            this.scheduleSpecificDateTimeUTC = in.readString();
            this.scheduleSpecificDateTime = in.readString();
            this.scheduleAnytimeDate = in.readString();
            this.whoWithMulti = in.createTypedArrayList(WhoWith.CREATOR);
            if (in.readByte() == 0) {
                this.expectedEnjoyPercentage = null;
            } else {
                this.expectedEnjoyPercentage = in.readInt();
            }
            byte tmpHasForeseenObstacles = in.readByte();
            this.hasForeseenObstacles = tmpHasForeseenObstacles == 0 ? null : tmpHasForeseenObstacles == 1;
            this.whatObstacles = in.readString();
            this.obstacleSolutions = in.readString();
            this.whatGotInTheWay = in.readString();
            this.futureObstacles = in.readString();
            byte tmpActivityCompleted = in.readByte();
            this.activityCompleted = tmpActivityCompleted == 0 ? null : tmpActivityCompleted == 1;
            byte tmpHasBeenReviewed = in.readByte();
            this.hasBeenReviewed = tmpHasBeenReviewed == 0 ? null : tmpHasBeenReviewed == 1;
            this.reviewedAtLocalTime = in.readString();
            this.activityCompletedAtLocalTime = in.readString();
            this.thoughts = in.readString();
            if (in.readByte() == 0) {
                this.enjoyPercentage = null;
            } else {
                this.enjoyPercentage = in.readInt();
            }
            byte tmpWasAddedToLocalCalendar = in.readByte();
            this.wasAddedToLocalCalendar = tmpWasAddedToLocalCalendar == 0 ? null : tmpWasAddedToLocalCalendar == 1;
        }

        /**
         * Android uses CREATOR to rebuild activities from a Parcel, including inside typed lists
         * and arrays.
         */
        public static final Creator<EnjoyableActivity> CREATOR = new Creator<EnjoyableActivity>() {
            @Override
            public EnjoyableActivity createFromParcel(Parcel source) {
                return new EnjoyableActivity(source);
            }

            @Override
            public EnjoyableActivity[] newArray(int size) {
                return new EnjoyableActivity[size];
            }
        };
    }

}
