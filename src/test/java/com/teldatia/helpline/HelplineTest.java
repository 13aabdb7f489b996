/*
 * Taps through to helpline screens and checks that each dial button starts an ACTION_DIAL intent
 * with the expected tel: URI. The h1200dp qualifier makes the screen tall enough for RecyclerView
 * to have created the More menu row at index 8, since it creates children only for rows that fit.
 */
package com.teldatia.helpline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.misc.GermanHelpline;
import com.teldatia.more.MoreMenuActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The More menu's Helpline row opens the helpline screen, whose button dials the helpline. */
@Config(qualifiers = "h1200dp")
public class HelplineTest extends ServerTest {

    @Test
    public void helplineRowDialsTheHelpline() {
        MoreMenuActivity more = start(MoreMenuActivity.class, new Intent());
        ((RecyclerView) more.findViewById(R.id.menu_list)).getChildAt(8).performClick();
        // The menu started the helpline screen for a result; the test starts that same intent by
        // hand to get the screen.
        RpHelpline helpline = start(RpHelpline.class, shadowOf(more).getNextStartedActivityForResult().intent);
        helpline.findViewById(R.id.callButton).performClick();
        Intent dial = shadowOf(helpline).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18006624357", dial.getDataString());
    }

    @Test
    public void germanHelplineDialsEachOfItsNumbers() {
        GermanHelpline helpline = start(GermanHelpline.class, new Intent());
        int[] buttons = {R.id.callEmergencyButton, R.id.callInfo1Button, R.id.callInfo2Button};
        String[] numbers = {"tel:112", "tel:08001110111", "tel:08001110222"};
        // buttons and numbers are paired by index, and each click's dial intent is read before the
        // next click so the intents don't mix.
        for (int i = 0; i < buttons.length; i++) {
            helpline.findViewById(buttons[i]).performClick();
            Intent dial = shadowOf(helpline).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(numbers[i], dial.getDataString());
        }
    }
}
