/*
 * Checks how MultilineFormatHelper joins lines: a blank line asked for before anything was added
 * is dropped, bold lines carry a bold StyleSpan over their text, and an empty builder builds an
 * empty string.
 */
package com.teldatia.helpers;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultilineFormatHelperTest {

    @Test
    public void joinsLinesKeepingBoldSpansAndNoLeadingBlank() {
        MultilineFormatHelper mfh = new MultilineFormatHelper();
        mfh.addBlankLineIfNotEmpty();
        mfh.addBoldLine("Title");
        // Yields Weight: with the first argument placed after the bolded text; two bold spans
        // result in all, the first covering Title.
        mfh.addBoldLine(":", "Weight");
        mfh.addBlankLineIfNotEmpty();
        mfh.addLine("body");

        CharSequence text = mfh.build();
        assertEquals("Title\nWeight:\n\nbody", text.toString());
        StyleSpan[] spans = ((Spanned) text).getSpans(0, text.length(), StyleSpan.class);
        assertEquals(2, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("Title", text.subSequence(((Spanned) text).getSpanStart(spans[0]),
                ((Spanned) text).getSpanEnd(spans[0])).toString());
        assertEquals("", new MultilineFormatHelper().build().toString());
    }
}
