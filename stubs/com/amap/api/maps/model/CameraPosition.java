// Stand-in for the AMap map SDK's CameraPosition (the SDK's renderer cannot run here): where the map's
// camera looks (the point at the view's centre) and its zoom level.
package com.amap.api.maps.model;

/**
 * Holds target and zoom only; the SDK's camera position also carries tilt and bearing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target=" + target + " zoom=" + zoom;
    }
}
