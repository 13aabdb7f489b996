package com.teldatia.jsonmapped;

/**
 * Reply that carries nothing but success. Every key is ignored.
 */
public class EmptyResponse {
}
