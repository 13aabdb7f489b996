/*
 * Walks the onboarding chain one screen at a time: each screen is started on its own, its button
 * clicked, and the test checks the next activity started and the conf flag the screen sets. The
 * terms screen loads its page from the test server's terms_of_use URL and keeps the agree button
 * hidden until the WebView client reports the page finished. When the time-commitment screen
 * starts the terms screen for a result, agreeing returns AGREED and the time-commitment screen
 * then moves on itself. The last screen sets RP_ONBOARD_COMPLETE_2, the flag the home tests set to
 * open home directly.
 */
package com.teldatia.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.teldatia.R;
import com.teldatia.ScreenTest;
import com.teldatia.recoveryPath.RPHome;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The onboarding screens record their steps and chain to the next one. */
public class OnboardingTest extends ScreenTest {

    @Test
    public void introScreensRecordTheirStepsAndMoveOn() {
        RpOnboardingWelcome welcome = start(RpOnboardingWelcome.class, new Intent());
        welcome.findViewById(R.id.nextButton).performClick();
        assertEquals(RpOnboardingAbout.class.getName(), nextStarted(welcome));
        assertTrue(app.conf().getBoolean("kconf_recovery_path_onboarding_welcome_done", false));

        RpOnboardingAbout about = start(RpOnboardingAbout.class, new Intent());
        about.findViewById(R.id.nextButton).performClick();
        assertEquals(RpOnboardingTOS.class.getName(), nextStarted(about));
        assertTrue(app.conf().getBoolean("kconf_recovery_path_onboarding_about_done", false));
    }

    @Test
    public void termsComeFromTheServerAndAgreeingMovesOn() throws Exception {
        RpOnboardingTOS tos = start(RpOnboardingTOS.class, new Intent());
        WebView web = tos.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/rr_clinician/terms_of_use"));
        // Fetches the URL directly, checking the server really serves an HTML page at it.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }
        View agree = tos.findViewById(R.id.agreeButton);
        assertEquals(View.GONE, agree.getVisibility());
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand to
        // show the agree button.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, agree.getVisibility());

        agree.performClick();
        assertEquals(RpOnboardingAskUsedAppBefore.class.getName(), nextStarted(tos));
        assertTrue(app.conf().getBoolean("kconf_recovery_path_onboarding_agreed_terms_of_use", false));
    }

    @Test
    public void agreeingOpenedFromTimeCommitmentReturnsThereAndMovesOn() {
        RpOnboardingTimeCommitment commitment = start(RpOnboardingTimeCommitment.class, new Intent());
        commitment.findViewById(R.id.nextButton).performClick();
        RpOnboardingTOS tos = follow(commitment);
        // Making the time-commitment screen the caller is what makes agreeing set a result instead
        // of starting the next screen.
        shadowOf(tos).setCallingActivity(commitment.getComponentName());
        tos.findViewById(R.id.agreeButton).performClick();
        // AGREED is the result the time-commitment screen acts on once it gets control back.
        assertEquals(RpOnboardingTOS.AGREED, shadowOf(tos).getResultCode());

        // Hands the terms screen's result back to the time-commitment screen, which then starts
        // the next question and records its own step.
        returnTo(commitment, tos);
        assertEquals(RpOnboardingAskUsedAppBefore.class.getName(), nextStarted(commitment));
        assertTrue(app.conf().getBoolean("kconf_recovery_path_onboarding_time_commitment_done", false));
    }

    @Test
    public void lastScreensFinishOnboardingAndOpenHome() {
        RpOnboardingAffirmation affirmation = start(RpOnboardingAffirmation.class, new Intent());
        affirmation.findViewById(R.id.nextButton).performClick();
        assertEquals(RpOnboardingCheckinReminderTimes.class.getName(), nextStarted(affirmation));

        RpOnboardingCheckinReminderTimes reminders = start(RpOnboardingCheckinReminderTimes.class, new Intent());
        reminders.findViewById(R.id.nextButton).performClick();
        // The intent reminders started is reused to start LetsGo, so any extras it carries reach
        // the last screen.
        Intent letsGo = shadowOf(reminders).getNextStartedActivity();
        assertTrue(app.conf().getBoolean("kconf_recovery_path_onboarding_checkin_reminder_times_done", false));

        RpOnboardingLetsGo last = start(RpOnboardingLetsGo.class, letsGo);
        last.findViewById(R.id.doneButton).performClick();
        assertEquals(RPHome.class.getName(), nextStarted(last));
        assertTrue(app.conf().getBoolean("RP_ONBOARD_COMPLETE_2", false));
    }
}
