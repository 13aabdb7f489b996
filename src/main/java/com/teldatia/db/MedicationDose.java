/*
 * Wraps a medication dose record of model type MEDICATION_DOSE on top of BaseModel, built new for
 * a patient at a local time, from a cursor row, or by id. Getters read the medication name, dosage
 * type and state, each falling back to "?". The stored state code is turned into a readable label,
 * either colored as a status line or plain for the IsFormatted detail, and the title embeds the
 * medication name.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.teldatia.R;
import com.teldatia.misc.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MedicationDose extends BaseModel implements IsFormatted {
    public MedicationDose(DB db, String crypto_key, int patientId, int createdAt, Date localTime) {
        super(db ,
                crypto_key,
                ModelType.MEDICATION_DOSE,
                patientId,
                createdAt);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.mLocaltime = localTime;
        // Only the day part is kept, formatted with Locale.US so the digits stay ASCII.
        mDate = sdf.format(localTime);

    }

    public MedicationDose(DB db, String crypto_key, int id) {
        super(db ,
                crypto_key,
                ModelType.MEDICATION_DOSE,
                id,
                true);

    }

        public MedicationDose(Cursor cursor, DB db, String crypto_key) {
        super(cursor, db, crypto_key);
    }


    public static MedicationDose medicationDoseWithId(int medId, DB db, Application app) {
        return new MedicationDose(db, app.dbCryptoKey(), medId);
    }
    public static boolean hasMedicationDoseWithId(int medId, DB db) {
        return hasRecordWithTypeAndId(ModelType.MEDICATION_DOSE, medId, db);
    }
    public static int latestMedicationDoseId(DB db) {
        return latestIdByType(db, ModelType.MEDICATION_DOSE);
    }


    public String medicationName() {
        return stringValueForKey("medication_name", "?");
    }
    public String dosageType() {
        return stringValueForKey("dosage_type", "?");
    }
    public String state() {
        return stringValueForKey("state", "?");
    }

    public CharSequence formattedStateString(Context ctx) {
        String state = "?";
        int clrId = R.color.all_black;
        // Each branch re-reads state(); TextUtils.equals is null-safe, and any code outside the
        // three known ones, including the "?" default, keeps the "?" label in all_black.
        if (TextUtils.equals("taken_on_time", state())) {
            state = "Taken on time";
            clrId = R.color.bg_in_range;
        } else if (TextUtils.equals("taken_late", state())){
            state = "Taken late";
            clrId =  R.color.pastel_yellow_orange;
        } else if (TextUtils.equals("skipped", state())) {
            state = "Skipped";
            clrId =  R.color.bg_out_of_range;
        }

        // For example state "taken_late" gives "Status: Taken late" with a single span over the
        // whole text in pastel_yellow_orange.
        SpannableString str = new SpannableString(String.format("Status: %s", state));
        str.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(clrId)),
                0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    //// Formatted string
    public CharSequence formattedDetail(Context ctx) {
        // Same state-to-label mapping as formattedStateString but with no color span; the short
        // form reuses this, so both show identical text.
        String state =  "?";
        if (TextUtils.equals("taken_on_time", state())) {
            state = "Taken on time";
        } else if (TextUtils.equals("taken_late", state())){
            state = "Taken late";
        } else if (TextUtils.equals("skipped", state())) {
            state = "Skipped";
        }
        SpannableString str = new SpannableString(state);
        return str;
    }
    public CharSequence formattedDetailShort(Context ctx) {
        return formattedDetail(ctx);
    }
    public CharSequence title(Context ctx) {
        // The medication_colon resource is filled with the name, which reads "?" when none is
        // stored.
        String title = ctx.getString(R.string.medication_colon, medicationName());
        return title;
    }

    public ArrayList<Integer> logEntryIconResources() {
        // Always a single icon, unlike the thought entries, which can add flag and unsaved icons.
        ArrayList<Integer> iconResIds = new ArrayList<>();
        iconResIds.add(R.drawable.medication_tracking_icon_black);
        return iconResIds;
    }
}
