package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the map vendor's 2D map view (its map tiles can't be had). It keeps one AMap and
 * draws, on a plain background, what that map holds: route overlays as straight lines, markers
 * with their images, and the my-location point, placed by Web Mercator projection around the
 * camera. The info window of a marker is a child view above the marker. A tap on a marker calls
 * the marker click listener (and shows the info window unless the listener handled the click), a
 * tap on the info window calls the info window click listener, and any other tap hides the info
 * window and calls the map click listener with the point under the finger. The lifecycle calls do
 * nothing, except onDestroy, which turns the my-location layer off (deactivating its source).
 */
public class MapView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AMap map;
    private View infoWindowView;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }

    /**
     * Puts a marker's info window view on the map, replacing the one shown (null removes it).
     */
    void setInfoWindowView(View view) {
        if (infoWindowView != null) {
            removeView(infoWindowView);
        }
        infoWindowView = view;
        if (view != null) {
            if (view.getParent() == null) {
                addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.infoWindowMarker != null && map.onInfoWindowClickListener != null) {
                        map.onInfoWindowClickListener.onInfoWindowClick(map.infoWindowMarker);
                    }
                }
            });
        }
    }

    /**
     * The info window of a marker whose adapter gives none: its title and snippet.
     */
    View defaultInfoWindow(Marker marker) {
        TextView text = new TextView(getContext());
        String title = marker.getTitle() == null ? "" : marker.getTitle();
        text.setText(marker.getSnippet() == null ? title : title + "\n" + marker.getSnippet());
        text.setBackgroundColor(Color.WHITE);
        int padding = dp(8);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindowView != null && map != null && map.infoWindowMarker != null
                && map.infoWindowMarker.getPosition() != null) {
            Marker marker = map.infoWindowMarker;
            PointF point = toScreen(marker.getPosition());
            Bitmap icon = iconOf(marker.getIcon());
            float above = icon == null ? dp(6) : icon.getHeight() * marker.getAnchorV();
            infoWindowView.setX(point.x - infoWindowView.getWidth() / 2f);
            infoWindowView.setY(point.y - above - infoWindowView.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        for (DrivingRouteOverlay overlay : map.getRouteOverlays()) {
            if (overlay.getStartPoint() == null || overlay.getEndPoint() == null) {
                continue;
            }
            PointF start = toScreen(toLatLng(overlay.getStartPoint()));
            PointF end = toScreen(toLatLng(overlay.getEndPoint()));
            paint.setColor(0xFF3A7BD5);
            paint.setStrokeWidth(dp(4));
            canvas.drawLine(start.x, start.y, end.x, end.y, paint);
            canvas.drawCircle(start.x, start.y, dp(5), paint);
            canvas.drawCircle(end.x, end.y, dp(5), paint);
        }
        for (Marker marker : map.markers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            PointF point = toScreen(marker.getPosition());
            Bitmap icon = iconOf(marker.getIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, point.x - icon.getWidth() * marker.getAnchorU(),
                        point.y - icon.getHeight() * marker.getAnchorV(), paint);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(point.x, point.y, dp(6), paint);
            }
        }
        if (map.isMyLocationEnabled() && map.getMyLocation() != null) {
            PointF point = toScreen(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()));
            Bitmap icon = map.myLocationStyle == null ? null : iconOf(map.myLocationStyle.getMyLocationIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight() / 2f, paint);
            } else {
                paint.setColor(0xFF1E88E5);
                canvas.drawCircle(point.x, point.y, dp(7), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tap(event.getX(), event.getY());
        }
        return true;
    }

    private void tap(float x, float y) {
        // The marker drawn last is on top, so it is hit first.
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (marker.isVisible() && marker.getPosition() != null && hits(marker, x, y)) {
                boolean handled = map.onMarkerClickListener != null && map.onMarkerClickListener.onMarkerClick(marker);
                if (!handled) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        map.setInfoWindow(null, null);
        if (map.onMapClickListener != null) {
            map.onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private boolean hits(Marker marker, float x, float y) {
        PointF point = toScreen(marker.getPosition());
        Bitmap icon = iconOf(marker.getIcon());
        if (icon == null) {
            return Math.hypot(x - point.x, y - point.y) <= dp(12);
        }
        float left = point.x - icon.getWidth() * marker.getAnchorU();
        float top = point.y - icon.getHeight() * marker.getAnchorV();
        return x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight();
    }

    private Bitmap iconOf(BitmapDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getBitmap(getContext());
    }

    /** Width of the whole world in pixels at the camera's zoom (256 dp tiles). */
    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.cameraZoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private PointF toScreen(LatLng point) {
        double size = worldSize();
        double dx = (mercatorX(point.longitude) - mercatorX(map.cameraTarget.longitude)) * size;
        double dy = (mercatorY(point.latitude) - mercatorY(map.cameraTarget.latitude)) * size;
        return new PointF((float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 + dy));
    }

    private LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double mx = mercatorX(map.cameraTarget.longitude) + (x - getWidth() / 2.0) / size;
        double my = mercatorY(map.cameraTarget.latitude) + (y - getHeight() / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360 - 180);
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
