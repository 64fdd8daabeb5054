package com.amap.api.services.route;

/**
 * Stand-in for the map vendor's ride route result. Only the type is needed (the route
 * listener names it); ride routes are never searched, so none is ever made.
 */
public class RideRouteResult {
    private RideRouteResult() {
    }
}
