package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the map vendor's geocoding web service, working on the place list (Places)
 * instead. Each request is answered once, later, on the main looper, with code 1000
 * (AMapException.CODE_AMAP_SUCCESS), or 1901 when the query has no name or point.
 * <p>
 * Geocoding takes the places of the query's city whose name or address contains the query text,
 * or is contained in it (so a formatted address from reverse geocoding finds its place again);
 * the longest matching name or address wins, an exact name beats all. No match gives an empty list.
 * <p>
 * Reverse geocoding formats the address of the nearest place, and lists the places within the
 * query's radius, nearest first (none when no place is that close).
 */
public class GeocodeSearch {
    /** Coordinate type of the vendor's own (GCJ-02) coordinates, which the place list uses. */
    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final GeocodeResult result;
        final int code;
        String name = query == null || query.locationName == null ? "" : query.locationName.trim();
        if (name.isEmpty()) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            result = new GeocodeResult(geocode(name, query.city));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, code);
                }
            }
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result;
        final int code;
        if (query == null || query.point == null) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            result = new RegeocodeResult(regeocode(query));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    private static List<GeocodeAddress> geocode(String name, String city) {
        List<Places.Place> matches = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (Places.Place place : Places.inCity(city)) {
            int score = place.name.equals(name) ? Integer.MAX_VALUE
                    : Math.max(matchLength(place.name, name), matchLength(place.address, name));
            if (score == 0) {
                continue;
            }
            // Kept sorted by score, best first; equal scores keep file order.
            int at = 0;
            while (at < scores.size() && scores.get(at) >= score) {
                at++;
            }
            matches.add(at, place);
            scores.add(at, score);
        }
        List<GeocodeAddress> addresses = new ArrayList<>();
        for (Places.Place place : matches) {
            addresses.add(new GeocodeAddress(place.getPoint()));
        }
        return addresses;
    }

    /**
     * The length of the shorter text when one contains the other, else 0.
     */
    private static int matchLength(String text, String query) {
        if (text.contains(query)) {
            return query.length();
        }
        return query.contains(text) ? text.length() : 0;
    }

    private static RegeocodeAddress regeocode(RegeocodeQuery query) {
        double lat = query.point.getLatitude();
        double lon = query.point.getLongitude();
        List<Places.Place> sorted = Places.byDistance(lat, lon);
        List<PoiItem> pois = new ArrayList<>();
        for (Places.Place place : sorted) {
            if (Places.distance(lat, lon, place.latitude, place.longitude) > query.radius) {
                break;
            }
            pois.add(place.toPoiItem());
        }
        return new RegeocodeAddress(sorted.get(0).getFormatAddress(), pois);
    }

    /**
     * Receives the answers of both kinds of request, on the main thread.
     */
    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
