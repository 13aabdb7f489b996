/*
 * Robolectric tests for the beacon screens, backed by the test server from ServerTest.
 * withRelationships seeds three relationships, and stored reads them back from the server's rows,
 * so changes made in the UI are checked at the server. Multi-screen flows are chained by hand:
 * each started intent is captured, its activity is started, and results are fed back with
 * receiveResult in reverse order. The tests cover promoting an existing person, sending a beacon
 * by SMS and seeing it in the log, retrying distress options after a failed load, and adding a new
 * beacon person with a phone check.
 */
package com.teldatia.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.BaseModel;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.logs.modelview.BeaconMessageLogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Beacon people are the relationships marked as recipients; a beacon goes to them by SMS. */
public class BeaconTest extends ServerTest {

    /** Signs in and saves Jo (a recipient), Sam and Rex the dog as the account's relationships. */
    private void withRelationships() throws Exception {
        // Of the three, only Jo is a recipient and has a phone. Sam and Rex start as
        // non-recipients.
        Map<String, Object> account = signedIn("me@home.example");
        List<Map<String, Object>> people = List.of(
                Map.of("name", "Jo", "relationship", "Friend", "is_beacon_recipient", true, "mobile_phone_number", "5551234567"),
                Map.of("name", "Sam", "relationship", "Partner", "is_beacon_recipient", false, "positive_influence_answer_id", "Yes"),
                Map.of("name", "Rex", "relationship", "Dog", "is_beacon_recipient", false));
        server.post("recovery_path/save_interpersonal_relationships", Map.of("relationships", people,
                "account_device_uuid", account.get("device_uuid"), "account_long_lived_secret", account.get("long_lived_secret")));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> stored(String name) {
        // The first row of the relationships table holds the whole list under "relationships". A
        // name that is absent yields null, which lets it serve as a wait condition.
        for (Map<String, Object> r : (List<Map<String, Object>>) server.rows("relationships").get(0).get("relationships")) {
            if (name.equals(r.get("name"))) {
                return r;
            }
        }
        return null;
    }

    private BeaconPeople openBeaconPeople() {
        BeaconPeople people = start(BeaconPeople.class, new Intent());
        // The add button appearing marks the screen as loaded.
        waitFor(() -> people.findViewById(R.id.addButton) != null);
        return people;
    }

    /** Taps the index-th choice of the action sheet on screen. */
    private static void choose(int index) {
        // Idling first lets the sheet opened by the previous click show before the latest dialog
        // is read. The index is passed as both position and id.
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, index, index);
    }

    private View dialog(BeaconPeople people, String tag) {
        waitFor(() -> people.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Waits for the fragment by tag, then returns its root view to look up the dialog's
        // fields.
        return ((DialogFragment) people.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private static int rows(RecyclerView list) {
        // A missing adapter counts as zero rows so polling can start before the list loads.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void promotesARelationshipToBeaconRecipient() throws Exception {
        withRelationships();
        BeaconPeople people = openBeaconPeople();
        RecyclerView list = people.findViewById(R.id.recyclerView);
        // Only Jo is a recipient, so one row.
        assertEquals(1, rows(list));

        people.findViewById(R.id.addButton).performClick();
        // The second choice leads to the promotion screen, started for a result.
        choose(1);
        ShadowActivity.IntentForResult promotion = shadowOf(people).getNextStartedActivityForResult();
        BeaconPromotion pick = start(BeaconPromotion.class, promotion.intent);
        ListView candidates = pick.findViewById(R.id.listView);
        // The two non-recipients, Sam and Rex, are offered, each shown as "name (relationship)",
        // with Sam first.
        assertEquals(2, candidates.getCount());
        assertEquals("Sam (Partner)", candidates.getAdapter().getItem(0));
        candidates.performItemClick(null, 0, 0);
        // The picker's result intent is delivered to BeaconPeople as the answer to the promotion
        // request.
        shadowOf(people).receiveResult(promotion.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());

        View d = dialog(people, "edit_relationship");
        ((EditText) d.findViewById(R.id.mobile_phone_number)).setText("5559876543");
        d.findViewById(R.id.done_button).performClick();
        // Jo plus the newly promoted Sam makes two rows.
        waitFor(() -> rows(people.findViewById(R.id.recyclerView)) == 2);
        assertEquals(true, stored("Sam").get("is_beacon_recipient"));
        assertEquals("5559876543", stored("Sam").get("mobile_phone_number"));
    }

    @Test
    public void sendsABeaconFromTheLogMenuAndShowsItInTheLog() throws Exception {
        withRelationships();
        BeaconInfo info = start(BeaconInfo.class, fromLogMenu(R.string.beacon_message, 0));
        info.findViewById(R.id.doneButton).performClick();
        ShadowActivity.IntentForResult toTypes = shadowOf(info).getNextStartedActivityForResult();
        BeaconDistressTypes types = start(BeaconDistressTypes.class, toTypes.intent);
        // The next button turning visible marks the distress options as loaded.
        waitFor(() -> types.findViewById(R.id.nextButton).getVisibility() == View.VISIBLE);
        ListView options = types.findViewById(R.id.listView);
        assertEquals("I'm having strong cravings", options.getAdapter().getItem(0));
        // Here a row view built by the adapter is passed to the click, not null as elsewhere.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        types.findViewById(R.id.nextButton).performClick();

        ShadowActivity.IntentForResult toRecipients = shadowOf(types).getNextStartedActivityForResult();
        BeaconRecipients recipients = start(BeaconRecipients.class, toRecipients.intent);
        ListView who = recipients.findViewById(R.id.listView);
        // Jo is the only recipient offered.
        assertEquals(1, who.getAdapter().getCount());
        who.performItemClick(null, 0, 0);
        recipients.findViewById(R.id.nextButton).performClick();

        ShadowActivity.IntentForResult toMessage = shadowOf(recipients).getNextStartedActivityForResult();
        SendBeaconMessage message = start(SendBeaconMessage.class, toMessage.intent);
        String text = ((TextView) message.findViewById(R.id.editText)).getText().toString();
        assertEquals("Jo, I need your help....\n - I'm having strong cravings", text);
        message.findViewById(R.id.sendButton).performClick();
        ShadowActivity.IntentForResult sms = shadowOf(message).getNextStartedActivityForResult();
        // The SMS intent targets Jo's stored number and carries the shown text as its body.
        assertEquals("smsto:5551234567", sms.intent.getDataString());
        assertEquals(text, sms.intent.getStringExtra("sms_body"));
        // The SMS app returns RESULT_CANCELED with no data, after which a dialog appears and its
        // positive button is pressed.
        shadowOf(message).receiveResult(sms.intent, Activity.RESULT_CANCELED, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        // Results travel back up by hand from message to recipients to types to info, each passing
        // on the code its child set, until BeaconInfo finishes.
        shadowOf(recipients).receiveResult(toMessage.intent, shadowOf(message).getResultCode(), shadowOf(message).getResultIntent());
        waitFor(() -> recipients.isFinishing());
        shadowOf(types).receiveResult(toRecipients.intent, shadowOf(recipients).getResultCode(), null);
        shadowOf(info).receiveResult(toTypes.intent, shadowOf(types).getResultCode(), null);
        assertTrue(info.isFinishing());
        // The server keeps the sent body and the recipient list, and the app shows a "Sent" toast.
        Map<String, Object> sent = server.rows("beacon_message").get(0);
        assertEquals(text, sent.get("actual_message_body"));
        assertEquals("Jo", ((List<Map<String, Object>>) sent.get("actual_recipients")).get(0).get("name"));
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());

        int id = ((Number) sent.get("id")).intValue();
        // Waits until the local database holds the record under the server's id before opening its
        // log view.
        waitFor(() -> BaseModel.hasRecordWithTypeAndId(BaseModel.ModelType.BEACON_MESSAGE, id, app.db()));
        BeaconMessageLogView view = start(BeaconMessageLogView.class, BaseModelHelper.getViewIntent(app, BaseModel.ModelType.BEACON_MESSAGE, id));
        ListView entries = view.findViewById(R.id.listView);
        String shown = ((TextView) entries.getAdapter().getView(0, null, entries).findViewWithTag("text")).getText().toString();
        // The log entry shows the message and the recipient as "- Jo (Friend)".
        assertTrue(shown, shown.contains(text) && shown.contains("- Jo (Friend)"));
    }

    @Test
    public void distressOptionsThatFailToLoadAreOfferedAgain() throws Exception {
        withRelationships();
        // Port 1 on loopback makes the options load fail. The real server URL is restored before
        // the dialog's retry is pressed, so the second load succeeds.
        app.conf().edit().putString("localhost_url", "http://127.0.0.1:1").commit();
        BeaconDistressTypes types = start(BeaconDistressTypes.class, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        app.conf().edit().putString("localhost_url", server.url()).commit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> types.findViewById(R.id.nextButton).getVisibility() == View.VISIBLE);
        assertEquals("I'm having strong cravings", ((ListView) types.findViewById(R.id.listView)).getAdapter().getItem(0));
    }

    @Test
    public void aNewBeaconPersonIsNeverAPetAndNeedsAPhoneNumber() throws Exception {
        withRelationships();
        BeaconPeople people = openBeaconPeople();
        people.findViewById(R.id.addButton).performClick();
        // The first choice opens the add-relationship dialog.
        choose(0);
        View d = dialog(people, "add_relationship");
        List<String> offered = texts(d.findViewById(R.id.relationship_list));
        assertTrue(offered.contains("Friend"));
        // Pet is left out of both the first relationship list and the modify list.
        assertFalse(offered.contains("Pet"));
        tap(d.findViewById(R.id.relationship_list), "Friend");
        d.findViewById(R.id.modify_relationship_button).performClick();
        waitFor(() -> d.findViewById(R.id.recyclerView) != null);
        assertFalse(texts(d.findViewById(R.id.recyclerView)).contains("Pet"));
        tap(d.findViewById(R.id.recyclerView), "Partner");
        waitFor(() -> d.findViewById(R.id.name) != null);

        ((EditText) d.findViewById(R.id.name)).setText("Lee");
        d.findViewById(R.id.yes_button).performClick();
        ((EditText) d.findViewById(R.id.mobile_phone_number)).setText(" 555-12 ");
        d.findViewById(R.id.done_button).performClick();
        // " 555-12 " is refused with a toast, while "555-1200" is accepted on the next try.
        assertEquals("Phone number required", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.mobile_phone_number)).setText("555-1200");
        d.findViewById(R.id.done_button).performClick();
        waitFor(() -> stored("Lee") != null);
        assertEquals(true, stored("Lee").get("is_beacon_recipient"));
        // The later pick, Partner, is what gets stored, not the first pick, Friend.
        assertEquals("Partner", stored("Lee").get("relationship"));
    }

    private static List<String> texts(RecyclerView list) {
        // The RecyclerView creates child views only during layout, so it is measured and laid out
        // at a fixed 1000 by 3000 before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static void tap(RecyclerView list, String text) {
        // The text must be present. indexOf gives -1 otherwise, and getChildAt(-1) returns null.
        list.getChildAt(texts(list).indexOf(text)).performClick();
    }
}
