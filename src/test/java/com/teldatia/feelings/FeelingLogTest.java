/*
 * Tests the feeling log end to end: saving from the log menu, the server row, the detail screen,
 * editing and deleting. at and feeling are public static helpers that CustomFeelingTest also uses
 * to drive the form's RecyclerView. mine keeps only the server rows with a supporter id, and shown
 * flattens the detail list into "|"-separated text. The single test runs in order, with each step
 * reading the id the previous step stored.
 */
package com.teldatia.feelings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.FeelingLog;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.logs.modelview.FeelingsView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The feeling log, from HOME's log menu to the server, its detail screen, edit and delete. */
public class FeelingLogTest extends ServerTest {

    /** The form's row at position, laid out; from the end for position < 0 (-1: submit, -2: notes). */
    public static View at(RecyclerView list, int position) {
        // Negative positions count back from the end: with 20 rows, -1 gives 19 (submit) and -2
        // gives 18 (notes).
        int i = position < 0 ? list.getAdapter().getItemCount() + position : position;
        list.scrollToPosition(i);
        // The list is measured and laid out at a fixed 1080×1920 after scrolling.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and
        // itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The checkbox of the form's row for the feeling named. */
    public static CheckBox feeling(RecyclerView list, String name) {
        // The last two rows, notes and submit, are skipped; each remaining row is laid out in turn
        // and its name label compared.
        for (int i = 0; i < list.getAdapter().getItemCount() - 2; i++) {
            View row = at(list, i);
            if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                return row.findViewById(R.id.checkbox);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The feeling logs of the supporter (the seed's are the patient's). */
    private List<Map<String, Object>> mine() {
        return server.rows("feeling_log").stream().filter(r -> r.get("supporter_id") != null).collect(Collectors.toList());
    }

    private String shown(ListView entries) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            View v = entries.getAdapter().getView(i, null, entries);
            // Each row adds its own text if it is a TextView, then the text of each direct
            // TextView child, each followed by "|". A label and value in one row read as
            // "Sad|Moderate|", and deeper views are ignored.
            text.append(v instanceof TextView ? ((TextView) v).getText() : "").append("|");
            for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) {
                View child = ((ViewGroup) v).getChildAt(j);
                text.append(child instanceof TextView ? ((TextView) child).getText() + "|" : "");
            }
        }
        return text.toString();
    }

    @Test
    public void aFeelingLogFromTheLogMenuReachesTheServerAndIsViewedEditedAndDeleted() throws Exception {
        signedIn("me@home.example");
        app.conf().edit().putBoolean("logging_enable_feelingsEmotions", true).commit();
        FeelingLogEntry entry = start(FeelingLogEntry.class, fromLogMenu(R.string.feeling_log, R.id.today));
        RecyclerView form = entry.findViewById(R.id.recycler_view);
        // Only the checkbox is ticked. The server row is expected to hold the moderate tick value
        // and feelings_value "Average".
        feeling(form, entry.getString(R.string.sad)).setChecked(true);
        ((EditText) at(form, -2).findViewById(R.id.thoughts_edit)).setText("A long day");
        at(form, -1).performClick();
        // The wait also needs a locally stored feeling id, which is loaded by that id for the
        // detail screen.
        waitFor(() -> entry.isFinishing() && FeelingLog.latestFeelingId(app.db()) > 0);

        Map<String, Object> saved = mine().get(0);
        assertEquals("Average", saved.get("feelings_value"));
        assertEquals(entry.getString(R.string.sad_tick_value_moderate), saved.get("sad_value"));
        assertEquals("A long day", saved.get("thoughts"));

        FeelingLog log = new FeelingLog(app.db(), app.dbCryptoKey(), FeelingLog.latestFeelingId(app.db()));
        FeelingsView view = start(FeelingsView.class, BaseModelHelper.getViewIntent(app, log));
        assertTrue(shown(view.findViewById(R.id.listView)), shown(view.findViewById(R.id.listView)).contains(
                entry.getString(R.string.sad__) + "|" + entry.getString(R.string.sad_tick_value_moderate)));

        view.findViewById(R.id.editButton).performClick();
        FeelingLogEntry edit = start(FeelingLogEntry.class, shadowOf(view).getNextStartedActivity());
        RecyclerView editForm = edit.findViewById(R.id.recycler_view);
        feeling(editForm, entry.getString(R.string.sad)).setChecked(false);
        at(editForm, -1).performClick();
        waitFor(() -> edit.isFinishing());
        // One supporter row after the edit means the edit replaced the original row instead of
        // adding one.
        assertEquals(1, mine().size());
        Map<String, Object> edited = mine().get(0);
        // The edited row names the original's id in edit_of_meal_id. Both ids are compared as
        // strings, so an Integer and a Long with the same value match.
        assertEquals(saved.get("id").toString(), edited.get("edit_of_meal_id").toString());
        assertEquals(null, edited.get("sad_value"));
        assertEquals("A long day", edited.get("thoughts"));
        // The edit screen's result code is expected to carry the id of the edited log, which the
        // delete step then opens.
        int editedId = shadowOf(edit).getResultCode();
        assertEquals(((Number) edited.get("id")).intValue(), editedId);

        FeelingsView again = start(FeelingsView.class, BaseModelHelper.getViewIntent(app, new FeelingLog(app.db(), app.dbCryptoKey(), editedId)));
        again.findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> mine().isEmpty());
    }
}
