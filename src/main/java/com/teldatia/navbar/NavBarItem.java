/*
 * An icon-and-label button. setup fills both from resources, and setBadge shows or hides a text
 * badge on the icon.
 */
package com.teldatia.navbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.teldatia.R;

/**
 * One nav bar button: an icon with a label under it and an optional badge on the icon.
 */
public class NavBarItem extends LinearLayout {
    private ImageView mIcon;
    private TextView mLabel;
    private TextView mBadge;

    public NavBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflated into this view, so the lookups below find the layout's own icon, label and
        // badge.
        LayoutInflater.from(context).inflate(R.layout.navbar_item, this);
        mIcon = findViewById(R.id.nav_bar_item_icon);
        mLabel = findViewById(R.id.nav_bar_item_label);
        mBadge = findViewById(R.id.nav_bar_item_badge);
    }

    public void setup(@DrawableRes int icon, @StringRes int label) {
        mIcon.setImageResource(icon);
        mLabel.setText(label);
    }

    /**
     * A null text hides the badge.
     */
    public void setBadge(String text) {
        // Visibility follows only null-ness, so an empty string still shows an empty badge.
        mBadge.setText(text);
        mBadge.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
