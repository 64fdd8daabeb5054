package com.amap.api.services.core;

/**
 * Stand-in for the map vendor's point of interest: a titled place with a snippet (its street
 * address) and a position. The search stand-ins make these from the place list (see Places).
 */
public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint point;

    public PoiItem(String title, String snippet, LatLonPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
