/*
 * Shows an exercise as one styled text block: its normalized description, a blank line, then its
 * formatted detail. Each line gets 20 px extra descent and 1.2 times the text size, and the lines
 * are joined with newlines. The header is only the date, and deletion uses the
 * "delete_sd_exercise" endpoint.
 */
package com.teldatia.logs.modelview;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.db.SDExercise;

import java.util.ArrayList;

public class SDExerciseLogView extends BaseModelViewActivity<SDExercise> {

    @Override
    protected void addModelSections() {
        ArrayList<SpannableString> lines = new ArrayList<>();
        SpannableString descriptionStr = new SpannableString(getBaseModel().normalizedDescription());

        // The first line is styled here, because the loop below starts at index 1 and styles only
        // the later lines.
        descriptionStr.setSpan(new MyLineHeightSpan(20), 0, descriptionStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionStr.setSpan(new RelativeSizeSpan(1.2f), 0, descriptionStr.length(), 0);

        lines.add(descriptionStr);
        CharSequence description = getBaseModel().formattedDetail(this);
        lines.add(new SpannableString(""));
        // Wrapping formattedDetail in a SpannableString copies any spans it already has, and the
        // loop layers the line spans on top.
        lines.add(new SpannableString(description));

        // description is reused as the accumulator, seeded with the already styled first line.
        description = lines.get(0);

        for (int i = 1; i < lines.size(); i++) {
            SpannableString str = lines.get(i);
            str.setSpan(new MyLineHeightSpan(20), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new RelativeSizeSpan(1.2f), 0, str.length(), 0);
            // TextUtils.concat keeps each line's spans; three lines give "description\n\ndetail".
            description = TextUtils.concat(description, new SpannableString("\n"), str);
        }
        addEntry(new RichTextEntry(description));
    }

    @Override
    protected String getActivityTitle() {
        return "Exercise";
    }

    @Override
    protected String getHeaderText() {
        return getDateStr();
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_sd_exercise";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds height pixels to the font descent of each line it covers, pushing the following text
     * down.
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
