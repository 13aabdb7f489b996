package com.teldatia.jsonmapped;

/**
 * One custom question stored with a feeling log, with its answer.
 */
public class CustomQuestion {
    public String question;
    public String value;
}
