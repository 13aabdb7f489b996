package com.teldatia;

/**
 * Base of misc.Application. Application itself holds the app's state and start-up work, so nothing
 * beyond the platform Application is needed here.
 */
public class RRApplication extends android.app.Application {
}
