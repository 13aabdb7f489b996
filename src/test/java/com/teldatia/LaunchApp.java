/*
 * Runs one Robolectric test, launch. It seeds shared preferences, asks the package manager for the
 * launcher activity and builds it through start. follow then idles the main looper and moves to
 * each activity the current one starts, up to 20 in a row. Each requested id is tapped on the
 * current activity and followed the same way. tree prints the last activity's decor view as a
 * single line of visible views, and shot renders it to a PNG. A dialog that is still showing is
 * reported and captured the same way.
 */
package com.teldatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as Android would, under Robolectric: the manifest's launcher (after the
 * Application), then each activity it starts. With -Dserver.url the app's server setting points
 * at that server first. -Dlaunch.flags=key1,key2 sets those boolean preferences (e.g. the onboarding
 * flags) first. -Dlaunch.click=id1,id2 taps those views in turn. Prints the foreground
 * activity's visible views and writes target/screenshots/launch.png.
 * Run: mvn -q test -Dtest=LaunchApp [-Dserver.url=http://127.0.0.1:3000] [-Dlaunch.flags=…] [-Dlaunch.click=…]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    public static void main(String[] args) {
        // JUnitCore runs this class outside Maven; the process exits with 0 only when every test
        // passed and with 1 otherwise.
        System.exit(JUnitCore.runClasses(LaunchApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Preferences are written before the launcher activity is built, so it sees the seeded
        // values when it is first created.
        SharedPreferences.Editor prefs = app.getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE).edit();
        String server = System.getProperty("server.url", "");
        if (!server.isEmpty()) {
            // Both the server setting and the URL are written only when server.url is given;
            // otherwise the stored setting is left as it is.
            prefs.putInt("server_setting", 2).putString("localhost_url", server);
        }
        // Splitting an empty property gives one empty string, so the isEmpty check skips it; the
        // click loop below does the same.
        for (String flag : System.getProperty("launch.flags", "").split(",")) {
            if (!flag.isEmpty()) {
                prefs.putBoolean(flag, true);
            }
        }
        // commit writes synchronously, so the values are stored before any activity reads them.
        prefs.commit();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // The first launcher match is used. A manifest with no launcher activity makes get(0)
        // throw and fails the test.
        String name = found.get(0).activityInfo.name;
        System.out.println("launching " + name + " (application " + app.getClass().getName() + ")");
        // The intent is copied and given an explicit class, because start loads the activity class
        // from the intent's component name.
        Activity activity = follow(start(new Intent(main).setClassName(app, name)));
        String clicks = System.getProperty("launch.click", "");
        for (String id : clicks.split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            // The id is a resource entry name looked up in the app's package. A view that is not
            // found is reported and skipped, and the next id is tried.
            View view = activity.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
            System.out.println("click #" + id + (view == null ? ": not found" : ""));
            if (view != null) {
                view.performClick();
                // A tap may start another screen. Following it first means later ids are looked up
                // on the screen that is now in front.
                activity = follow(activity);
            }
        }
        System.out.println("foreground: " + activity.getClass().getName());
        System.out.println(tree(activity.getWindow().getDecorView(), ""));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        System.out.println("screenshot: " + shot(activity.getWindow().getDecorView(), new File(dir, "launch.png")));
        // The latest dialog may have been dismissed already, so it is reported only while
        // isShowing is true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            System.out.println("-- showing dialog: " + tree(decor, ""));
            System.out.println("screenshot: " + shot(decor, new File(dir, "launch-dialog.png")));
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. asSubclass throws when the named class is
        // not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the new activity through create, start and resume and makes it visible
        // before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Idles the main looper and starts each activity the foreground one starts, as Android would. */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        // Stops after 20 hops even if screens keep starting others; the activity reached last is
        // returned.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so a later call only sees
            // activities started after it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A chain also ends at an implicit intent without a component, since there is no class
            // to build.
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("started " + next.getComponent().getClassName());
            activity = start(next);
        }
        // A final idle runs the work posted while the last activity started, before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Walks depth-first and appends to out, so the whole tree comes back as one line. A view that
     * is not VISIBLE is skipped together with all its children.
     */
    private static String tree(View view, String out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        out += " > " + view.getClass().getSimpleName();
        // Views without an id or with a non-positive id get no name. getResourceEntryName throws
        // for ids that are not resource entries; the catch keeps the walk going.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                out += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
            }
        }
        // Text is appended in quotes only when it is non-empty, so empty text views show just
        // their class.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out = tree(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static File shot(View view, File file) throws Exception {
        // A view that has not been laid out has width or height 0, which createBitmap rejects, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
