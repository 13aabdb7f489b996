package com.teldatia.misc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.ServerTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The community activity feed shows the server's entries, newest first, then its loading row until the oldest is reached. */
public class CommunityActivityFeedTest extends ServerTest {

    @Test
    public void showsTheFeedNewestFirst() throws Exception {
        signedIn("feed@home.example");
        CommunityActivityFeed feed = start(CommunityActivityFeed.class, new Intent());
        ListView list = feed.findViewById(R.id.listView);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // The three entries are the whole feed, so the loading row goes once the older page comes back empty.
        waitFor(() -> list.getAdapter().getCount() == 3);
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("SteadyOn", ((TextView) newest.findViewById(R.id.alias)).getText().toString());
        assertEquals("40 logs", ((TextView) newest.findViewById(R.id.logCount)).getText().toString());
        assertEquals("Finished a week of check-ins", ((TextView) newest.findViewById(R.id.primaryDescription)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.starAward).getVisibility());
        View oldest = list.getAdapter().getView(2, null, list);
        assertEquals("Riverwalker", ((TextView) oldest.findViewById(R.id.alias)).getText().toString());
        assertEquals(View.GONE, oldest.findViewById(R.id.starAward).getVisibility());
    }

    /** The paging the feed rests on: max_cnt caps, max_id gives older entries, min_id newer ones. */
    @Test
    public void pagesByRef() throws Exception {
        Map<String, Object> account = signedIn("feed@home.example");
        Map<String, Object> body = new HashMap<>(Map.of("account_device_uuid", account.get("device_uuid"),
                "account_long_lived_secret", account.get("long_lived_secret"), "max_cnt", 2));
        assertEquals(List.of(2003L, 2002L), refs(server.post("community_activity_feed_entries", body)));
        body.put("max_id", 2002);
        assertEquals(List.of(2001L), refs(server.post("community_activity_feed_entries", body)));
        body.remove("max_id");
        body.remove("max_cnt");
        body.put("min_id", 2003);
        assertEquals(List.of(2003L), refs(server.post("community_activity_feed_entries", body)));
    }

    private static List<Object> refs(Map<String, Object> reply) {
        List<Object> refs = new ArrayList<>();
        for (Object entry : (List<?>) reply.get("entries")) {
            refs.add(((Map<?, ?>) entry).get("ref"));
        }
        return refs;
    }
}
