package com.teldatia.jsonmapped.relationships;

import java.util.ArrayList;

/**
 * The full relationship list, in the order saved.
 */
public class InterpersonalRelationshipsResponse {
    public ArrayList<Relationship> relationships;
}
