package com.amap.api.services.route;

/**
 * Stand-in for one driving path of a route result (see RouteSearch). The app only hands it on to
 * the route overlay, so it carries nothing.
 */
public class DrivePath {

    DrivePath() {
    }
}
