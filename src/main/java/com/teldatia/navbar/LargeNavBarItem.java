/*
 * A FrameLayout that inflates its layout into itself, so all of the view's content comes from
 * NavBarItemLargeBinding.
 */
package com.teldatia.navbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.teldatia.databinding.NavBarItemLargeBinding;

/**
 * The large middle button that opens the log menu.
 */
public class LargeNavBarItem extends FrameLayout {

    public LargeNavBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        NavBarItemLargeBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
