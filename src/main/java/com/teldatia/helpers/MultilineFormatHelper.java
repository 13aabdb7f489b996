/*
 * Accumulates lines, each either plain or wholly bold, and joins them with newline characters into
 * one styled CharSequence for display. Lines keep their insertion order, and build() does not
 * clear them, so it can be called more than once.
 */
package com.teldatia.helpers;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import java.util.ArrayList;

public class MultilineFormatHelper {

    /**
     * One shared instance serves as every blank line and as the result of an empty build; it
     * carries no spans.
     */
    private static SpannableString sBlankLine = new SpannableString("");
    private ArrayList<SpannableString> lines = new ArrayList<>();

    public MultilineFormatHelper() { }

    private SpannableString boldLine(String line) {
        SpannableString ss = new SpannableString(line);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, line.length(), 0); // make bold
        return ss;
    }

    private SpannableString normalLine(String line) {
        return new SpannableString(String.format("%s", line));
    }

    public void addBlankLine() {
        this.lines.add(sBlankLine);
    }

    public void addBlankLineIfNotEmpty() {
        if (!this.lines.isEmpty()) {
            this.addBlankLine();
        }
    }

    public void addBoldLine(String text) {
        this.lines.add(this.boldLine(text));
    }

    public void addLine(String text) {
        this.lines.add(this.normalLine(text));
    }

    /**
     * Starts from the first line and appends a newline plus each later line, so lines a, b, c give
     * a\nb\nc with no trailing newline; TextUtils.concat keeps each line's spans.
     */
    public CharSequence build() {
        if (this.lines.isEmpty()) {
            return sBlankLine;
        } else {
            CharSequence ss = this.lines.get(0);
            for (int i = 1; i < this.lines.size(); i++) {
                ss = TextUtils.concat(ss, SpannableString.valueOf("\n"), this.lines.get(i));
            }
            return ss;
        }
    }

    // bit hacky
    public void addBoldLine(String key, String text) {
        // Appends key after text, so addBoldLine(":", "Name") gives a bold "Name:".
        this.lines.add(this.boldLine(text + key));
    }

    public void addLine(String key, String text) {
        this.lines.add(this.normalLine(text + key));
    }
}
