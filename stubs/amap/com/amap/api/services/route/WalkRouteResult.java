package com.amap.api.services.route;

/**
 * Stand-in for the map vendor's walk route result. Only the type is needed (the route
 * listener names it); walk routes are never searched, so none is ever made.
 */
public class WalkRouteResult {
    private WalkRouteResult() {
    }
}
