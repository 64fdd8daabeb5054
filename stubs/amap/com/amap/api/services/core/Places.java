package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Replacement for the map vendor's web service data: the place list that the search, geocoding
 * and location stand-ins work on. It is read once from places.txt, which sits beside this
 * class on the class path (UTF-8, one place a line, tab-separated: name, address, city, latitude,
 * longitude, district, province; lines starting with # are comments). The first place of each
 * city is taken as that city's central point.
 */
public final class Places {

    /**
     * One place of the list.
     */
    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final double latitude;
        public final double longitude;
        public final String district;
        public final String province;

        Place(String[] columns) {
            name = columns[0];
            address = columns[1];
            city = columns[2];
            latitude = Double.parseDouble(columns[3]);
            longitude = Double.parseDouble(columns[4]);
            district = columns[5];
            province = columns[6];
        }

        public LatLonPoint getPoint() {
            return new LatLonPoint(latitude, longitude);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(name, address, getPoint());
        }

        /**
         * Province, city, district and street in one line, e.g. "广东省深圳市福田区福中三路". A
         * municipality is named once ("北京市东城区东长安街").
         */
        public String getFormatAddress() {
            return (province.equals(city) ? "" : province) + city + district + address;
        }
    }

    private static List<Place> places;

    private Places() {
    }

    /**
     * All places, in file order.
     */
    public static synchronized List<Place> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /**
     * The places of a city, in file order; all places when the city is null or empty. The city
     * may be given with or without its "市" suffix ("深圳" or "深圳市").
     */
    public static List<Place> inCity(String city) {
        List<Place> result = new ArrayList<>();
        for (Place place : all()) {
            if (city == null || city.trim().isEmpty() || cityKey(place.city).equals(cityKey(city))) {
                result.add(place);
            }
        }
        return result;
    }

    /**
     * The place nearest to the given point.
     */
    public static Place nearest(double latitude, double longitude) {
        return byDistance(latitude, longitude).get(0);
    }

    /**
     * All places, the nearest to the given point first.
     */
    public static List<Place> byDistance(final double latitude, final double longitude) {
        List<Place> sorted = new ArrayList<>(all());
        Collections.sort(sorted, new java.util.Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(latitude, longitude, a.latitude, a.longitude),
                        distance(latitude, longitude, b.latitude, b.longitude));
            }
        });
        return sorted;
    }

    /**
     * Great-circle distance in metres between two points (haversine formula).
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    private static String cityKey(String city) {
        String key = city.trim();
        return key.endsWith("市") ? key.substring(0, key.length() - 1) : key;
    }

    private static List<Place> load() {
        List<Place> list = new ArrayList<>();
        InputStream in = Places.class.getResourceAsStream("places.txt");
        if (in == null) {
            throw new IllegalStateException("places.txt is not on the class path beside " + Places.class.getName());
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                list.add(new Place(line.split("\t")));
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("places.txt could not be read", e);
        }
        return list;
    }
}
