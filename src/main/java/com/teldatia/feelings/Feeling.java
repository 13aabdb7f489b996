package com.teldatia.feelings;

import android.content.Context;

import java.util.ArrayList;

/**
 * One row of the feeling log: what is shown comes from the subclass, what the user entered is
 * kept in the fields.
 */
public abstract class Feeling {

    public boolean hasReason;
    public boolean isSelected;
    /**
     * Index into getTickNames.
     */
    public int selectedTickIndex;
    /**
     * The reason text, or for TIRED the hours slept.
     */
    public String reason;

    public abstract int getIcon();

    public abstract String getName(Context context);

    public abstract ArrayList<String> getTickNames(Context context);

    public abstract boolean isCustom();
}
