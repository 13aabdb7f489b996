package com.teldatia.misc;

import android.view.View;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

/**
 * Base of the screens that may carry the bottom nav bar (a NavBar with id navBar).
 */
public class RRNoDrawActivity extends RRBaseActivity {

    protected void setupActivity(String title) {
        setupBaseActivity(title);
    }

    /**
     * Also reloads the nav bar, so its badges follow each resume and notification poll.
     */
    @Override
    protected void refreshNotifications() {
        super.refreshNotifications();
        reloadNavBar();
    }

    protected void reloadNavBar() {
        NavBar navBar = navBar();
        if (navBar != null) {
            navBar.reload();
        }
    }

    protected void setNavBarHidden(boolean hidden) {
        NavBar navBar = navBar();
        if (navBar != null) {
            navBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The content above takes the freed space, as the layouts give it the remaining height.
     */
    protected void hideNavBarAndExpandViewToFill() {
        setNavBarHidden(true);
    }

    private NavBar navBar() {
        View view = findViewById(R.id.navBar);
        return view instanceof NavBar ? (NavBar) view : null;
    }
}
