/*
 * Checks the About and Help screens. The More menu's row 10 opens AboutUs, whose privacy selector
 * hides the about content and shows a web view loading the server's policy page. HelpUs's rating
 * button launches a store intent, and Help lists 21 entries. The h1200dp screen lets the
 * RecyclerView lay out enough rows for child 10 to exist.
 */
package com.teldatia.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.more.MoreMenuActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The More menu's About row opens the about screen; the store rating and the FAQ. */
@Config(qualifiers = "h1200dp")
public class AboutUsTest extends ServerTest {

    @Test
    public void aboutRowShowsTheVersionAndTheServersPrivacyPolicy() throws Exception {
        MoreMenuActivity more = start(MoreMenuActivity.class, new Intent());
        ((RecyclerView) more.findViewById(R.id.menu_list)).getChildAt(10).performClick();
        // The About row starts AboutUs for a result, so its intent comes from
        // getNextStartedActivityForResult.
        AboutUs about = start(AboutUs.class, shadowOf(more).getNextStartedActivityForResult().intent);
        assertEquals("Version 1.0 (build 1)", ((TextView) about.findViewById(R.id.versionAndBuildTextView)).getText().toString());
        about.findViewById(R.id.selector_privacy_policy).performClick();
        WebView privacy = about.findViewById(R.id.privacyPolicyWebView);
        assertEquals(View.GONE, about.findViewById(R.id.aboutUsContainer).getVisibility());
        assertEquals(View.VISIBLE, privacy.getVisibility());
        // The URL the web view loaded is fetched directly, and its page must contain the policy
        // heading.
        try (InputStream page = new URL(shadowOf(privacy).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy Policy</h1>"));
        }
    }

    @Test
    public void ratingOpensTheStoreListingAndTheFaqListsItsEntries() {
        HelpUs helpUs = start(HelpUs.class, new Intent());
        helpUs.findViewById(R.id.ratingButton).performClick();
        Intent store = shadowOf(helpUs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.teldatia", store.getDataString());
        assertEquals(21, ((ListView) start(Help.class, new Intent()).findViewById(R.id.list)).getAdapter().getCount());
    }
}
