package com.teldatia.jsonmapped;

/**
 * One custom feeling stored with a feeling log: its name, scale position (the tick index), tick
 * label and, where its definition asks for one, the reason.
 */
public class CustomFeeling {
    public String name;
    public float scale;
    public String value;
    public String reason;
}
