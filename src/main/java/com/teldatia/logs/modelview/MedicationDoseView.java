/*
 * Shows one medication dose as a single styled text block. addModelSections builds five lines:
 * medication name, dosage type, a blank line, the scheduled time and date, and the dose's state.
 * Each line gets a size span and a line-height span, and the lines are joined with newlines. The
 * header repeats the date and time, and deletion uses the "delete_medication_dose" endpoint.
 */
package com.teldatia.logs.modelview;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.db.MedicationDose;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MedicationDoseView extends BaseModelViewActivity<MedicationDose> {

    @Override
    protected void addModelSections() {
        ArrayList<SpannableString> lines = new ArrayList<>();
        lines.add(new SpannableString(getBaseModel().medicationName()));
        lines.add(new SpannableString(getBaseModel().dosageType()));
        // Gives an abbreviated weekday, the day number and an abbreviated month in the default
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM");
        String dateStr = format.format(getBaseModel().localtime());
        // Empty line that becomes a blank gap between the dosage type and the schedule.
        lines.add(new SpannableString(""));
        lines.add(new SpannableString(String.format("Scheduled time: %s, %s",
                getTimeFormatter().format(getBaseModel().localtime()), dateStr)));
        lines.add(new SpannableString(getBaseModel().formattedStateString(this)));

        // The name line is styled apart from the rest: 13 px extra descent and 1.5 times the text
        // size, against 20 px and 1.2 times for the other lines.
        lines.get(0).setSpan(new MyLineHeightSpan(13), 0, lines.get(0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lines.get(0).setSpan(new RelativeSizeSpan(1.5f), 0, lines.get(0).length(), 0);

        CharSequence description = lines.get(0);

        for (int i = 1; i < lines.size(); i++) {
            SpannableString str = lines.get(i);
            str.setSpan(new MyLineHeightSpan(20), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new RelativeSizeSpan(1.2f), 0, str.length(), 0);
            // TextUtils.concat keeps the spans of each piece, so per-line styling survives the
            // join.
            description = TextUtils.concat(description, new SpannableString("\n"), str);
        }

        addEntry(new RichTextEntry(description));
    }

    @Override
    protected String getActivityTitle() {
        return "Medication Dose";
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_medication_dose";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pushes text below each covered line down by adding height pixels to the font descent in
     * chooseHeight; for example, 20 adds 20 px under each line.
     */
    private static class MyLineHeightSpan implements LineHeightSpan {
        private final int height;

        MyLineHeightSpan(int height) {
            this.height = height;
        }

        @Override
        public void chooseHeight(CharSequence text, int start,
                                 int end, int spanstartv,
                                 int v, Paint.FontMetricsInt fm) {
            fm.descent += height;
        }
    }
}
