/*
 * Drives the Contact screen against the ServerTest server. One test reaches the screen from the
 * More menu and checks the stored support_ticket row. The others check that blank messages are
 * refused and that a failed send keeps the typed draft. The tall-screen qualifier lets the More
 * menu lay out enough rows for getChildAt(9) to exist.
 */
package com.teldatia.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.more.MoreMenuActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** The More menu's App support row opens the form; a sent request is stored as a ticket. */
@Config(qualifiers = "h1200dp")
public class ContactTest extends ServerTest {

    /**
     * Works for input fields too, since EditText is a TextView.
     */
    private String text(Contact contact, int id) {
        return ((TextView) contact.findViewById(id)).getText().toString();
    }

    @Test
    public void supportRequestIsStoredAsATicket() throws Exception {
        signedIn("sam@example.com");
        // The form's email field is expected to show this supporter_email value.
        app.conf().edit().putString("supporter_email", "sam@example.com").commit();
        MoreMenuActivity more = start(MoreMenuActivity.class, new Intent());
        ((RecyclerView) more.findViewById(R.id.menu_list)).getChildAt(9).performClick();
        // The menu starts Contact for a result, and Robolectric only records that. The recorded
        // intent is started here by hand.
        Contact contact = start(Contact.class, shadowOf(more).getNextStartedActivityForResult().intent);
        assertEquals("sam@example.com", text(contact, R.id.contactEmail));
        ((EditText) contact.findViewById(R.id.contactMessage)).setText("The log list is empty ");
        contact.findViewById(R.id.contactSubmitButton).performClick();
        // Sending is asynchronous, so the test polls the server until the row appears.
        waitFor(() -> !server.rows("support_ticket").isEmpty());
        Map<String, Object> ticket = server.rows("support_ticket").get(0);
        // The trailing space typed above is gone from the stored message, so the text is trimmed
        // before it goes out.
        assertEquals("The log list is empty", ticket.get("message"));
        assertEquals("sam@example.com", ticket.get("supporter_email"));
        // supporter_id must equal the server's id for the signed-in account.
        assertEquals(server.account("sam@example.com").get("id"), ticket.get("supporter_id"));
        // The draft kept under contact_message is removed once the send completes. The test waits
        // for that before it reads the thank-you text.
        waitFor(() -> !app.conf().contains("contact_message"));
        assertEquals(contact.getString(R.string.submitted_thank_you), text(contact, R.id.contactThankyou));
    }

    @Test
    public void emptyMessageIsRefusedAndAFailedSendKeepsTheDraft() {
        // With isNegativeFeedback set, the header is hidden and the title reads as feedback.
        Contact contact = start(Contact.class, new Intent().putExtra("isNegativeFeedback", true));
        assertEquals(View.GONE, contact.findViewById(R.id.contactHeader).getVisibility());
        assertEquals(contact.getString(R.string.feedback), contact.getSupportActionBar().getTitle().toString());
        // Submitting with no message opens a dialog instead of sending.
        contact.findViewById(R.id.contactSubmitButton).performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(contact.getString(R.string.please_write_a_message), ((TextView) refused.findViewById(android.R.id.message)).getText().toString());

        ((EditText) contact.findViewById(R.id.contactMessage)).setText("Too many reminders");
        ((EditText) contact.findViewById(R.id.contactEmail)).setText("sam@example.com");
        // Points the server address at a local port with no listener, so the next send fails.
        app.conf().edit().putString("localhost_url", "http://127.0.0.1:1").commit();
        // Lets queued main-thread work and a second of clock time pass before the button is tapped
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        contact.findViewById(R.id.contactSubmitButton).performClick();
        String problem = contact.getString(R.string.support_and_feedback_problem_sending_msg);
        // On failure, the thank-you field shows the problem message instead.
        waitFor(() -> text(contact, R.id.contactThankyou).equals(problem));
        // A fresh Contact screen shows the unsent text, which proves the draft survived the failed
        // send.
        assertEquals("Too many reminders", text(start(Contact.class, new Intent()), R.id.contactMessage));
    }

    @Test
    public void messageOfOnlySpacesIsRefused() {
        Contact contact = start(Contact.class, new Intent());
        ((EditText) contact.findViewById(R.id.contactMessage)).setText("  \n ");
        ((EditText) contact.findViewById(R.id.contactEmail)).setText("sam@example.com");
        // Whitespace-only text counts as empty and is refused the same way.
        contact.findViewById(R.id.contactSubmitButton).performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(contact.getString(R.string.please_write_a_message), ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        // The form's scroll view is still visible after the refusal.
        assertEquals(View.VISIBLE, contact.findViewById(R.id.contactScroll).getVisibility());
    }
}
