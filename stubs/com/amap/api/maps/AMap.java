// Stand-in for the AMap map SDK's AMap controller, whose renderer (native OpenGL, Android ABIs only)
// cannot run here: it keeps the camera, markers and polylines of a MapView, converts between points and
// pixels, ends camera moves after their duration on the main looper and reports taps on a marker or on
// the map to the listeners.
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AMap {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 20;
    private static final int DEFAULT_ICON_DP = 32;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    // The SDK's starting view: central Beijing at city zoom.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private Runnable pendingCamera;
    private CancelableCallback pendingCallback;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        cancelCameraAnimation();
        applyCamera(update.resolve(this));
    }

    /**
     * The target is worked out now and applied after the duration; a camera move started meanwhile
     * cancels this one (its callback hears onCancel).
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        // Unlike the SDK, which moves the camera through intermediate positions and reports
        // onCameraChange along the way, this stub leaves the camera still until the duration ends
        // and then jumps to the target in one step.
        cancelCameraAnimation();
        final CameraPosition target = update.resolve(this);
        pendingCallback = callback;
        pendingCamera = new Runnable() {
            @Override
            public void run() {
                pendingCamera = null;
                pendingCallback = null;
                applyCamera(target);
                if (callback != null) callback.onFinish();
            }
        };
        handler.postDelayed(pendingCamera, Math.max(0, durationMs));
    }

    /**
     * Only a flag here. In the SDK, enabling this also shows the my-location layer on the map and
     * starts its own locating; here neither happens, and no marker is added for it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, projection);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** The markers on the map whose position falls inside the view (all of them while it has no size). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<>();
        for (Marker marker : getMarkers()) {
            Point point = projection.toScreenLocation(marker.getPosition());
            if (getViewWidth() <= 0 || getViewHeight() <= 0
                    || (point.x >= 0 && point.x <= getViewWidth() && point.y >= 0 && point.y <= getViewHeight())) {
                onScreen.add(marker);
            }
        }
        return onScreen;
    }

    /** Every marker on the map, oldest first. */
    public List<Marker> getMarkers() {
        for (Iterator<Marker> it = markers.iterator(); it.hasNext(); ) {
            if (it.next().isRemoved()) it.remove();
        }
        return new ArrayList<>(markers);
    }

    /** Every polyline on the map, oldest first. */
    public List<Polyline> getPolylines() {
        for (Iterator<Polyline> it = polylines.iterator(); it.hasNext(); ) {
            if (it.next().isRemoved()) it.remove();
        }
        return new ArrayList<>(polylines);
    }

    void notifyMapLoaded() {
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
    }

    /** A tap at a view pixel: the topmost marker whose icon covers it, else the map at that point. */
    void tapAt(int x, int y) {
        List<Marker> current = getMarkers();
        for (int i = current.size() - 1; i >= 0; i--) {
            Marker marker = current.get(i);
            if (iconCovers(marker, x, y)) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
    }

    /** The view is gone: pending camera moves and marker animations stop with the map's contents. */
    void destroy() {
        cancelCameraAnimation();
        for (Marker marker : markers) marker.remove();
        for (Polyline polyline : polylines) polyline.remove();
        markers.clear();
        polylines.clear();
    }

    int getViewWidth() {
        return view.getWidth();
    }

    int getViewHeight() {
        return view.getHeight();
    }

    float getDensity() {
        return view.getResources().getDisplayMetrics().density;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private void applyCamera(CameraPosition position) {
        camera = position;
        // Both calls come back to back with the same position, once per move. The SDK sends
        // onCameraChange repeatedly while the camera moves and sends onCameraChangeFinish only
        // when it stops.
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    private void cancelCameraAnimation() {
        if (pendingCamera == null) return;
        handler.removeCallbacks(pendingCamera);
        pendingCamera = null;
        CancelableCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) callback.onCancel();
    }

    // Icons are anchored at their bottom centre, as the SDK draws them by default.
    private boolean iconCovers(Marker marker, int x, int y) {
        Point anchor = marker.getPinnedPixel();
        if (anchor == null) anchor = projection.toScreenLocation(marker.getPosition());
        int width = Math.round(DEFAULT_ICON_DP * getDensity());
        int height = width;
        List<BitmapDescriptor> icons = marker.getIcons();
        if (!icons.isEmpty()) {
            try {
                Drawable drawable = view.getContext().getResources().getDrawable(icons.get(0).getResourceId(), null);
                if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                    width = drawable.getIntrinsicWidth();
                    height = drawable.getIntrinsicHeight();
                }
            } catch (RuntimeException e) {
                // Not a drawable here: the default icon size stands.
            }
        }
        return x >= anchor.x - width / 2 && x <= anchor.x + width / 2 && y >= anchor.y - height && y <= anchor.y;
    }
}
