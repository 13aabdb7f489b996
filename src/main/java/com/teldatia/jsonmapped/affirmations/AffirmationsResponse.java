/*
 * Top-level wrapper whose affirmations key binds to the list below.
 */
package com.teldatia.jsonmapped.affirmations;

import java.util.ArrayList;

public class AffirmationsResponse {
    public ArrayList<Affirmation> affirmations;
}
