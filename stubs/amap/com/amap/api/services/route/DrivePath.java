package com.amap.api.services.route;

/**
 * Stand-in for one driving path of a route result: its length in metres and its duration in
 * seconds. The stand-in path is the straight line between the two points (see RouteSearch).
 */
public class DrivePath {
    private final float distance;
    private final long duration;

    DrivePath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
