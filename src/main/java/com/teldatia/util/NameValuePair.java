package com.teldatia.util;

/**
 * One field of a form post.
 */
public interface NameValuePair {
    String getName();

    String getValue();
}
