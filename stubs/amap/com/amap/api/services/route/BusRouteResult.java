package com.amap.api.services.route;

/**
 * Stand-in for the map vendor's bus route result. Only the type is needed (the route
 * listener names it); bus routes are never searched, so none is ever made.
 */
public class BusRouteResult {
    private BusRouteResult() {
    }
}
