/*
 * Robolectric tests that drive the affirmation screens against the test server that ServerTest
 * provides. Each test first links a patient through an invite-accept post and a sync, and then
 * works the UI. The first test stores a phone number, builds its own message on an image, and
 * checks the outgoing send intent and the cached JPEG. The second test checks the configure
 * screen, where text that is not a number is rejected with a dialog and a contact picked from the
 * phone book replaces the stored number.
 */
package com.teldatia.affirmations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.recoveryPath.RPHome;
import com.teldatia.sahttp.SyncDelegate;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Sending an image affirmation to the linked patient's phone. */
public class AffirmationsTest extends ServerTest {
    /**
     * Set by the sync callbacks and polled by linkPatient. JUnit makes a new instance for each
     * test, so it starts false every time.
     */
    private boolean synced;

    /**
     * Accepts a link invite with fixed lookup id and token, passing the signed-in device's
     * credentials, then syncs and blocks until a patient callback fires.
     */
    private void linkPatient() throws Exception {
        Map<String, Object> account = signedIn("friend@home.example");
        // Copied into a HashMap because Map.of is immutable and two more keys are put next.
        Map<String, Object> accept = new HashMap<>(Map.of("lookup_id", "K7Q2M9XA", "token", "P4T8W3ZD"));
        accept.put("account_device_uuid", account.get("device_uuid"));
        accept.put("account_long_lived_secret", account.get("long_lived_secret"));
        server.post("accept_link_invite_from_magic_url", accept);
        SyncDelegate delegate = new SyncDelegate() {
            public void patientSyncFinished(boolean success, int numSyncsRemaining) {
                synced = true;
            }

            public void newPatientLinked(boolean success, Integer patientId) {
                synced = true;
            }

            // Supporter syncs leave synced untouched, so they never end the wait.
            public void supporterSyncFinished(boolean success, int numSyncsRemaining) {
            }
        };
        app.syncPatientWithServer(delegate);
        waitFor(() -> synced);
    }

    /**
     * Checks only children the RecyclerView has attached, and clicks every one whose button text
     * matches, not just the first.
     */
    private void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i).findViewById(R.id.button);
            if (text.contentEquals(((Button) child).getText())) {
                child.performClick();
            }
        }
    }

    /** The first image the screen's list offers, once it lists images. */
    private static String firstImage(Activity activity) {
        RecyclerView.Adapter<?> images = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // Yields null until the adapter is the affirmation adapter and has items, so waitFor can
        // use it as a readiness check.
        return images instanceof SelectAffirmationFragment.AffirmationAdapter && images.getItemCount() > 0
                ? ((SelectAffirmationFragment.AffirmationAdapter) images).getItem(0).url : null;
    }

    @Test
    public void sendsAMessageOnAnImageToThePatientsPhone() throws Exception {
        linkPatient();
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        RPHome home = start(RPHome.class, new Intent());
        home.findViewById(R.id.buttonBarButton0).performClick();
        // The intent RPHome started from its first bar button is captured and used to launch the
        // affirmations screen.
        AffirmationsActivity affirmations = start(AffirmationsActivity.class, shadowOf(home).getNextStartedActivity());

        // No phone is stored yet, so it is asked first.
        ((EditText) affirmations.findViewById(R.id.phone_number_edit)).setText("(555) 123-4567");
        affirmations.findViewById(R.id.done_button).performClick();
        waitFor(() -> affirmations.findViewById(R.id.introParagraph) != null);
        // Only digits are stored: "(555) 123-4567" becomes "5551234567".
        assertEquals("5551234567", new SupporterAndPatientHelper(app).getPatientPhone());

        tap(affirmations.findViewById(R.id.recycler_view), affirmations.getString(R.string.build_your_own));
        waitFor(() -> affirmations.findViewById(R.id.message_edit) != null);
        ((EditText) affirmations.findViewById(R.id.message_edit)).setText("Proud of you");
        affirmations.findViewById(R.id.next_button).performClick();
        waitFor(() -> {
            RecyclerView images = affirmations.findViewById(R.id.recycler_view);
            // Waits until the first image has a drawable, so the click lands on a loaded image.
            return images != null && images.getChildCount() > 0 && ((ImageView) images.getChildAt(0)).getDrawable() != null;
        });
        // Read before the click so the second pass can compare against it.
        String ownImage = firstImage(affirmations);
        ((RecyclerView) affirmations.findViewById(R.id.recycler_view)).getChildAt(0).performClick();

        Intent sent = shadowOf(affirmations).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("5551234567", sent.getStringExtra("address"));
        // The stream is a content URI under the app's file provider pointing at
        // cache/affirmation.jpeg. The next line decodes that file to prove it holds a real image.
        assertEquals(Uri.parse("content://com.teldatia.fileprovider/cache/affirmation.jpeg"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(BitmapFactory.decodeFile(new File(app.getCacheDir(), "affirmation.jpeg").getPath()).getWidth() > 0);
        assertTrue(affirmations.isFinishing());

        // Another type offers other images.
        AffirmationsActivity again = start(AffirmationsActivity.class, new Intent());
        tap(again.findViewById(R.id.recycler_view), again.getString(R.string.wisdom));
        waitFor(() -> firstImage(again) != null);
        // A different affirmation type must offer a different first image.
        assertNotEquals(ownImage, firstImage(again));
    }

    @Test
    public void configureTakesATypedOrPickedPhoneAndReturnsToTheTypes() throws Exception {
        linkPatient();
        new SupporterAndPatientHelper(app).setPatientPhone("5550001111");
        AffirmationsActivity affirmations = start(AffirmationsActivity.class, new Intent());
        ((Toolbar) affirmations.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_configure, 0);
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = affirmations.findViewById(R.id.phone_number_edit);
        assertEquals("5550001111", phone.getText().toString());

        // Not a number: a dialog, and nothing stored.
        phone.setText("call me");
        affirmations.findViewById(R.id.done_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The rejected text leaves the earlier number stored.
        assertEquals("5550001111", new SupporterAndPatientHelper(app).getPatientPhone());

        // Registers a resolver for the phone-pick intent so the contacts button has an activity to
        // start in the test package manager.
        Intent pick = new Intent(Intent.ACTION_PICK).setType(Phone.CONTENT_TYPE);
        ResolveInfo contacts = new ResolveInfo();
        contacts.activityInfo = new ActivityInfo();
        contacts.activityInfo.packageName = "com.android.contacts";
        contacts.activityInfo.name = "PhonePicker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, contacts);
        affirmations.findViewById(R.id.contacts_button).performClick();
        Uri contact = Uri.parse("content://com.android.contacts/data/7");
        RoboCursor number = new RoboCursor();
        number.setColumnNames(List.of(Phone.NUMBER));
        number.setResults(new Object[][] {{"555-000-2222"}});
        // The cursor answers queries on the picked contact URI with one number row. receiveResult
        // then hands that URI back as if the contact were chosen.
        shadowOf(affirmations.getContentResolver()).setCursor(contact, number);
        shadowOf(affirmations).receiveResult(shadowOf(affirmations).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(contact));
        affirmations.findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Separators are stripped: "555-000-2222" is stored as "5550002222".
        assertEquals("5550002222", new SupporterAndPatientHelper(app).getPatientPhone());
        assertNotNull(affirmations.findViewById(R.id.introParagraph));
    }
}
