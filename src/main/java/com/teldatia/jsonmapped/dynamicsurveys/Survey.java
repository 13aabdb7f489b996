package com.teldatia.jsonmapped.dynamicsurveys;

/**
 * One choice of a survey request.
 */
public class Survey {
    public String text;
}
