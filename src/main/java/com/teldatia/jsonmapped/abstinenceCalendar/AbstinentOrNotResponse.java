package com.teldatia.jsonmapped.abstinenceCalendar;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A saved abstinent-or-not day and the ids of the records it replaces.
 */
public class AbstinentOrNotResponse {
    public AbstinentOrNotDay log;

    @JsonProperty("replaces_ids")
    public ArrayList<Integer> replacesIds = new ArrayList<>();

    /**
     * Copied whole into the local log's attributes, so was_abstinent is kept here too.
     */
    public static class AbstinentOrNotDay {
        public int id;

        @JsonProperty("patient_id")
        public int patientId;

        @JsonProperty("local_date")
        public String localDate;

        @JsonProperty("was_abstinent")
        public Boolean wasAbstinent;
    }
}
