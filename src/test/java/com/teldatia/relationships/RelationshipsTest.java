package com.teldatia.relationships;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The personal relationships screen keeps the account's list on the server. */
public class RelationshipsTest extends ServerTest {

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> stored() {
        return (List<Map<String, Object>>) server.rows("relationships").get(0).get("relationships");
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> r : stored()) {
            names.add((String) r.get("name"));
        }
        return names;
    }

    private RelationshipsActivty open() {
        RelationshipsActivty activity = start(RelationshipsActivty.class, new Intent());
        waitFor(() -> activity.findViewById(R.id.addButton) != null);
        return activity;
    }

    /** Signs in with Ann, Bo and Cy stored on the server, and opens the screen. */
    private RelationshipsActivty openWithAnnBoCy() throws Exception {
        Map<String, Object> account = signedIn("me@home.example");
        List<Map<String, Object>> people = new ArrayList<>();
        for (String name : new String[]{"Ann", "Bo", "Cy"}) {
            people.add(Map.of("name", name, "relationship", "Friend", "is_beacon_recipient", false));
        }
        server.post("recovery_path/save_interpersonal_relationships", Map.of("relationships", people,
                "account_device_uuid", account.get("device_uuid"), "account_long_lived_secret", account.get("long_lived_secret")));
        return open();
    }

    private View dialog(RelationshipsActivty activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    @Test
    public void addsAPersonWithANumberPickedFromContacts() throws Exception {
        signedIn("me@home.example");
        RelationshipsActivty activity = open();
        activity.findViewById(R.id.addButton).performClick();
        View d = dialog(activity, "add_relationship");
        clickRow(d.findViewById(R.id.relationship_list), "Family");
        waitFor(() -> d.findViewById(R.id.recyclerView) != null);
        // "Other" under a group stands for the group itself.
        clickRow(d.findViewById(R.id.recyclerView), "Other");
        waitFor(() -> d.findViewById(R.id.name) != null);
        assertEquals("Family", ((TextView) d.findViewById(R.id.relationship_text)).getText().toString());
        ((EditText) d.findViewById(R.id.name)).setText("Jo");
        d.findViewById(R.id.yes_button).performClick();
        d.findViewById(R.id.beacon_alert_selector).findViewById(R.id.yesButton).performClick();

        // A contacts app that hands back a phone row.
        ResolveInfo contacts = new ResolveInfo();
        contacts.activityInfo = new ActivityInfo();
        contacts.activityInfo.packageName = "contacts";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType(Phone.CONTENT_TYPE), contacts);
        Uri picked = Uri.parse("content://com.android.contacts/data/7");
        RoboCursor number = new RoboCursor();
        number.setColumnNames(List.of(Phone.NUMBER));
        number.setResults(new Object[][]{{"555 123 4567"}});
        shadowOf(activity.getContentResolver()).setCursor(picked, number);
        d.findViewById(R.id.contacts_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        d.findViewById(R.id.done_button).performClick();
        waitFor(() -> !server.rows("relationships").isEmpty());
        assertEquals(List.of("Jo"), storedNames());
        assertEquals("Family", stored().get(0).get("relationship"));
        assertEquals("555 123 4567", stored().get(0).get("mobile_phone_number"));
        assertEquals(true, stored().get(0).get("is_beacon_recipient"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0 && "Jo".equals(text(list.getChildAt(0).findViewById(R.id.name_text))));
    }

    @Test
    public void theAddDialogShowsOneStepAfterRecreation() throws Exception {
        signedIn("me@home.example");
        ActivityController<RelationshipsActivty> screen = Robolectric.buildActivity(RelationshipsActivty.class).setup();
        waitFor(() -> screen.get().findViewById(R.id.addButton) != null);
        screen.get().findViewById(R.id.addButton).performClick();
        dialog(screen.get(), "add_relationship");
        screen.recreate();
        View d = dialog(screen.get(), "add_relationship");
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.fragment_container)).getChildCount());
    }

    @Test
    public void reorderAndDeleteSaveTheWholeList() throws Exception {
        RelationshipsActivty activity = openWithAnnBoCy();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);

        shadowOf(activity).clickMenuItem(R.id.menu_item_reorder);
        shadowOf(Looper.getMainLooper()).idle();
        View handle = list.getChildAt(0).findViewById(R.id.handle);
        assertEquals(View.VISIBLE, handle.getVisibility());
        drag(list, handle, list.getChildAt(0).getHeight() * 3 / 2);
        shadowOf(activity).clickMenuItem(R.id.menu_item_done);
        waitFor(() -> storedNames().equals(List.of("Bo", "Ann", "Cy")));

        clickRow(list, "Ann");
        dialog(activity, "edit_relationship");
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        waitFor(() -> storedNames().equals(List.of("Bo", "Cy")));
    }

    @Test
    public void anEditKeepsThePersonInPlace() throws Exception {
        RelationshipsActivty activity = openWithAnnBoCy();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);

        clickRow(list, "Ann");
        View d = dialog(activity, "edit_relationship");
        ((EditText) d.findViewById(R.id.name)).setText("Annie");
        d.findViewById(R.id.yes_button).performClick();
        d.findViewById(R.id.done_button).performClick();
        waitFor(() -> storedNames().contains("Annie"));
        assertEquals(List.of("Annie", "Bo", "Cy"), storedNames());
    }
}
