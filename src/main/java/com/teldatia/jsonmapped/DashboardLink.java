package com.teldatia.jsonmapped;

/**
 * One dashboard link in LinkData. The app reads none of its keys.
 */
public class DashboardLink {
}
