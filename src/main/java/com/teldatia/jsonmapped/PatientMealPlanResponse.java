/*
 * Maps a patient's meal plan JSON and answers which planned meal falls on a given date and meal
 * slot. mealOnDateAtTypeIdx drives the lookup in three steps. Payload.weekForDate picks the week
 * from the plan's start date, Week.dayForDate picks the weekday slot from the calendar, and
 * Day.mealForTypeIdx scans for the requested meal type. Any step returning null ends the chain
 * with null.
 */
package com.teldatia.jsonmapped;

import com.teldatia.util.DateHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class PatientMealPlanResponse {

    public Payload payload;

    public static class Payload {
        public String id;
        public String name;
        @JsonProperty("access_type")
        public String accessType;
        @JsonProperty("content_type")
        public String contentType;

        @JsonProperty("has_plan_set")
        public boolean hasPlanSet;

        @JsonProperty("week_count")
        public int weekCount;
        @JsonProperty("start_date")
        public String startDateStr;
        /**
         * Parses start_date again on every call. It returns null when the key was missing or
         * DateHelper rejects the text, so callers never see the ParseException.
         */
        public Date startDate() {
            if (startDateStr == null) {
                return null;
            }
            try {
                return DateHelper.dateFromString(startDateStr);
            } catch (ParseException e) {
                return null;
            }
        }

        public ArrayList<Week> weeks;

        public Week weekForDate(Date forDate) {
            if (startDate() == null) {
                return null;
            }

            Date firstDayInMeal = startDate();

            if (weeks == null || weeks.isEmpty()) {
                return null;
            }

            // With a single week the date is never checked, so even a date before the start
            // returns that week.
            if (weeks.size() == 1) {
                return weeks.get(0);
            }

            DateTime dateTimeStartDay = new DateTime(firstDayInMeal);
            DateTime dateTimeForDate = new DateTime(forDate);
            // Counts whole days between the two instants. A date earlier than the start gives a
            // negative count, which is rejected below.
            Days daysDiff = Days.daysBetween(dateTimeStartDay, dateTimeForDate);
            int diff = daysDiff.getDays();
            if (diff < 0) {
                return null;
            }
            // Weeks repeat cyclically. For example, 17 days after the start with 2 weeks gives 17
            // / 7 = 2 and 2 % 2 = 0, so the first week is reused.
            int weekIndex = (diff / 7) % weeks.size();

            return weeks.get(weekIndex);
        }

        public PlannedMeal mealOnDateAtTypeIdx(Date onDate, int mealTypeIdx) {
            Week week = weekForDate(onDate);
            if (week == null) {
                return null;
            }
            Day day = week.dayForDate(onDate);
            if (day == null) {
                return null;
            }

            return day.mealForTypeIdx(mealTypeIdx);
        }
    }

    public static class Week {
        @JsonProperty("days_mon_to_sun")
        public ArrayList<Day> daysMonToSunday;

        public Day dayForDate(Date date) {
            if (daysMonToSunday == null) {
                return null;
            }

            // Uses the default time zone, so the weekday follows local time. Calendar numbers
            // Sunday 1 to Saturday 7 with Monday 2, so Sunday maps to (1 - 2 + 7) % 7 = 6 and
            // Saturday to (7 - 2 + 7) % 7 = 5.
            Calendar javaCalendar = Calendar.getInstance();
            javaCalendar.setTime(date);
            // Monday is index 0, Sunday is index 6
            int dayIdx = (javaCalendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
            //may be null if week isn't fully complete - e.g. 2.5 weeks instead of 3
            if (dayIdx >= daysMonToSunday.size()) {
                return null;
            }
            return daysMonToSunday.get(dayIdx);
        }
    }

    public static class Day {
        public ArrayList<PlannedMeal> meals;

        public PlannedMeal mealForTypeIdx(int idx) {
            if (meals == null) {
                return null;
            }

            // Returns the first meal whose type index matches and ignores later duplicates. Null
            // means the day has no such meal.
            for (PlannedMeal meal : meals) {
                if (meal.mealTypeIdx == idx) {
                    return meal;
                }
            }
            return null;
        }
    }

    public static class PlannedMeal {
        public String id;
        public String name;
        @JsonProperty("meal_type_idx")
        public int mealTypeIdx;
        @JsonProperty("thumbnail")
        public String thumbnailUrl;
    }
}
