/*
 * Plain record of one chosen feeling that FeelingsSelector exchanges as JSON.
 */
package com.teldatia.triggered;

public class ModelFeeling {
    public String theId;
    public String displayName;
    public float value;
    public String tickName;
}
