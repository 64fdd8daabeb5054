package com.amap.api.maps2d;

import android.location.Location;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map vendor's map controller, kept by a MapView (MapView.getMap()). Nothing is
 * drawn, so camera moves, styles and click listeners are taken and dropped. It keeps what the
 * app's code works with: the route overlays on the map, the info window adapter (asked for the
 * views when a marker's info window is shown) and the my-location layer, whose turning on
 * activates the LocationSource.
 */
public class AMap {
    private static final float MAX_ZOOM = 19f;

    private final UiSettings uiSettings = new UiSettings();
    private final List<DrivingRouteOverlay> routeOverlays = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationSourceActive;

    /** Takes the source's fixes; no location point is drawn. */
    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
        }
    };

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(this, options);
    }

    /**
     * The route overlays on the map; DrivingRouteOverlay.addToMap and removeFromMap change it.
     */
    public List<DrivingRouteOverlay> getRouteOverlays() {
        return routeOverlays;
    }

    /**
     * Removes all route overlays. The my-location layer stays.
     */
    public void clear() {
        routeOverlays.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    /**
     * Sets the source of the my-location layer. While the layer is on, a new source replaces the
     * active one: the old one is deactivated and the new one activated.
     */
    public void setLocationSource(LocationSource source) {
        if (source == locationSource) {
            return;
        }
        if (locationSourceActive) {
            locationSource.deactivate();
            locationSourceActive = false;
        }
        locationSource = source;
        updateLocationSource();
    }

    /**
     * Turns the my-location layer on or off: on activates the location source (once, until the
     * layer is turned off), off deactivates it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    /**
     * Shows a marker's info window (used by Marker.showInfoWindow): the InfoWindowAdapter is asked
     * for the whole window, and only when it gives none, for the contents. The views are not drawn.
     */
    public void showInfoWindow(Marker marker) {
        if (infoWindowAdapter != null && infoWindowAdapter.getInfoWindow(marker) == null) {
            infoWindowAdapter.getInfoContents(marker);
        }
    }

    private void updateLocationSource() {
        boolean active = myLocationEnabled && locationSource != null;
        if (active && !locationSourceActive) {
            locationSourceActive = true;
            locationSource.activate(myLocationListener);
        } else if (!active && locationSourceActive) {
            locationSourceActive = false;
            locationSource.deactivate();
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
