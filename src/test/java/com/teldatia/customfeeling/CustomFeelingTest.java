/*
 * Tests custom feelings against the test server. The first test goes from the log form settings to
 * the add screen and its icon picker fragment, names the feeling and its five tick labels, and
 * checks the definition CustomFeelingManager reads back from app.conf(). It then logs the feeling
 * with FeelingLogEntry, using FeelingLogTest's public row helpers, and checks the JSON stored in
 * the newest feeling_log row. The second test stores a definition directly, opens it for editing,
 * recreates the activity as a rotation would, and checks that saving replaced the definition
 * instead of adding one.
 */
package com.teldatia.customfeeling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.feelings.FeelingLogEntry;
import com.teldatia.feelings.FeelingLogTest;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.misc.SettingsCustomizeLogForm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** Adding a custom feeling from the log form's settings; the feeling log then offers it. */
public class CustomFeelingTest extends ServerTest {

    @Test
    public void aCustomFeelingAddedInTheSettingsIsLoggedWithTheFeelingLog() throws Exception {
        signedIn("me@home.example");
        SettingsCustomizeLogForm settings = start(SettingsCustomizeLogForm.class, new Intent());
        settings.findViewById(R.id.add_custom_feeling_button).performClick();
        // The add screen is built from the intent the settings screen started on the button click.
        AddCustomFeelingActivity add = start(AddCustomFeelingActivity.class, shadowOf(settings).getNextStartedActivity());
        add.findViewById(R.id.feeling_icon).performClick();
        // Idling lets the fragment transaction commit, so the icon grid's view exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView icons = (GridView) add.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // Grid position 15 is tied to the icon name asserted below; a change in the icons' order
        // breaks this test.
        icons.performItemClick(null, 15, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.feeling_name)).setText("Homesick");
        // The five tick labels become "Level 1" to "Level 5", so the stored value shows which tick
        // was used.
        int[] ticks = {R.id.tick_value_1, R.id.tick_value_2, R.id.tick_value_3, R.id.tick_value_4, R.id.tick_value_5};
        for (int i = 0; i < ticks.length; i++) {
            ((EditText) add.findViewById(ticks[i])).setText("Level " + (i + 1));
        }
        add.findViewById(R.id.done_button).performClick();
        // Done finishes the screen during the click itself, so this is checked without waiting.
        assertEquals(true, add.isFinishing());
        List<CustomFeelingDefinition> defns = new CustomFeelingManager(app.conf()).getCustomFeelingDefns();
        // get(0) assumes the new feeling is the first stored definition for this account.
        assertEquals("com.teldatia:drawable/ic_feeling_emote_sad", defns.get(0).iconResourceName);

        FeelingLogEntry entry = start(FeelingLogEntry.class, new Intent());
        androidx.recyclerview.widget.RecyclerView form = entry.findViewById(R.id.recycler_view);
        FeelingLogTest.feeling(form, "Homesick").setChecked(true);
        FeelingLogTest.at(form, -1).performClick();
        // allMatch on an empty stream is true, so the wait also holds until at least one row
        // exists with a supporter_id, meaning a log not from the seed data.
        waitFor(() -> entry.isFinishing() && !server.rows("feeling_log").stream().allMatch(r -> r.get("supporter_id") == null));
        Map<String, Object> saved = server.rows("feeling_log").get(server.rows("feeling_log").size() - 1);
        // Only the feeling's checkbox is ticked. The stored entry is expected at scale 2.0 with
        // the third label, "Level 3", and the key order and null reason must match exactly.
        assertEquals("[{\"name\":\"Homesick\",\"scale\":2.0,\"value\":\"Level 3\",\"reason\":null}]", saved.get("custom_feelings_json"));
    }

    @Test
    public void aFeelingEditedAfterARotationReplacesTheOriginal() {
        CustomFeelingDefinition feeling = new CustomFeelingDefinition();
        feeling.iconResourceName = "com.teldatia:drawable/ic_feeling_emote_sad";
        feeling.name = "Homesick";
        feeling.tick1 = feeling.tick2 = feeling.tick3 = feeling.tick4 = feeling.tick5 = "Some";
        CustomFeelingManager manager = new CustomFeelingManager(app.conf());
        // The definition is stored before the editor opens, so there is an original for the edit
        // to replace.
        manager.addCustomFeeling(feeling);
        ActivityController<AddCustomFeelingActivity> controller = Robolectric.buildActivity(AddCustomFeelingActivity.class,
                new Intent(app, AddCustomFeelingActivity.class).putExtra("customFeelingDefinition", feeling)).setup();
        // recreate() destroys and rebuilds the activity, as a rotation does, so the edit must
        // still target the passed definition after it.
        AddCustomFeelingActivity add = controller.recreate().get();
        ((EditText) add.findViewById(R.id.feeling_name)).setText("Missing home");
        add.findViewById(R.id.done_button).performClick();

        List<CustomFeelingDefinition> defns = manager.getCustomFeelingDefns();
        // One definition, renamed, shows the save replaced the original instead of appending a
        // second.
        assertEquals(1, defns.size());
        assertEquals("Missing home", defns.get(0).name);
    }
}
