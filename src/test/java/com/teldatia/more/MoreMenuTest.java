/*
 * Drives the home screen's More nav item and then the More menu's list, under a tall h1200dp
 * screen so the RecyclerView has room to lay out all eleven rows, which reading children by
 * adapter position relies on. The test marks onboarding done so RPHome opens, checks the More
 * badge and that clicking it starts MoreMenuActivity, then starts the menu itself. A parallel
 * array maps each list position to the activity its row should start for result, and a final
 * settings result makes the menu start the account screen.
 */
package com.teldatia.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.account.Account;
import com.teldatia.helpline.RpHelpline;
import com.teldatia.logs.ViewLogs;
import com.teldatia.messages.TeamMessages;
import com.teldatia.misc.AboutUs;
import com.teldatia.misc.Contact;
import com.teldatia.misc.SettingsMenu;
import com.teldatia.recoveryPath.RPHome;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The nav bar's More item opens the More menu, whose rows open their screens. */
@Config(qualifiers = "h1200dp")
public class MoreMenuTest extends ServerTest {

    @Test
    public void moreMenuRowsOpenTheirScreens() {
        // Sets the same flag the last onboarding screen sets in OnboardingTest, so RPHome opens as
        // for a user who has finished onboarding.
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        RPHome home = start(RPHome.class, new Intent());
        TextView moreBadge = home.findViewById(R.id.action_nav_bar_item).findViewById(R.id.nav_bar_item_badge);
        assertEquals("!", moreBadge.getText().toString());
        home.findViewById(R.id.action_nav_bar_item).performClick();
        assertEquals(MoreMenuActivity.class.getName(), nextStarted(home));

        MoreMenuActivity more = start(MoreMenuActivity.class, new Intent());
        RecyclerView list = more.findViewById(R.id.menu_list);
        // Index i is the adapter position; null entries are rows the loop below skips without
        // clicking (position 2 is the team section title checked next), and every other entry is
        // the activity that row must start.
        Class<?>[] screens = {null, ViewLogs.class, null, TeamMessages.class, null, SettingsMenu.class, Account.class,
                null, RpHelpline.class, Contact.class, AboutUs.class};
        // The count must match the array exactly, so an added or removed row fails here instead of
        // shifting every later position check.
        assertEquals(screens.length, list.getAdapter().getItemCount());
        assertEquals(more.getString(R.string.more_section_title_team), ((TextView) list.getChildAt(2)).getText().toString());
        // Row 6 is the Account entry; in this test, where no sign-in call is made, its annotation
        // shows the not_setup string.
        assertEquals(more.getString(R.string.not_setup), ((TextView) list.getChildAt(6).findViewById(R.id.annotation)).getText().toString());
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                list.getChildAt(i).performClick();
                // getNextStartedActivityForResult takes the intent off the shadow's queue, so each
                // pass sees only the activity started by its own click.
                ShadowActivity.IntentForResult next = shadowOf(more).getNextStartedActivityForResult();
                assertEquals(screens[i].getName(), next.intent.getComponent().getClassName());
                // Every row uses request code 1, so the result fed back below is told apart by its
                // result code, not by the request code.
                assertEquals(1, next.requestCode);
            }
        }
        // Feeds result code 109 back for the SettingsMenu start recorded above; the menu answers
        // by starting the Account screen.
        shadowOf(more).receiveResult(new Intent(more, SettingsMenu.class), 109, null);
        assertEquals(Account.class.getName(), nextStarted(more));
    }
}
