/*
 * Represents a patient record of model type PATIENTS on top of BaseModel, plus static queries that
 * read patient rows from the rr_data table with raw SQL and build Patient objects from the cursor.
 * Instance methods read and write named entries with defaults and fallbacks: message and team-chat
 * flags that demo patients never report or store, an unviewed-log counter, a local creation
 * timestamp, gender, color, avatar, names, email and the app tenant id. Only the counter,
 * message-flag and asked-about-reply setters call saveToDB right after setValue; the rest do not.
 */
package com.teldatia.db;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.misc.Application;
import com.teldatia.util.LogWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Patient extends BaseModel {

    public enum ETrafficStatus {GREEN, AMBER, RED, UNKNOWN}

    public Patient(DB db, String crypto_key, int patientId, int createdAt) {
        super(db,
                crypto_key,
                ModelType.PATIENTS,
                patientId,
                createdAt);

    }

    public Patient(Cursor cursor, DB db, String crypto_key) {
        super(cursor, db, crypto_key);
    }

    public Patient(DB db, String crypto_key, int id) {
        super(db,
                crypto_key,
                ModelType.PATIENTS,
                id,
                true);

    }

    /**
     * Copies every patient from allPatients into a new list in the same order; no entry is
     * filtered out.
     */
    public static ArrayList<Patient> allActivePatients(DB db, String crypto_key) {
        List<Patient> array = allPatients(db, crypto_key);
        ArrayList<Patient> retArray = new ArrayList<>();
        for (Patient patient : array) {
            retArray.add(patient);
        }
        return retArray;
    }

    public static List<Integer> allPatientIds(DB db, String crypto_key) {
        ArrayList<Integer> patients = new ArrayList<>();

        // A null db or key gives an empty list without querying; the key is not otherwise used
        // here since only ids are read.
        if (db == null || crypto_key == null) {
            return patients;
        }
        // Locale.US formatting keeps the type number in ASCII digits inside the SQL.
        String sql = String.format(Locale.US, "%s data_type = %d",
                "SELECT id FROM rr_data WHERE", ModelType.PATIENTS.intValue());
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);

        // While there are still items left, get them
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            patients.add(id);
        }
        cursor.close();
        return patients;
    }

    public static ArrayList<Patient> allPatients(DB db, String crypto_key) {
        ArrayList<Patient> patients = new ArrayList<>();

        if (db == null || crypto_key == null) {
            return patients;
        }
        // No ORDER BY, so row order is whatever SQLite returns.
        String sql = String.format(Locale.US, "%s data_type = %d",
                BaseModel.FROM_RECORD_SQL, ModelType.PATIENTS.intValue());
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);

        // While there are still items left, get them
        while (cursor.moveToNext()) {
            // Each Patient is built from the cursor's current row before moveToNext advances it.
            patients.add(new Patient(cursor, db, crypto_key));
        }
        cursor.close();

        return patients;
    }

    public static List<Patient> allSortedActivePatients(DB db, String crypto_key) {
        List<Patient> patients = new ArrayList<>();

        if (db == null || crypto_key == null) {
            return patients;
        }
        // Unlike allPatients, rows are sorted by ascending id, lowest id first.
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY id ASC",
                BaseModel.FROM_RECORD_SQL, ModelType.PATIENTS.intValue());
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);

        // While there are still items left, get them
        while (cursor.moveToNext()) {
            patients.add(new Patient(cursor, db, crypto_key));
        }

        // Close the cursor and return the resulting list of Patients
        cursor.close();

        return patients;
    }

    public static Patient getPatient(DB db, String crypto_key) {
        ArrayList<Patient> array = allPatients(db, crypto_key);
        // Returns null when no patient row exists; otherwise the first row of the unsorted
        // allPatients query.
        if (array.size() == 0) {
            return null;
        }
        return array.get(0);
    }

    private static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        // Measures date2 minus date1, so a later date1 gives a negative result; convert truncates
        // toward zero, e.g. 90 minutes in HOURS gives 1.
        long diffInMillies = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    /**
     * remove patient and all of their records
     */
    public static boolean deletePatient(int patientId, DB db, Application ctx) {
        // The patient row goes first, then every record owned by that id; the result is true
        // whatever either delete did.
        deleteWithId(patientId, ModelType.PATIENTS, db);
        deleteWithOwnerId(patientId, db);
        return true;
    }


    public void setDemoPatient() {
        setValue("demo_patient", Boolean.TRUE);
    }

    public boolean isDemoPatient() {
        return booleanValueForKey("demo_patient", false);
    }

    public void setLogsNotViewedCount(int logsNotViewedCount) {
        setValue("logs_not_viewed_count", logsNotViewedCount);
        // Persists straight away, so each increase or decrement is written as it happens.
        saveToDB();
    }

    public void increaseLogsNotViewedCountBy(int incBy) {
        // incBy is not bounded, so a negative value can take the count below zero, e.g. 2 plus -5
        // stores -3.
        int logsNotViewedCount = logsNotViewedCount();
        logsNotViewedCount += incBy;
        setLogsNotViewedCount(logsNotViewedCount);
    }

    public void decrementLogsNotViewedCount() {
        int logsNotViewedCount = logsNotViewedCount();
        // Floors at zero: with a count of 0 nothing is written or saved.
        if (logsNotViewedCount > 0) {
            logsNotViewedCount -= 1;
            setLogsNotViewedCount(logsNotViewedCount);
        }
    }

    public int logsNotViewedCount() {
        return intValueForKey("logs_not_viewed_count", 0);
    }

    public void setHasUnreadMessage(boolean hasUnreadMesage) {
        // Demo patients skip both storing and saving; their flag getters report false regardless
        // of what is stored.
        if (isDemoPatient()) {
            return;
        }
        setValue("has_unread_message", hasUnreadMesage);
        saveToDB();
    }

    public boolean hasUnreadTeamChat() {
        if (isDemoPatient()) {
            return false;
        }
        return booleanValueForKey("has_team_chat_message", false);
    }

    public void setHasUnreadTeamChat(boolean hasUnreadChat) {
        if (isDemoPatient()) {
            return;
        }
        setValue("has_team_chat_message", hasUnreadChat);
        saveToDB();
    }

    public boolean hasUnreadMessage() {
        if (isDemoPatient()) {
            return false;
        }
        return booleanValueForKey("has_unread_message", false);
    }

    public boolean askedAboutMessageReply() {
        // Only the key's presence counts, not its stored value.
        return hasKey("asked_about_message_reply");
    }

    public void setAskedAboutMessageReply() {
        setValue("asked_about_message_reply", Boolean.TRUE);
        saveToDB();
    }

    public boolean wasCreatedRecently() {
        String createDate = stringValueForKey("created_locally_date", null);
        if (createDate == null) {
            return false;
        }

        boolean wasRecent = false;
        // Same pattern as resetCreatedDate and the device's default time zone, so a value written
        // there parses back here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            // A string in any other format throws and, via the catch, leaves the result false.
            Date createdLocally = sdf.parse(createDate);
            Date curDate = new Date();
            // INTERVAL_HALF_HOUR is 1,800,000 ms, so creation 10 minutes ago (600,000 ms) counts
            // as recent; a creation time in the future gives a negative difference and also
            // counts.
            if (curDate.getTime() - createdLocally.getTime() < AlarmManager.INTERVAL_HALF_HOUR) {
                wasRecent = true;
            }

        } catch (Exception ex) {
            // do nothing;
        }
        return wasRecent;
    }

    public void resetCreatedDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date now = new Date();
        // Only setValue is called; unlike the message-flag setters this does not call saveToDB.
        String signUpDateStr = sdf.format(now);
        // Save it in the patient dictionary
        setValue("created_locally_date", signUpDateStr);
    }

    public int dailyWaterGoal() {
        // 2900 is returned whenever the entry is missing or not readable as an int.
        return intValueForKey("daily_water_goal", 2900);
    }

    public void setDailyWaterGoal(int waterGoal) {
        // Negative goals are ignored; zero is accepted and stored.
        if (waterGoal < 0) {
            return;
        }
        setValue("daily_water_goal", waterGoal);
    }

    public void setGender(String aGender) {
        if (aGender == null) {
            return;
        }

        String gender = aGender;
        // Matching is case-sensitive: "f" and "m" expand, but "F" or any value outside female,
        // male and nb leaves the stored gender unchanged.
        if (aGender.equals("f")) {
            gender = "female";
        } else if (aGender.equals("m")) {
            gender = "male";
        }
        if (gender.equals("female") || gender.equals("male") || gender.equals("nb")) {
            setValue("gender", gender);
        }
    }

    public boolean isMale() {
        // The empty default keeps equals safe when no gender is stored.
        return stringValueForKey("gender", "").equals("male");
    }

    public void setMale() {
        setValue("gender", "male");
    }

    public boolean isFemale() {
        return stringValueForKey("gender", "").equals("female");
    }

    public void setFemale() {
        setValue("gender", "female");
    }

    public boolean isGenderNonBinary() {
        return stringValueForKey("gender", "").equals("nb");
    }

    public void setGenderNonBinary() {
        setValue("gender", "nb");
    }

    public int avatarId() {
        return intValueForKey("avatarId", 1);
    }

    public void setAvatarId(int avatarId) {
        setValue("avatarId", avatarId);
    }

    public int patientListingPosition() {
        return intValueForKey("listing_position", 0);
    }

    public void setPatientListingPosition(int aPosition) {
        LogWrapper.d("SET", Integer.toString(aPosition));
        setValue("listing_position", aPosition);
    }

    public String color() {
        return stringValueForKey("color", "#000000");
    }

    public void setColorHexString(String aColor) {
        String aColorString = aColor;
        // Adds a leading '#' when missing, e.g. "ff0000" becomes "#ff0000"; an empty string is
        // stored as is.
        if (aColor.length() > 0 && !aColor.startsWith("#")) {
            aColorString = "#" + aColor;
        }
        setValue("color", aColorString);
    }

    public String displayName(Context ctx) {
        // Falls back from displayName to patient_configured_name to the name_not_set resource,
        // treating an empty string as unset at each step.
        String name = stringValueForKey("displayName", "");
        if (name.length() == 0) {
            name = patientConfiguredName();
            if (name.length() == 0) {
                name = ctx.getString(R.string.name_not_set);
            }
        }
        return name;
    }

    public String phone() {
        return stringValueForKey("phone", "");
    }

    public void setPhone(String aPhone) {
        setValue("phone", aPhone);
    }

    public String email() {
        String email = stringValueForKey("email", null);
        // if no email configured then try to fetch patient configured email
        if (email == null || email.length() == 0) {
            email = patientConfiguredEmail();
        }
        return email;
    }

    public void setEmail(String email) {
        setValue("email", email);
    }

    public void setDisplayName(String aName) {
        // Input is trimmed, e.g. "  A B  " becomes "A B"; null or blank input removes the entry so
        // displayName falls back to the configured name.
        if (aName == null) {
            dict().remove("displayName");
            return;
        }
        String name = aName.trim();
        if (name.isEmpty()) {
            dict().remove("displayName");
        } else {
            setValue("displayName", name);
        }
    }

    public String patientConfiguredName() {
        return stringValueForKey("patient_configured_name", "");
    }

    public void setPatientConfiguredName(String aName) {
        setValue("patient_configured_name", aName);
    }

    public String patientConfiguredEmail() {
        return stringValueForKey("patient_configured_email", "");
    }

    public void setPatientConfiguredEmail(String aName) {
        setValue("patient_configured_email", aName);
    }

    public String shortenedName() {
        String name = stringValueForKey("displayName", "");
        if (name.length() == 0) {
            name = stringValueForKey("patient_configured_name", "");
            if (name == null || name.length() == 0) {
                return "?";
            }
        }

        String retValue = "?";
        // split(" ") cuts on single spaces: a name of only spaces yields no tokens and so "?", and
        // a leading space makes the first token empty.
        String[] nameArr = name.split(" ");

        if (nameArr.length > 0) {
            retValue = nameArr[0];
            // Two words are kept only when their combined length is under 13, e.g. "abcde fghij"
            // (10) stays whole but "abcdefg hijklm" (13) gives "abcdefg".
            if (nameArr.length > 1 && (nameArr[0].length() + nameArr[1].length()) < 13) {
                retValue = String.format(Locale.US, "%s %s", nameArr[0], nameArr[1]);
            }
        }
        return retValue;
    }

    public String displayFirstName(Context ctx) {
        String displayName = stringValueForKey("displayName", null);
        // Only an absent displayName falls back here, so a stored empty string returns an empty
        // first name rather than not_set.
        if (displayName == null) {
            displayName = patientConfiguredName();
            if (displayName == null || displayName.length() == 0) {
                return ctx.getString(R.string.not_set);
            }
        }
        String[] nameArr = displayName.split(" ");
        // An all-space name splits into no tokens and reaches not_set.
        if (nameArr.length > 0) {
            return nameArr[0];
        } else {
            return ctx.getString(R.string.not_set);
        }
    }

    public String heShe(Context ctx) {
        String gender = stringValueForKey("gender", null);
        // Both female and male checks fail for nb or a missing gender, which get the neutral
        // he_she string.
        if (gender != null && gender.equals("female")) {

            return ctx.getString(R.string.she);
        } else if (gender != null && gender.equals("male")) {
            return ctx.getString(R.string.he);
        } // else
        return ctx.getString(R.string.he_she);
    }

    public String hisHer(Context ctx) {
        String gender = stringValueForKey("gender", null);
        String defaultStr = ctx.getString(R.string.his_her);
        if (gender != null && gender.equals("female")) {
            return ctx.getString(R.string.her);
        }
        if (gender != null && gender.equals("male")) {
            return ctx.getString(R.string.his);
        } // else
        return defaultStr;
    }

    public boolean isAppTenantTeldaTia() {
        // Relies on getAppTenantId never returning null, so equals is safe.
        return getAppTenantId().equals("teldatia");
    }

    public boolean isAppTenantNourishly() {
        return getAppTenantId().equals("nourishly");
    }

    /**
     * A missing or empty tenant id counts as "teldatia", so both tenant checks rely on this
     * default.
     */
    public String getAppTenantId() {
        String appTenantId = stringValueForKey("app_tenant_id", null);
        if (appTenantId == null || appTenantId.isEmpty()) {
            appTenantId = "teldatia";
        }
        return appTenantId;
    }

    public void setAppTenantId(String appTenantId) {
        // Storing an empty string reads back as teldatia through getAppTenantId.
        setValue("app_tenant_id", appTenantId);
    }
}
