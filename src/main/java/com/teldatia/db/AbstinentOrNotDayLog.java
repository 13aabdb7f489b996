/*
 * Stores and queries daily records of whether the person was abstinent, kept in the shared record
 * table under the ABSTINENT_OR_NOT_DAY_LOG type. Server responses enter through
 * createFromResponseData, which saves the new log and then deletes the records it replaces, while
 * the query helpers read logs back newest first. currentStreak loads every log, sorts them by date
 * descending and walks back one calendar day at a time using logsOnDate, which relies on that
 * descending order to stop early.
 */
package com.teldatia.db;

import android.database.Cursor;

import com.teldatia.jsonmapped.abstinenceCalendar.AbstinentOrNotResponse;
import com.teldatia.util.DateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class AbstinentOrNotDayLog extends BaseModel {
    /**
     * mDate keeps only the day part of localtime as a yyyy-MM-dd string, formatted in the device's
     * default time zone with US digits.
     */
    public AbstinentOrNotDayLog(DB db, String currentUserId, int id, int patientId, Date localtime) {
        super(db, currentUserId, ModelType.ABSTINENT_OR_NOT_DAY_LOG, id, patientId);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.mLocaltime = localtime;
        this.mDate = formatter.format(localtime);
    }

    public AbstinentOrNotDayLog(DB db, String currentUserId, int id) {
        super(db, currentUserId, ModelType.ABSTINENT_OR_NOT_DAY_LOG, id, true);
    }

    public AbstinentOrNotDayLog(Cursor cursor, DB db, String currentUserId) {
        super(cursor, db, currentUserId);
    }

    /**
     * Returns every log of this type, newest localtime first, one object per cursor row; the
     * cursor is closed once all rows are read.
     */
    public static ArrayList<AbstinentOrNotDayLog> allLogs(DB db, String currentUserId) {
        ArrayList<AbstinentOrNotDayLog> filledList = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC", FROM_RECORD_SQL, ModelType.ABSTINENT_OR_NOT_DAY_LOG.intValue());
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            filledList.add(new AbstinentOrNotDayLog(cursor, db, currentUserId));
        }
        cursor.close();
        return filledList;
    }

    /**
     * Returns null, having saved and deleted nothing, when localDate cannot be parsed; otherwise
     * the whole response log object is copied into the record's attributes through a Jackson tree
     * before saving.
     */
    public static AbstinentOrNotDayLog createFromResponseData(AbstinentOrNotResponse responseData, DB db, String currentUserId) {
        AbstinentOrNotDayLog result = null;
        try {
            AbstinentOrNotResponse.AbstinentOrNotDay responseLog = responseData.log;
            Date currentDate = DateHelper.dateFromString(responseLog.localDate);
            AbstinentOrNotDayLog abstinentOrNotDayLog = new AbstinentOrNotDayLog(db, currentUserId, responseLog.id, responseLog.patientId, currentDate);
            ObjectMapper om = new ObjectMapper();
            ObjectNode props = (ObjectNode) om.valueToTree(responseData.log);
            abstinentOrNotDayLog.bulkSetAttributes(props);
            // Saving comes before the loop, so superseded records are removed only after the new
            // log has been written.
            abstinentOrNotDayLog.saveToDB();
            // Every id listed in replacesIds is deleted as an ABSTINENT_OR_NOT_DAY_LOG record.
            for (Integer oldRecordId : responseData.replacesIds) {
                BaseModel.deleteWithId(oldRecordId, BaseModel.ModelType.ABSTINENT_OR_NOT_DAY_LOG, db);
            }
            result = abstinentOrNotDayLog;
        } catch(ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Counts consecutive abstinent days going back from the most recent log.
    public static int currentStreak(DB db, String currentUserId, int maxTimeSince) {
        ArrayList<AbstinentOrNotDayLog> allLogs = allLogs(db, currentUserId);
        if (allLogs.isEmpty()) { return 0; }

        // Sorts by date() descending, since t1 is compared against the first argument; logsOnDate
        // needs this order to stop at the first older log.
        Collections.sort(allLogs, new Comparator<AbstinentOrNotDayLog>() {
            @Override
            public int compare(AbstinentOrNotDayLog abstinentOrNotDayLog, AbstinentOrNotDayLog t1) {
                Date date = abstinentOrNotDayLog.date();
                return t1.date().compareTo(date);
            }
        });
        AbstinentOrNotDayLog currentLog = allLogs.get(0);
        DateTime latestDate = new DateTime(currentLog.date());
        // A newest log more than maxTimeSince days away from now, in either direction because of
        // Math.abs, yields no streak; with maxTimeSince 1, a newest log from two days ago gives 0.
        if (Math.abs(Days.daysBetween(latestDate, new DateTime()).getDays()) > maxTimeSince) {
            return 0;
        } else {
            int streak = 0;
            DateTime currentDateTime = new DateTime(currentLog.date());
            // Counting starts at the newest log's day, not today. Example: abstinent logs on days
            // D and D-1, nothing on D-2, abstinent on D-3, so the loop counts D and D-1, finds no
            // log for D-2 and returns 2. One non-abstinent log on a day ends the streak even when
            // other logs that day were abstinent.
            while (true) {
                ArrayList<AbstinentOrNotDayLog> logs = logsOnDate(currentDateTime, allLogs);
                if (logs.isEmpty()) {
                    return streak;
                } else {
                    for (AbstinentOrNotDayLog log : logs) {
                        if (!log.wasAbstinent()) {
                            return streak;
                        }
                    }
                    streak++;
                    currentDateTime = currentDateTime.minusDays(1);
                }
            }
        }
    }

    public static AbstinentOrNotDayLog latestAbstinentOrNotDayLog(DB db, String currentUserId) {
        AbstinentOrNotDayLog result = null;
        // An id of zero or below is taken to mean no log exists, and null is returned.
        int latestId = latestAbstinentOrNotDayLogId(db);
        if (latestId > 0) {
            result = new AbstinentOrNotDayLog(db, currentUserId, latestId);
        }
        return result;
    }

    public static int latestAbstinentOrNotDayLogId(DB db) {
        return BaseModel.latestIdByType(db, ModelType.ABSTINENT_OR_NOT_DAY_LOG);
    }

    /**
     * Like allLogs, but capped at n rows through the SQL limit clause.
     */
    public static ArrayList<AbstinentOrNotDayLog> latestLogs(DB db, String currentUserId, int n) {
        ArrayList<AbstinentOrNotDayLog> filledList = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d", FROM_RECORD_SQL, ModelType.ABSTINENT_OR_NOT_DAY_LOG.intValue(), n);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            filledList.add(new AbstinentOrNotDayLog(cursor, db, currentUserId));
        }
        cursor.close();
        return filledList;
    }

    public static ArrayList<AbstinentOrNotDayLog> logsForDate(Date date, DB db, String currentUserId) {
        return BaseModel.modelsOnDate(date, null, ModelType.ABSTINENT_OR_NOT_DAY_LOG, db, currentUserId);
    }

    // Private
    // -------

    private static ArrayList<AbstinentOrNotDayLog> logsOnDate(DateTime dateTime, ArrayList<AbstinentOrNotDayLog> originalLogs) {
        // Precondition: originalLogs is sorted newest first. deltaDays is zero for logs on the
        // target day, negative for newer logs, which are skipped, and positive for older ones; the
        // first older log ends the scan because every later entry is older still.
        ArrayList<AbstinentOrNotDayLog> filteredList = new ArrayList<>();
        for (AbstinentOrNotDayLog log : originalLogs) {
            DateTime logCompare = new DateTime(log.date());
            int deltaDays = Days.daysBetween(logCompare, dateTime).getDays();
            if (deltaDays == 0) {
                filteredList.add(log);
            } else if (deltaDays > 0) {
                break;
            }
        }
        return filteredList;
    }

    // Properties
    // ----------

    public boolean wasAbstinent() { return this.booleanValueForKey("was_abstinent", false); }
}
