/*
 * Envelope for one packaged meditation plus the response's success flag, bound by Jackson.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class WrappedPackagedMeditation {
    @JsonProperty("packaged_meditation")
    public PackagedMeditation packagedMeditation;
    public boolean success;
}
