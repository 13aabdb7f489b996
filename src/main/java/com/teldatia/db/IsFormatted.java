/*
 * Lets a record supply a display title plus full and short detail text.
 */
package com.teldatia.db;

import android.content.Context;

public interface IsFormatted {
    CharSequence title(Context ctx);
    CharSequence formattedDetail(Context ctx);
    CharSequence formattedDetailShort(Context ctx);
}
