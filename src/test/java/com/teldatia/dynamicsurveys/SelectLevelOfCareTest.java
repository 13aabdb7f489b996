/*
 * Seeds a survey_request notification into the app's clinician notification list and opens
 * SelectLevelOfCare with the request's survey part as JSON. It then picks a choice and checks the
 * account on the server, the thank-you toast, and that the notification list ends up empty.
 */
package com.teldatia.dynamicsurveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.jsonmapped.SAMapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The user answers a survey request's level of care; the server keeps it and the request is done. */
public class SelectLevelOfCareTest extends ServerTest {

    @Test
    public void picksALevelOfCare() throws Exception {
        signedIn("care@home.example");
        // The request offers two choices, so list position 1 is "Residential".
        Notification request = new SAMapper<Notification>().fromJSON("{\"type\":\"survey_request\",\"survey_request\":{\"title\":\"Level of care\","
                + "\"survey_list\":[{\"text\":\"Outpatient\"},{\"text\":\"Residential\"}]}}", Notification.class);
        app.getClinicianNotifications().add(request);
        SelectLevelOfCare screen = start(SelectLevelOfCare.class,
                new Intent().putExtra("surveysJSON", new SAMapper<>().toJSON(request.surveyRequest)));
        assertEquals("Level of care", screen.getSupportActionBar().getTitle());
        ListView choices = screen.findViewById(R.id.listView);
        choices.performItemClick(null, 1, 1);
        waitFor(screen::isFinishing);
        assertEquals("Residential", server.account("care@home.example").get("level_of_care"));
        assertEquals("Thank you", ShadowToast.getTextOfLatestToast());
        // Answering the request is expected to take it out of the app's notification list.
        assertTrue(app.getClinicianNotifications().isEmpty());
    }
}
