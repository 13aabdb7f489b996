package com.teldatia.jsonmapped;

/**
 * A program the user can pick from.
 */
public class ProgramTemplate {
    public String name;
}
