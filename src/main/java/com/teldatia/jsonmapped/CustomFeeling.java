package com.teldatia.jsonmapped;

/**
 * One custom feeling stored with a feeling log: its name, scale position and tick label.
 */
public class CustomFeeling {
    public String name;
    public float scale;
    public String value;
}
