/*
 * Screens built on this get the up arrow once setupActivity runs, and a tap on it goes through
 * onBackPressed, including the base class's slide-out.
 */
package com.teldatia.misc;

import android.view.MenuItem;

/**
 * Adds the toolbar's up arrow, which acts as the back button.
 */
public class RRNoDrawActivityWithHomeAction extends RRNoDrawActivity {

    @Override
    protected void setupActivity(String title) {
        super.setupActivity(title);
        // This is null when neither the theme nor setupToolbar gave the screen an action bar, and
        // the arrow is then skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the tap as handled, and every other item goes to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
