package com.amap.api.maps2d;

import android.location.Location;
import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map vendor's map controller, kept by a MapView (MapView.getMap()). It keeps the
 * markers, route overlays, camera, listeners and my-location layer that the map view draws, and
 * calls the listeners: the map view passes taps on to them, and turning the my-location layer on
 * activates the LocationSource. Camera moves take effect at once (no animation).
 */
public class AMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private final List<DrivingRouteOverlay> routeOverlays = new ArrayList<>();
    LatLng cameraTarget = new LatLng(39.90923, 116.397428);
    float cameraZoom = 10f;

    InfoWindowAdapter infoWindowAdapter;
    OnMapClickListener onMapClickListener;
    OnMarkerClickListener onMarkerClickListener;
    OnInfoWindowClickListener onInfoWindowClickListener;
    Marker infoWindowMarker;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationSourceActive;
    MyLocationStyle myLocationStyle;
    Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            invalidate();
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    /**
     * The markers on the map, in the order they were added.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * The route overlays on the map; DrivingRouteOverlay.addToMap and removeFromMap change it.
     */
    public List<DrivingRouteOverlay> getRouteOverlays() {
        return routeOverlays;
    }

    /**
     * Removes all markers and route overlays, and the info window. The my-location layer stays.
     */
    public void clear() {
        markers.clear();
        routeOverlays.clear();
        setInfoWindow(null, null);
        invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
        invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(cameraTarget, cameraZoom);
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
     * layer is turned off), off deactivates it and drops the shown location.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) {
            myLocation = null;
        }
        updateLocationSource();
        invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * The last fix the location source gave the my-location layer, or null.
     */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        invalidate();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /**
     * Shows a marker's info window (used by Marker.showInfoWindow). The InfoWindowAdapter is asked
     * for both views, getInfoWindow first: the contents view is shown when there is one, else the
     * window view, else a plain view of the marker's title and snippet (none when both are null).
     */
    public void showInfoWindow(Marker marker) {
        View window = null;
        View contents = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            contents = infoWindowAdapter.getInfoContents(marker);
        }
        View shown = contents != null ? contents : window;
        if (shown == null && (marker.getTitle() != null || marker.getSnippet() != null)) {
            shown = mapView.defaultInfoWindow(marker);
        }
        setInfoWindow(marker, shown);
    }

    /**
     * The marker whose info window is shown, or null.
     */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /**
     * Redraws the map view (used by the markers and overlays when they change).
     */
    public void invalidate() {
        mapView.requestLayout();
        mapView.invalidate();
    }

    void setInfoWindow(Marker marker, View view) {
        infoWindowMarker = view == null ? null : marker;
        mapView.setInfoWindowView(view);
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
        /**
         * Returns true when the click was handled; false lets the map show the info window.
         */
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
