/*
 * Maps the server's risky event list and gives each event the date logic the app needs. Each
 * RiskyEvent parses its local schedule string through DateHelper, and formattedTime, isUpcoming
 * and getBestDate all build on that one parsed date, falling back to "?", false or null when it is
 * missing or unparseable. Events also parcel field by field, so writeToParcel and the Parcel
 * constructor must keep the same order.
 */
package com.teldatia.jsonmapped.riskyevents;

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
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The patient's full risky event list. Every add and delete replies with it too.
 */
public class RiskyEventsResponse {

    /**
     * Jackson fills this from the risky_events array; an absent key leaves it null.
     */
    @JsonProperty("risky_events")
    public ArrayList<RiskyEvent> riskyEvents;

    /**
     * A planned risky activity or situation. hasBeenReviewed is unboxed by its callers, so the
     * server must send a boolean.
     */
    public static class RiskyEvent implements Parcelable, HasBestDate {
        private static final String TAG = RiskyEvent.class.getSimpleName();
        public Integer ref;
        // The "activity" or "situation" text the app sent when it added the event.
        @JsonProperty("event_type")
        public String eventType;
        @JsonProperty("event_name")
        public String eventName;
        @JsonProperty("who_with_multi")
        public ArrayList<WhoWith> whoWithMulti;
        @JsonProperty("triggers_and_urges")
        public String triggersAndUrges;
        @JsonProperty("how_risky_1_to_10")
        public Integer howRisky1to10;
        @JsonProperty("coping_plan")
        public String copingPlan;
        @JsonProperty("backup_plan")
        public String backupPlan;
        /**
         * Boxed like the other flags and numbers here so an absent key stays null, and parcelled
         * with writeValue to keep that null.
         */
        @JsonProperty("set_alert")
        public Boolean setAlert;
        @JsonProperty("alert_minutes_before")
        public Integer alertMinutesBefore;
        /**
         * Only carried and parcelled in this class; the date logic below reads the local form
         * instead.
         */
        @JsonProperty("schedule_specific_date_time_utc")
        public String scheduleSpecificDateTimeUTC;
        @JsonProperty("schedule_specific_date_time")
        public String scheduleSpecificDateTime;

        /* review information */
        @JsonProperty("has_been_reviewed")
        public Boolean hasBeenReviewed;
        @JsonProperty("did_event_happen")
        public Boolean didEventHappen;
        @JsonProperty("how_risky_was_event_1_to_10")
        public Integer howRiskyWasEvent1to10;
        @JsonProperty("how_well_coped_1_to_10")
        public Integer howWellCoped1to10;
        public String thoughts;

        /**
         * Null-safe because the literal is the receiver, and case-insensitive: "Situation"
         * matches, null gives false.
         */
        public boolean isSituation() {
            return "situation".equalsIgnoreCase(eventType);
        }

        /**
         * The plain negation, so a null or unknown eventType counts as an activity.
         */
        public boolean isActivity() {
            return !isSituation();
        }

        /**
         * Null when no time is set or it fails to parse (the failure is logged).
         */
        public Date getScheduledActivityDate() {
            if (scheduleSpecificDateTime == null) {
                return null;
            }
            try {
                return DateHelper.dateTimeFromString(scheduleSpecificDateTime);
            } catch (ParseException e) {
                Log.e(TAG, "Exception when parsing schedule date: ", e);
                return null;
            }
        }

        /**
         * Exactly 12:00 shows the noon string, other times the locale's short format; "?" without
         * a time.
         */
        public String formattedTime(Context context) {
            Date date = getScheduledActivityDate();
            if (date == null) {
                return "?";
            }
            // A fixed US HHmm pattern keeps the check locale-independent; seconds are ignored, so
            // 12:00:30 gives "1200" and shows noon while 12:01 does not.
            if (new SimpleDateFormat("HHmm", Locale.US).format(date).equals("1200")) {
                return context.getString(R.string.noon);
            }
            // Uses the device's default locale and time zone, so the same time may read 3:30 PM or
            // 15:30.
            return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        }

        /**
         * Reviewed events are never upcoming; otherwise the scheduled time must not have passed.
         */
        public boolean isUpcoming() {
            if (hasBeenReviewed) {
                return false;
            }
            Date date = getScheduledActivityDate();
            // A missing or unparseable time is never upcoming; a time equal to now still counts,
            // since a compareTo of 0 passes.
            return date != null && date.compareTo(new Date()) >= 0;
        }

        /**
         * Gives HasBestDate users the scheduled local time, with the same null cases as the
         * parser.
         */
        @Override
        public Date getBestDate() {
            return getScheduledActivityDate();
        }

        /**
         * Jackson needs this no-argument constructor to create events before filling their fields.
         */
        public RiskyEvent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this order identical to the Parcel constructor.
            dest.writeValue(ref);
            dest.writeString(eventType);
            dest.writeString(eventName);
            // Written as a typed list, so the constructor rebuilds it with WhoWith.CREATOR.
            dest.writeTypedList(whoWithMulti);
            dest.writeString(triggersAndUrges);
            dest.writeValue(howRisky1to10);
            dest.writeString(copingPlan);
            dest.writeString(backupPlan);
            dest.writeValue(setAlert);
            dest.writeValue(alertMinutesBefore);
            dest.writeString(scheduleSpecificDateTimeUTC);
            dest.writeString(scheduleSpecificDateTime);
            dest.writeValue(hasBeenReviewed);
            dest.writeValue(didEventHappen);
            dest.writeValue(howRiskyWasEvent1to10);
            dest.writeValue(howWellCoped1to10);
            dest.writeString(thoughts);
        }

        protected RiskyEvent(Parcel in) {
            // The boxed values were written with writeValue, which records their type, so these
            // casts get Integer, Boolean or null back; this class's loader is enough for those
            // platform types.
            ClassLoader loader = getClass().getClassLoader();
            ref = (Integer) in.readValue(loader);
            eventType = in.readString();
            eventName = in.readString();
            whoWithMulti = in.createTypedArrayList(WhoWith.CREATOR);
            triggersAndUrges = in.readString();
            howRisky1to10 = (Integer) in.readValue(loader);
            copingPlan = in.readString();
            backupPlan = in.readString();
            setAlert = (Boolean) in.readValue(loader);
            alertMinutesBefore = (Integer) in.readValue(loader);
            scheduleSpecificDateTimeUTC = in.readString();
            scheduleSpecificDateTime = in.readString();
            hasBeenReviewed = (Boolean) in.readValue(loader);
            didEventHappen = (Boolean) in.readValue(loader);
            howRiskyWasEvent1to10 = (Integer) in.readValue(loader);
            howWellCoped1to10 = (Integer) in.readValue(loader);
            thoughts = in.readString();
        }

        /**
         * Android rebuilds single events and event arrays from a Parcel through this.
         */
        public static final Creator<RiskyEvent> CREATOR = new Creator<RiskyEvent>() {
            @Override
            public RiskyEvent createFromParcel(Parcel in) {
                return new RiskyEvent(in);
            }

            @Override
            public RiskyEvent[] newArray(int size) {
                return new RiskyEvent[size];
            }
        };
    }
}
