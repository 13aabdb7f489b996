package com.teldatia.util;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes the cards of a horizontal card strip: each card is narrower than the screen so its
 * neighbours peek in at the sides, with the wider outer margin before the first card and after
 * the last.
 */
public class HorizontalCardHelper {
    public enum CardPosition {
        FIRST, MIDDLE, LAST
    }

    private static final float PEEK_DP = 32;
    private static final float GAP_DP = 8;

    public static RecyclerView.LayoutParams getLayoutParamsForCard(CardPosition cardPosition, DisplayMetrics displayMetrics) {
        int peek = Math.round(PEEK_DP * displayMetrics.density);
        int halfGap = Math.round(GAP_DP * displayMetrics.density / 2);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(displayMetrics.widthPixels - 2 * peek, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = cardPosition == CardPosition.FIRST ? peek : halfGap;
        params.rightMargin = cardPosition == CardPosition.LAST ? peek : halfGap;
        return params;
    }
}
