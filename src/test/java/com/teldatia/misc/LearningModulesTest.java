/*
 * Opens LearningModules as a signed-in user and taps the first module. It checks that the WebView
 * loads that module's exercise page from the test server, with the account device id in the query.
 * The page is fetched to confirm it sets its title to success. That title is then passed to the
 * chrome client, and module one should be done and module two clickable.
 */
package com.teldatia.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.teldatia.R;
import com.teldatia.ServerTest;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A learning module opens its exercise page from the server; the page's "success" marks it done and opens the next. */
public class LearningModulesTest extends ServerTest {

    @Test
    public void completesTheFirstModule() throws Exception {
        signedIn("learn@home.example");
        LearningModules screen = start(LearningModules.class, new Intent());
        View second = screen.findViewById(R.id.module_2);
        // Module two starts locked, which shows as having no click listener.
        assertFalse(second.hasOnClickListeners());
        screen.findViewById(R.id.module_1).performClick();
        WebView web = screen.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is the assertion message, so a failure prints what was actually loaded.
        assertTrue(url, url.startsWith(server.url() + "/exercises/week_1_exercise_1?account_device_uuid=" + app.accountDeviceUuid()));
        // The page is fetched over real HTTP, so the served script is checked as well as the URL.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("Write down three reasons") && page.contains("document.title='success'"));
        }
        // The page's Done button sets its title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "success");
        assertTrue(app.hasCompletedModule(1, 1));
        // Completing module one unlocks module two on the same screen, without a restart.
        assertTrue(second.hasOnClickListeners());
    }
}
