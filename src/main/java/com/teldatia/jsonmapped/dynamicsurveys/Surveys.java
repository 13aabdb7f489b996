package com.teldatia.jsonmapped.dynamicsurveys;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A survey request: a title and the choices offered under it.
 */
public class Surveys {
    public String title;

    @JsonProperty("survey_list")
    public ArrayList<Survey> surveyList;
}
