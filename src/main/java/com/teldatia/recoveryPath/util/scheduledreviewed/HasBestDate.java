/*
 * Gives an event the date used to order it in lists.
 */
package com.teldatia.recoveryPath.util.scheduledreviewed;

import java.util.Date;

public interface HasBestDate {
    Date getBestDate();
}
