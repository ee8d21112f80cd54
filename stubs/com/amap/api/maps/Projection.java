// Stand-in for the AMap map SDK's Projection (the SDK's renderer cannot run here): converts between
// geographic points and the map view's pixels with a Web Mercator projection, the camera target at the
// view's centre and 256 dp tiles at zoom 0.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private static final double TILE_DP = 256;
    private static final double MAX_LATITUDE = 85.05112878;

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /**
     * Only target and zoom go into the conversion, because this camera has no tilt or bearing; the
     * SDK's projection also accounts for a tilted or rotated camera.
     */
    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.zoom, map.getDensity());
        double x = (mercatorX(latLng.longitude) - mercatorX(camera.target.longitude)) * world + map.getViewWidth() / 2.0;
        double y = (mercatorY(latLng.latitude) - mercatorY(camera.target.latitude)) * world + map.getViewHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.zoom, map.getDensity());
        double x = mercatorX(camera.target.longitude) + (point.x - map.getViewWidth() / 2.0) / world;
        double y = mercatorY(camera.target.latitude) + (point.y - map.getViewHeight() / 2.0) / world;
        return new LatLng(latitudeOf(y), longitudeOf(x));
    }

    /** The width of the whole world in pixels at the zoom. */
    static double worldSize(float zoom, float density) {
        return TILE_DP * density * Math.pow(2, zoom);
    }

    /** 0 at longitude -180, 1 at 180. */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 at the north edge, 1 at the south edge. */
    static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }

    static double longitudeOf(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitudeOf(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
