package com.amap.api.services.core;

/**
 * Stand-in for the map vendor's service exception: a checked exception with a message. It also
 * holds the two result codes the service stand-ins report to their listeners.
 */
public class AMapException extends Exception {
    /** Result code of a search that ran; also given when nothing matched (the list is then empty). */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** Result code of a query that is missing a required point or text. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    public AMapException(String message) {
        super(message);
    }
}
