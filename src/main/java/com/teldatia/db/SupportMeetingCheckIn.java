/*
 * Holds one support meeting check-in of type SUPPORT_MEETING_CHECK_IN. The meeting is stored as a
 * nested value that meeting() converts into a Meeting object through Jackson. Ratings read -1 when
 * missing and have answered checks, and notes count as answered when non-empty. formattedDetail
 * builds sections from the meeting's name and location, the three ratings and the notes, skipping
 * absent ones; the short form is just the meeting name.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.jsonmapped.meetingFinder.Meeting;

import org.codehaus.jackson.type.TypeReference;

/**
 * Check-in at a support meeting: the meeting, when it met, feelings before and after, motivation
 * after and notes.
 */
public class SupportMeetingCheckIn extends BaseModel implements IsFormatted {
    public SupportMeetingCheckIn(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.SUPPORT_MEETING_CHECK_IN, id, true);
    }

    public SupportMeetingCheckIn(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public static int latestSupportMeetingCheckInId(DB db) {
        return latestIdByType(db, ModelType.SUPPORT_MEETING_CHECK_IN);
    }

    /** The meeting as sent, without its schedule. */
    public Meeting meeting() {
        // The TypeReference tells convert which class to build from the stored value; since each
        // call converts afresh, the format methods call this once and keep the result.
        return convert(valueForKey("meeting"), new TypeReference<Meeting>() {});
    }

    /** As the meeting finder numbers days; -1 when unknown. */
    public int dayOfWeek() { return intValueForKey("day_of_week", -1); }
    /**
     * Unlike the other getters, this defaults to null, so callers must check before using the time
     * string.
     */
    public String timeHHmm() { return stringValueForKey("time_HHmm", null); }

    /** -1 when unanswered. */
    public int feelingBefore1to10() { return intValueForKey("feeling_before_1_to_10", -1); }
    public boolean answeredFeelingBefore1to10() { return feelingBefore1to10() >= 0; }

    public int feelingAfter1to10() { return intValueForKey("feeling_after_1_to_10", -1); }
    public boolean answeredFeelingAfter1to10() { return feelingAfter1to10() >= 0; }

    public int motivationAfter1to10() { return intValueForKey("motivation_after_1_to_10", -1); }
    public boolean answeredMotivationAfter1to10() { return motivationAfter1to10() >= 0; }

    public String notesAndThoughts() { return stringValueForKey("notes_and_thoughts", ""); }
    public boolean answeredNotesAndThoughts() { return !notesAndThoughts().isEmpty(); }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.meeting_check_in);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        Meeting meeting = meeting();
        // A null meeting or a null field skips just that section; the other sections still appear.
        if (meeting != null && meeting.meetingName != null) {
            addSection(format, "Meeting", meeting.meetingName);
        }
        if (meeting != null && meeting.locationName != null) {
            addSection(format, context.getString(R.string.location), meeting.locationName);
        }
        // Each rating shows only when answered, so the -1 default never reaches num_out_of_10.
        if (answeredFeelingBefore1to10()) {
            addSection(format, "Feeling before", context.getString(R.string.num_out_of_10, feelingBefore1to10()));
        }
        if (answeredFeelingAfter1to10()) {
            addSection(format, "Feeling after", context.getString(R.string.num_out_of_10, feelingAfter1to10()));
        }
        if (answeredMotivationAfter1to10()) {
            addSection(format, "Motivation after", context.getString(R.string.num_out_of_10, motivationAfter1to10()));
        }
        addSection(format, context.getString(R.string.notes), notesAndThoughts());
        return format.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        Meeting meeting = meeting();
        // Returns an empty string rather than null when there is no meeting or no name.
        return meeting != null && meeting.meetingName != null ? meeting.meetingName : "";
    }
}
