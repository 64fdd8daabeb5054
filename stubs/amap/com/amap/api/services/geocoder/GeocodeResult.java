package com.amap.api.services.geocoder;

import java.util.List;

/**
 * Stand-in for the map vendor's geocoding result: the matches, best first (empty when nothing
 * matched).
 */
public class GeocodeResult {
    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
