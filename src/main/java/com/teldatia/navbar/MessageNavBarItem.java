/*
 * The messages button of the nav bar. reload reads the unread count from the local database and
 * shows it as the badge, or hides the badge at zero.
 */
package com.teldatia.navbar;

import android.content.Context;
import android.util.AttributeSet;

import com.teldatia.R;
import com.teldatia.db.Comment;
import com.teldatia.misc.Application;

/**
 * The messages button; its badge counts the unread messages (delayed ones not yet).
 */
public class MessageNavBarItem extends NavBarItem {

    public MessageNavBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(R.drawable.main_menu_messages, R.string.nav_bar_messages);
    }

    public void reload() {
        Application app = (Application) getContext().getApplicationContext();
        int unread = Comment.unreadCountExcludingDelayed(app.db());
        // A count of 0 passes null, which hides the badge; 3 shows "3".
        setBadge(unread > 0 ? String.valueOf(unread) : null);
    }
}
