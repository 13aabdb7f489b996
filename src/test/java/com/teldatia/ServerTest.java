package com.teldatia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.misc.Application;
import com.teldatia.recoveryPath.RPHome;
import com.teldatia.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the replacement server runs in-process on 127.0.0.1, and the app's own
 * server setting ("localhost", as SettingsDevelopment offers) points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected Server server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = Server.start(0);
        app = (Application) RuntimeEnvironment.getApplication();
        app.conf().edit().putInt("server_setting", 2).putString("localhost_url", server.url()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, while the app's requests run on their threads. */
    protected void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get();
    }

    /** The activity that the given one started last, by class name. */
    protected String nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Opens HOME's log menu, taps the type's row and then the day button (0 where none is asked); returns what HOME started. */
    protected Intent fromLogMenu(int type, int day) {
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        RPHome home = start(RPHome.class, new Intent());
        home.findViewById(R.id.large_nav_bar_item).performClick();
        ViewGroup menu = home.findViewById(R.id.log_type_menu);
        for (int i = 1; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(home.getString(type))) {
                menu.getChildAt(i).performClick();
            }
        }
        if (day != 0) {
            home.findViewById(day).performClick();
        }
        return shadowOf(home).getNextStartedActivity();
    }

    /** Accepts the seed's invite for the signed-in account and syncs until the patient is linked. */
    protected void linkToSeedPatient(Map<String, Object> account) {
        Map<String, Object> accept = new HashMap<>(Map.of("lookup_id", "K7Q2M9XA", "token", "P4T8W3ZD"));
        accept.put("account_device_uuid", account.get("device_uuid"));
        accept.put("account_long_lived_secret", account.get("long_lived_secret"));
        server.post("accept_link_invite_from_magic_url", accept);
        app.syncPatientWithServer(null);
        waitFor(() -> app.conf().getInt("linked_patient_id", 0) == 1);
    }

    /** Creates an account on the server and stores its credentials in the app, as a login does. */
    protected Map<String, Object> signedIn(String email) throws Exception {
        Map<String, Object> reply = server.post("account/create_account",
                Map.of("account_email", email, "account_password", "secret123"));
        app.saveAccountDetails(email, (String) reply.get("device_uuid"), (String) reply.get("long_lived_secret"));
        return reply;
    }

    /** The text of a view and, joined with " | ", of the views inside it. */
    protected static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = text(((ViewGroup) view).getChildAt(i));
            text.append(text.length() > 0 && !child.isEmpty() ? " | " : "").append(child);
        }
        return text.toString();
    }

    protected static void clickRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.name_text);
            if (text.equals(text(name == null ? row : name))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("No row " + text);
    }

    /** Touches the handle and moves the finger dy pixels down, as a drag does. */
    protected static void drag(RecyclerView list, View handle, int dy) {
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
