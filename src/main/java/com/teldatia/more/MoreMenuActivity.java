/*
 * Hosts the More menu: onCreate fills a vertical RecyclerView with a MoreMenuListAdapter, whose
 * rows start other screens for a result with request code 1. If one of those screens returns the
 * compliance-region code, this activity sends the user to Account. When the activity is reused
 * with a new intent, the list scrolls to the top and its rows are rebound.
 */
package com.teldatia.more;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.account.Account;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.settings.SettingsComplianceRegion;

public class MoreMenuActivity extends RRNoDrawActivity {

    private RecyclerView mMenuList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code MoreMenuListAdapter passes to startActivityForResult for
        // every menu row, so this branch covers results from any row's screen.
        if (requestCode == 1) {
            // A result code of NEEDS_ACCOUNT_RESPONSE_CODE from that screen sends the user on to Account.
            if (resultCode == SettingsComplianceRegion.NEEDS_ACCOUNT_RESPONSE_CODE) {
                startActivity(new Intent(this, Account.class));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_menu);
        setupActivity(getString(R.string.title_more));

        mMenuList = (RecyclerView) findViewById(R.id.menu_list);
        MoreMenuListAdapter adapter = new MoreMenuListAdapter(this);
        mMenuList.setAdapter(adapter);
        mMenuList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // mMenuList is set in onCreate, which runs before any onNewIntent. The adapter caches its
        // row list, so rebinding refreshes the titles and the Account annotation but not which
        // rows appear.
        mMenuList.scrollToPosition(0);
        mMenuList.getAdapter().notifyDataSetChanged();
    }
}
