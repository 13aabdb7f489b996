/*
 * Exercises the trigger list against the test server: triggers are added through two chained list
 * dialogs, then the first category's triggers are put in a new order on a separate screen whose
 * result the list saves. stored() reads back the primary_text of each trigger in the account's
 * my_triggers on the server, in stored order, so both tests check what was saved and not only the
 * UI. The second test hands the reorder result to a list that was only created and started,
 * covering a result that arrives while a rebuilt list is still loading.
 */
package com.teldatia.mytriggers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ScreenTest;
import com.teldatia.more.MoreMenuItemType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The user adds triggers from a category's options and puts the category in order; the server keeps the list. */
public class MyTriggerListTest extends ScreenTest {

    /**
     * Returns an empty list while the account has no my_triggers key, so waitFor conditions can
     * poll it before anything has been saved.
     */
    private List<Object> stored() {
        List<Object> texts = new ArrayList<>();
        for (Object t : (List<?>) server.account("cues@home.example").getOrDefault("my_triggers", List.of())) {
            texts.add(((Map<?, ?>) t).get("primary_text"));
        }
        return texts;
    }

    /** Adds the internal feelings and symptoms Guilt, then Anxious. */
    private void addGuiltThenAnxious(MyTriggerList list) {
        // Each pass opens the add dialog, picks item 0 in the first list dialog, then option 0 or
        // 2 in the second.
        for (int option : new int[]{0, 2}) {
            list.findViewById(R.id.addButton).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
            // Waits for the server count to reach 1 after option 0 and 2 after option 2, so the
            // second add starts only once the first is saved.
            waitFor(() -> stored().size() == (option == 0 ? 1 : 2));
            pass(1);
        }
    }

    /** Opens the first category's reorder screen, drags its first trigger below the second and taps Done. */
    private ReorderMyTriggerCategory moveFirstTriggerDown(MyTriggerList list) {
        ((ListView) list.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // The reorder screen is taken from the list's started activity after the row click.
        ReorderMyTriggerCategory reorder = follow(list);
        RecyclerView rows = reorder.findViewById(R.id.recyclerView);
        // Drags by one and a half row heights with integer maths, for example 90 px for a 60 px
        // row, enough to carry the first row past the second.
        drag(rows, rows.getChildAt(0).findViewById(R.id.drag_handle), rows.getChildAt(0).getHeight() * 3 / 2);
        reorder.findViewById(R.id.doneButton).performClick();
        return reorder;
    }

    @Test
    public void addsTriggersAndReordersACategory() throws Exception {
        signedIn("cues@home.example");
        MyTriggerList list = start(MyTriggerList.class, MoreMenuItemType.MY_TRIGGERS_AND_CUES.getIntent(app));
        // Nothing is added until the add button shows.
        waitFor(() -> list.findViewById(R.id.addButton).getVisibility() == View.VISIBLE);
        // With no triggers saved yet the info text is shown; the end of the test checks it is
        // hidden once triggers exist.
        assertEquals(View.VISIBLE, list.findViewById(R.id.infoText).getVisibility());
        addGuiltThenAnxious(list);
        ListView categories = list.findViewById(R.id.listView);
        ReorderMyTriggerCategory reorder = moveFirstTriggerDown(list);
        // Delivers the reorder screen's result to the list, which then saves the new order.
        returnTo(list, reorder);
        // Adding gave Guilt then Anxious; moving the first down swaps them, so the server must now
        // hold Anxious then Guilt.
        waitFor(() -> stored().equals(List.of("Anxious", "Guilt")));
        // The category row's triggers entry joins the names with a newline, in the new order.
        assertEquals("Anxious\nGuilt", ((Map<?, ?>) categories.getAdapter().getItem(0)).get("triggers"));
        assertEquals(View.GONE, list.findViewById(R.id.infoText).getVisibility());
    }

    @Test
    public void reorderReturningToARecreatedListIsSaved() throws Exception {
        signedIn("cues@home.example");
        MyTriggerList list = start(MyTriggerList.class, MoreMenuItemType.MY_TRIGGERS_AND_CUES.getIntent(app));
        waitFor(() -> list.findViewById(R.id.addButton).getVisibility() == View.VISIBLE);
        addGuiltThenAnxious(list);
        ReorderMyTriggerCategory reorder = moveFirstTriggerDown(list);
        // Waits until the reorder screen has finished, so its result code and intent are set
        // before they are read.
        waitFor(reorder::isFinishing);
        // Rotated while the reorder screen was open: the new list is still loading when the result comes.
        MyTriggerList recreated = Robolectric.buildActivity(MyTriggerList.class, MoreMenuItemType.MY_TRIGGERS_AND_CUES.getIntent(app)).create().start().get();
        // Request code 1 is passed straight to onActivityResult, bypassing any start for result by
        // the recreated list.
        recreated.onActivityResult(1, shadowOf(reorder).getResultCode(), shadowOf(reorder).getResultIntent());
        waitFor(() -> stored().equals(List.of("Anxious", "Guilt")));
    }
}
