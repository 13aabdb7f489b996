/*
 * Runs the hygiene checklist against the test server. Once its preference flag is on, it is
 * reached from the log menu, and each tick uploads a daily_hygiene_checklist row. The configure
 * screen saves a daily_hygiene_config row and returns the item list for the checklist to redraw.
 * Its result is handed back by hand with receiveResult before the redrawn boxes are checked.
 */
package com.teldatia.hygiene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.teldatia.R;
import com.teldatia.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/** The hygiene checklist from HOME's log menu saves each tick; configuring its items is kept. */
public class HygieneChecklistTest extends ServerTest {

    @Test
    public void ticksAndConfigurationAreSaved() throws Exception {
        signedIn("friend@home.example");
        // The checklist is offered in the log menu with this flag on, which the next assertion
        // checks.
        app.conf().edit().putBoolean("logging_enable_hygiene_checklist", true).commit();
        assertEquals(HygieneChecklistEntry.class.getName(), fromLogMenu(R.string.label_hygiene_checklist, 0).getComponent().getClassName());

        HygieneChecklistEntry checklist = start(HygieneChecklistEntry.class, new Intent());
        ViewGroup boxes = checklist.findViewById(R.id.checkboxContainer);
        // Four boxes are shown before any configuration.
        waitFor(() -> boxes.getChildCount() == 4);
        ((CheckBox) boxes.getChildAt(1)).setChecked(true);
        waitFor(() -> server.rows("daily_hygiene_checklist").size() == 1);
        // Ticking the second box uploads the day's row at once, listing just that item's id and
        // text.
        assertEquals(List.of(Map.of("entry_id", "teeth", "entry_text", "Brush teeth")), server.rows("daily_hygiene_checklist").get(0).get("checked_items"));

        checklist.findViewById(R.id.configureButton).performClick();
        ShadowActivity.IntentForResult configure = shadowOf(checklist).getNextStartedActivityForResult();
        ConfigureHygieneChecklist config = start(ConfigureHygieneChecklist.class, configure.intent);
        ViewGroup items = config.findViewById(R.id.checkboxContainer);
        ((CheckBox) items.getChildAt(4)).setChecked(true);
        // The fifth item, index 4, was enabled; done saves the whole list with that item's enabled
        // set to true.
        config.findViewById(R.id.doneButton).performClick();
        waitFor(config::isFinishing);
        assertEquals(true, ((List<Map<String, Object>>) server.rows("daily_hygiene_config").get(0).get("config")).get(4).get("enabled"));
        // -1 is Activity.RESULT_OK; passing the configure screen's result intent back makes the
        // checklist rebuild its boxes, keeping the earlier tick.
        shadowOf(checklist).receiveResult(configure.intent, -1, shadowOf(config).getResultIntent());
        assertEquals("Make the bed", ((CheckBox) boxes.getChildAt(4)).getText().toString());
        assertEquals(true, ((CheckBox) boxes.getChildAt(1)).isChecked());
    }

    @Test
    public void backFromConfigurationWithChangesReturnsTheSavedItems() throws Exception {
        signedIn("friend@home.example");
        HygieneChecklistEntry checklist = start(HygieneChecklistEntry.class, new Intent());
        ViewGroup boxes = checklist.findViewById(R.id.checkboxContainer);
        waitFor(() -> boxes.getChildCount() == 4);
        checklist.findViewById(R.id.configureButton).performClick();
        ShadowActivity.IntentForResult configure = shadowOf(checklist).getNextStartedActivityForResult();
        ConfigureHygieneChecklist config = start(ConfigureHygieneChecklist.class, configure.intent);
        ((CheckBox) ((ViewGroup) config.findViewById(R.id.checkboxContainer)).getChildAt(4)).setChecked(true);
        // Back instead of done still finishes with the changed items as its result; the result
        // code it set is forwarded unchanged.
        config.onBackPressed();
        waitFor(config::isFinishing);
        shadowOf(checklist).receiveResult(configure.intent, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
        // Five boxes show that the change came back even though done was never pressed.
        assertEquals(5, boxes.getChildCount());
        assertEquals("Make the bed", ((CheckBox) boxes.getChildAt(4)).getText().toString());
    }
}
