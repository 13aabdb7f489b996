package com.teldatia.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.AngerLog;
import com.teldatia.db.BaseModel;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.db.FiveMinuteLog;
import com.teldatia.db.IsolatedThought;
import com.teldatia.logs.modelview.AngerLogView;
import com.teldatia.logs.modelview.DysfunctionalThoughtLogView;
import com.teldatia.logs.modelview.FiveMinuteLogView;
import com.teldatia.logs.modelview.ThoughtView;
import com.teldatia.meditation.BreathingExerciseOnDemand;
import com.teldatia.misc.LogThought;
import com.teldatia.network.NetworkConnectedJobService;
import com.teldatia.recoveryPath.RPHome;
import com.teldatia.sahttp.SimpleSyncDelegate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** D1-D4, H2, N4: the supporter's own logs, from the log menu or a log's edit button, on- and offline. */
public class OwnLogsTest extends ServerTest {
    private Map<String, Object> account;

    /** Opens HOME's log menu, taps the type's row and, if asked, today; returns the entry screen. */
    private <T extends Activity> T fromMenu(int type) {
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).putBoolean("logging_enable_journal", true).commit();
        RPHome home = start(RPHome.class, new Intent());
        home.findViewById(R.id.large_nav_bar_item).performClick();
        ViewGroup menu = home.findViewById(R.id.log_type_menu);
        for (int i = 1; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(home.getString(type))) {
                menu.getChildAt(i).performClick();
            }
        }
        if (home.findViewById(R.id.today).isShown()) {
            home.findViewById(R.id.today).performClick();
        }
        return follow(shadowOf(home).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Intent next) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts what the screen started for a result, and hands its result back once it finished. */
    private <T extends Activity> T forResult(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        T next = follow(started.intent);
        pending = () -> shadowOf(from).receiveResult(started.intent, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
        return next;
    }

    private Runnable pending;

    private Map<String, Object> signed(Map<String, Object> body) {
        Map<String, Object> signed = new HashMap<>(body);
        signed.put("account_device_uuid", account.get("device_uuid"));
        signed.put("account_long_lived_secret", account.get("long_lived_secret"));
        return signed;
    }

    private void syncOwn() {
        boolean[] done = {false};
        app.syncSupporterWithServer(new SimpleSyncDelegate() {
            @Override public void supporterSyncFinished(boolean success, int count) { done[0] = true; }
        });
        waitFor(() -> done[0]);
    }

    private <T extends Activity> T view(Class<T> cls, BaseModel log) {
        return start(cls, new Intent().putExtra("baseModelIdentifier", log.identifier()));
    }

    private static String page(WebView web) throws Exception {
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void check(ViewGroup boxes, String... labels) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = boxes.getChildAt(i) instanceof CheckBox c ? c : boxes.getChildAt(i).findViewById(R.id.checkbox);
            box.setChecked(List.of(labels).contains(box.getText().toString()));
        }
    }

    private Map<String, Object> last(String type) {
        List<Map<String, Object>> rows = server.rows(type);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void aThoughtFromTheMenuIsStoredSyncedAndFlagged() throws Exception {
        account = signedIn("me@home.example");
        LogThought thought = fromMenu(R.string.thought_log);
        ((EditText) thought.findViewById(R.id.thoughts)).setText("The walk helped");
        thought.findViewById(R.id.submitButton).performClick();
        waitFor(thought::isFinishing);
        assertEquals("The walk helped", last("thought").get("thoughts"));
        waitFor(() -> IsolatedThought.latestIsolatedThoughtId(app.db()) > 0);
        IsolatedThought synced = new IsolatedThought(app.db(), app.dbCryptoKey(), IsolatedThought.latestIsolatedThoughtId(app.db()));
        assertEquals("The walk helped", synced.thoughts());

        ThoughtView view = view(ThoughtView.class, synced);
        view.findViewById(R.id.editButton).performClick();
        assertTrue(new IsolatedThought(app.db(), app.dbCryptoKey(), synced.rrId()).isFlagged());
        view.findViewById(R.id.editButton).performClick();
        assertFalse(new IsolatedThought(app.db(), app.dbCryptoKey(), synced.rrId()).isFlagged());
    }
}
