/*
 * An immutable name and value: both are set once in the constructor and returned as given, nulls
 * included.
 */
package com.teldatia.util;

public class BasicNameValuePair implements NameValuePair {
    private final String mName;
    private final String mValue;

    public BasicNameValuePair(String name, String value) {
        mName = name;
        mValue = value;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getValue() {
        return mValue;
    }
}
