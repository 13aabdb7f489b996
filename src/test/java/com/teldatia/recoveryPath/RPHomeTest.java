package com.teldatia.recoveryPath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.planningtools.PlanningToolsActivity;

import org.junit.Test;

/** HOME shows its nav bar and buttons, before any wallpaper has been downloaded. */
public class RPHomeTest extends ServerTest {

    @Test
    public void homeShowsNavBarAndButtons() {
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        RPHome home = start(RPHome.class, new Intent());
        assertNotNull(home.findViewById(R.id.navBar));
        TextView planning = home.findViewById(R.id.buttonBarButton1);
        assertEquals(home.getString(R.string.planning_tools), planning.getText().toString());
        assertEquals(home.getString(R.string.send_affirmation),
                ((TextView) home.findViewById(R.id.buttonBarButton0)).getText().toString());

        planning.performClick();
        assertEquals(PlanningToolsActivity.class.getName(), nextStarted(home));
    }
}
