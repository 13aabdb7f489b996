/*
 * Models a list of medications read by Jackson, each with a schedule whose type decides which
 * definition fields matter, and turns a schedule into a readable next-reminder string.
 * nextReminderString picks the next dose time by comparing HHmm strings with the current clock
 * through isAfterNow, compare and addIntervalHours, then formats it with string resources via
 * getFormattedReminder. Medication, Schedule and ScheduleDefinition are Parcelable and nest inside
 * one another, each writing and reading its fields in one fixed order.
 */
package com.teldatia.jsonmapped;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.R;
import com.teldatia.util.DateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;

public class MedicationsResponse {

    public ArrayList<Medication> medications;

    public static class Medication  implements Parcelable {

        public Medication() {

        }

        public String id;

        @JsonProperty("medication_name")
        public String medicationName;

        @JsonProperty("dosage_type")
        public String dosageType;

        @JsonProperty("dosage_quantity")
        public Integer dosageQuantity;

        public Schedule schedule;

        @JsonProperty("dosage_string")
        public String dosageString;

        /**
         * Dispatches on scheduleType, which must be non-null; an unknown type returns null. Times
         * are HHmm strings such as "0830", weighed only by hour and minute within the current day.
         */
        public String nextReminderString(Context context) {
            if (schedule.scheduleType.equals("once_per_day")) { // string
                return getFormattedReminder(context, this.schedule.scheduleDefinition.timeHHmm);

            } else if (schedule.scheduleType.equals("fixed_times_per_day")) { // list
                // Takes the first listed time still later than now, in list order, or the first
                // entry when none is; the list must be non-empty. With 0800, 1300, 2000 at 14:10
                // it picks 2000, and at 21:00 it falls back to 0800.
                String result = this.schedule.scheduleDefinition.timesHHmm.get(0);
                for (String hhmm : this.schedule.scheduleDefinition.timesHHmm) {
                    if (isAfterNow(hhmm)) {
                        result = hhmm;
                        break;
                    }
                }

                return getFormattedReminder(context, result);
            } else if (schedule.scheduleType.equals("fixed_intervals_per_day")) { // interval
                String result = null;
                String hhmm = schedule.scheduleDefinition.startTimeHHmm;
                // Walks from start by intervalHours while the time stays strictly before end, so
                // end itself is never offered; intervalHours must be non-null. With start 0800,
                // end 2000 and interval 4 it tries 0800, 1200 and 1600, and at 17:00 none is
                // later.
                while (compare(hhmm, schedule.scheduleDefinition.endTimeHHmm)) {
                    if (isAfterNow(hhmm)) {
                        result = hhmm;
                        break;
                    }

                    // With an interval of 0 the next time equals the current one, so the check
                    // below ends the walk instead of looping in place.
                    String next = addIntervalHours(hhmm, schedule.scheduleDefinition.intervalHours);
                    // Stop once the walk wraps past midnight instead of moving later in the day.
                    if (!compare(hhmm, next)) {
                        break;
                    }
                    hhmm = next;
                }

                // No slot is left today, so the reminder names the first slot with no day
                // attached.
                if (result == null) {
                    result = schedule.scheduleDefinition.startTimeHHmm;
                }

                return getFormattedReminder(context, result);
            } else if (schedule.scheduleType.equals("once_on_custom_days")) {   // day_of_week_flags + timeHHmm
                String timeHHmm = schedule.scheduleDefinition.timeHHmm;
                // Needs exactly seven flags, Monday first; any other count yields an empty string,
                // and entries must be non-null since each is unboxed.
                if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.size() != 7) {
                    return "";
                }
                // Monday = 0 ... Sunday = 6
                int dowIndex = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
                Integer daysAwayFromToday = null;

                // Today counts only if its flag is set and the dose time is still later than now.
                if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.get(dowIndex) &&
                        isAfterNow(schedule.scheduleDefinition.timeHHmm)) {
                    daysAwayFromToday = 0;
                }

                if (daysAwayFromToday == null) {
                    // Next searches the later days of this week, giving the gap in days.
                    for (int i = dowIndex + 1; i < 7; i++) {
                        if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.get(i)) {
                            daysAwayFromToday = i - dowIndex;
                            break;
                        }
                    }
                }

                if (daysAwayFromToday == null) {
                    // Then wraps to the start of the week, today included, so today's flag with
                    // its time already past gives 7. With today Wednesday (2) and only Monday set,
                    // it gives 0 + 7 - 2 = 5.
                    for (int i = 0; i <= dowIndex; i++) {
                        if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.get(i)) {
                            daysAwayFromToday = i + 7 - dowIndex;
                            break;
                        }
                    }
                }

                // No flag set at all yields null.
                if (daysAwayFromToday == null) {
                    return null;
                }

                return getFormattedReminder(context, timeHHmm, daysAwayFromToday);
            }

            return null;
        }

        /**
         * Shared formatters that parse HHmm, split out hour and minute, and render a 12-hour time,
         * all in the device's default locale.
         */
        private static final SimpleDateFormat formatterHHmm = new SimpleDateFormat("HHmm", Locale.getDefault());
        private static final SimpleDateFormat formatterHH = new SimpleDateFormat("HH", Locale.getDefault());
        private static final SimpleDateFormat formattermm = new SimpleDateFormat("mm", Locale.getDefault());
        private static final SimpleDateFormat formatterHHmma = new SimpleDateFormat("h:mm a", Locale.getDefault());


        /**
         * True only when hhmm is strictly later than the current hour and minute; at 13:05, "1305"
         * gives false and "1306" true. Unparsable input gives false.
         */
        static boolean isAfterNow(String hhmm) {
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);


            try {
                Date date = formatterHHmm.parse(hhmm);

                int readHour = Integer.valueOf(formatterHH.format(date));
                int readMinute = Integer.valueOf(formattermm.format(date));

                if (readHour > hour) {
                    return true;
                }

                if (readHour == hour && readMinute > minute) {
                    return true;
                }

                return false;


            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Turns "1330" into "1:30 PM" in an English locale, or into an empty string when hhmm
         * cannot be parsed.
         */
        static String getFormattedTime(String hhmm) {
            try {
                Date date = formatterHHmm.parse(hhmm);
                return formatterHHmma.format(date);
            } catch (ParseException ex) {
                ex.printStackTrace();
                return "";
            }
        }

        static String getFormattedReminder(Context context, String hhmm) {
            return getFormattedReminder(context, hhmm, null);
        }

        /**
         * A null day count picks the time-only resource; otherwise the resource also takes the day
         * label from getFormattedDOW.
         */
        static String getFormattedReminder(Context context, String hhmm, Integer daysAwayFromToday) {
            if (daysAwayFromToday == null) {
                return context.getString(R.string.reminder_at_x_time, getFormattedTime(hhmm));
            } else {
                return context.getString(R.string.reminder_at_x_time_day, getFormattedTime(hhmm), getFormattedDOW(context, daysAwayFromToday));
            }

        }

        /**
         * Adds the day count to the current date and labels it today or tomorrow when the date
         * helper matches, else with the full weekday name in the default locale.
         */
        static String getFormattedDOW(Context context, Integer daysAwayFromToday) {
            Calendar c = Calendar.getInstance(Locale.getDefault());
            c.add(Calendar.DATE, daysAwayFromToday);
            if (DateHelper.isToday(c))  {
                return context.getString(R.string.today);
            } else if (DateHelper.isTomorrow(c)) {
                return context.getString(R.string.tomorrow);
            } else {
                return new SimpleDateFormat("EEEE", Locale.getDefault()).format(c.getTime());
            }
        }

        /**
         * True only when the first time is strictly earlier than the second; equal times or a
         * parse failure give false, which ends the interval walk in nextReminderString.
         */
        static boolean compare(String hhmm1, String hhmm2) {
            int readHour1, readHour2, readMinute1, readMinute2;
            try {
                Date date1 = formatterHHmm.parse(hhmm1);

                readHour1 = Integer.valueOf(formatterHH.format(date1));
                readMinute1 = Integer.valueOf(formattermm.format(date1));

                Date date2 = formatterHHmm.parse(hhmm2);

                readHour2 = Integer.valueOf(formatterHH.format(date2));
                readMinute2 = Integer.valueOf(formattermm.format(date2));

            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }

            if (readHour1 < readHour2) {
                return true;
            }

            if (readHour1 == readHour2 && readMinute1 < readMinute2) {
                return true;
            }

            return false;
        }

        /**
         * Adds whole hours modulo 24 and keeps the minutes, so "2230" plus 4 gives "0230";
         * unparsable input counts as 00:00 and gives "0400" for the same interval.
         */
        static String addIntervalHours(String hhmm, int intervalHours) {
            int readHour = 0;
            int readMinute = 0;
            try {
                Date date1 = formatterHHmm.parse(hhmm);

                readHour = Integer.valueOf(formatterHH.format(date1));
                readMinute = Integer.valueOf(formattermm.format(date1));

            } catch (ParseException e) {
                e.printStackTrace();
            }

            int newReadHour = (readHour + intervalHours) % 24;

            return String.format(Locale.getDefault(), "%02d%02d", newReadHour, readMinute);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.medicationName);
            dest.writeString(this.dosageType);
            if (this.dosageQuantity == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.dosageQuantity);
            }
            // The nested schedule is written with its class name, so the reader rebuilds it with
            // Schedule's class loader.
            dest.writeParcelable(this.schedule, flags);
            dest.writeString(this.dosageString);
        }

        /**
         * Reads back in the write order; the marker byte decides whether an int follows.
         */
        protected Medication(Parcel in) {
            this.id = in.readString();
            this.medicationName = in.readString();
            this.dosageType = in.readString();
            if (in.readByte() == 0) {
                this.dosageQuantity = null;
            } else {
                this.dosageQuantity = in.readInt();
            }
            this.schedule = in.readParcelable(Schedule.class.getClassLoader());
            this.dosageString = in.readString();
        }

        /**
         * Android's Parcelable contract finds this CREATOR to rebuild Medication objects and
         * arrays.
         */
        public static final Parcelable.Creator<Medication> CREATOR = new Parcelable.Creator<Medication>() {
            @Override
            public Medication createFromParcel(Parcel source) {
                return new Medication(source);
            }

            @Override
            public Medication[] newArray(int size) {
                return new Medication[size];
            }
        };
    }

    /**
     * Pairs a schedule type string with the definition whose fields that type uses;
     * nextReminderString reads both.
     */
    public static class Schedule implements Parcelable {

        public Schedule() {

        }

        @JsonProperty("schedule_definition")
        public ScheduleDefinition scheduleDefinition;

        @JsonProperty("schedule_type")
        public String scheduleType;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The definition goes before the type, and the Parcel constructor reads them in that same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.scheduleDefinition, flags);
            dest.writeString(this.scheduleType);
        }

        protected Schedule(Parcel in) {
            this.scheduleDefinition = in.readParcelable(ScheduleDefinition.class.getClassLoader());
            this.scheduleType = in.readString();
        }

        public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
            @Override
            public Schedule createFromParcel(Parcel source) {
                return new Schedule(source);
            }

            @Override
            public Schedule[] newArray(int size) {
                return new Schedule[size];
            }
        };
    }

    /**
     * Holds every field any schedule type might use; nextReminderString reads only those its type
     * needs.
     */
    public static class ScheduleDefinition implements Parcelable{

        public ScheduleDefinition() {

        }

        @JsonProperty("time_HHmm")
        public String timeHHmm;

        @JsonProperty("times_HHmm")
        public ArrayList<String> timesHHmm;

        @JsonProperty("start_time_HHmm")
        public String startTimeHHmm;

        @JsonProperty("end_time_HHmm")
        public String endTimeHHmm;

        @JsonProperty("interval_hours")
        public Integer intervalHours;

        @JsonProperty("enabled_day_flags_monday_to_sunday")
        public ArrayList<Boolean> enabledDayFlagsMondayToSunday;

        /**
         * Unboxes each entry into a primitive array for writeBooleanArray.
         */
        private static boolean[] boolListToPrimitive(ArrayList<Boolean> in) {
            boolean[] out = new boolean[in.size()];
            for (int i = 0; i < in.size(); i++) {
                out[i] = in.get(i);
            }

            return out;
        }

        /**
         * Boxes a primitive array back into a list of the same length.
         */
        private static ArrayList<Boolean> primitiveToBoolList(boolean[] in) {
            ArrayList<Boolean> out = new ArrayList<Boolean>(in.length);
            for (int i = 0; i < in.length; i++) {
                out.add(in[i]);
            }

            return out;
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.timeHHmm);
            dest.writeStringList(this.timesHHmm);
            dest.writeString(this.startTimeHHmm);
            dest.writeString(this.endTimeHHmm);

            // Same null-marker scheme as dosageQuantity: 0 for null, or 1 followed by the int.
            if (this.intervalHours == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.intervalHours);
            }

            // The day list must hold no null entries, because each entry is unboxed. A null
            // list is written as a null array.
            dest.writeBooleanArray(this.enabledDayFlagsMondayToSunday == null ? null : boolListToPrimitive(this.enabledDayFlagsMondayToSunday));
        }

        protected ScheduleDefinition(Parcel in) {
            this.timeHHmm = in.readString();
            // Fields come back in exactly the order writeToParcel wrote them;
            // createStringArrayList and createBooleanArray return null for lists written as null.
            this.timesHHmm = in.createStringArrayList();
            this.startTimeHHmm = in.readString();
            this.endTimeHHmm = in.readString();
            if (in.readByte() == 0) {
                this.intervalHours = null;
            } else {
                this.intervalHours = in.readInt();
            }
            boolean[] arr = in.createBooleanArray();

            this.enabledDayFlagsMondayToSunday = arr == null ? null : new ArrayList<Boolean>(primitiveToBoolList(arr));
        }

        public static final Parcelable.Creator<ScheduleDefinition> CREATOR = new Parcelable.Creator<ScheduleDefinition>() {
            @Override
            public ScheduleDefinition createFromParcel(Parcel source) {
                return new ScheduleDefinition(source);
            }

            @Override
            public ScheduleDefinition[] newArray(int size) {
                return new ScheduleDefinition[size];
            }
        };

    }

}
