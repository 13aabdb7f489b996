package com.teldatia.mytriggers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ScreenTest;
import com.teldatia.more.MoreMenuItemType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** K2: the user adds triggers from a category's options and puts the category in order; the server keeps the list. */
public class MyTriggerListTest extends ScreenTest {

    private List<Object> stored() {
        List<Object> texts = new ArrayList<>();
        for (Object t : (List<?>) server.account("cues@home.example").getOrDefault("my_triggers", List.of())) {
            texts.add(((Map<?, ?>) t).get("primary_text"));
        }
        return texts;
    }

    @Test
    public void addsTriggersAndReordersACategory() throws Exception {
        signedIn("cues@home.example");
        MyTriggerList list = start(MyTriggerList.class, MoreMenuItemType.MY_TRIGGERS_AND_CUES.getIntent(app));
        waitFor(() -> list.findViewById(R.id.addButton).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.infoText).getVisibility());
        // Internal feelings and symptoms: Guilt, then Anxious.
        for (int option : new int[]{0, 2}) {
            list.findViewById(R.id.addButton).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
            waitFor(() -> stored().size() == (option == 0 ? 1 : 2));
            pass(1);
        }
        ListView categories = list.findViewById(R.id.listView);
        categories.performItemClick(null, 0, 0);
        ReorderMyTriggerCategory reorder = follow(list);
        RecyclerView rows = reorder.findViewById(R.id.recyclerView);
        drag(rows, rows.getChildAt(0).findViewById(R.id.drag_handle), rows.getChildAt(0).getHeight() * 3 / 2);
        reorder.findViewById(R.id.doneButton).performClick();
        returnTo(list, reorder);
        waitFor(() -> stored().equals(List.of("Anxious", "Guilt")));
        assertEquals("Anxious\nGuilt", ((Map<?, ?>) categories.getAdapter().getItem(0)).get("triggers"));
        assertEquals(View.GONE, list.findViewById(R.id.infoText).getVisibility());
    }

    /** Touches the handle and moves the finger dy pixels down, as a drag does. */
    private void drag(RecyclerView list, View handle, int dy) {
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
