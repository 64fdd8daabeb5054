package com.amap.api.services.geocoder;

/**
 * Stand-in for the map vendor's geocoding query: a place name or address, and the city to look in
 * (null or empty for all cities).
 */
public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
