// Stand-in for the AMap map SDK's CameraUpdateFactory (the SDK's renderer cannot run here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition resolve(AMap map) {
                return new CameraPosition(map.getCameraPosition().target, AMap.clampZoom(zoom));
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition resolve(AMap map) {
                return new CameraPosition(latLng, AMap.clampZoom(zoom));
            }
        };
    }

    /**
     * The largest zoom at which the bounds fit inside the view less the paddings, centred in that
     * padded rectangle. Without room for the bounds (no view size yet) the zoom stays as it is.
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop, final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition resolve(AMap map) {
                int width = map.getViewWidth();
                int height = map.getViewHeight();
                double availWidth = width - paddingLeft - paddingRight;
                double availHeight = height - paddingTop - paddingBottom;
                double west = Projection.mercatorX(bounds.southwest.longitude);
                double east = Projection.mercatorX(bounds.northeast.longitude);
                double north = Projection.mercatorY(bounds.northeast.latitude);
                double south = Projection.mercatorY(bounds.southwest.latitude);
                float zoom = map.getCameraPosition().zoom;
                if (availWidth > 0 && availHeight > 0) {
                    double tile = Projection.worldSize(0, map.getDensity());
                    double fit = AMap.MAX_ZOOM;
                    if (east - west > 0) fit = Math.min(fit, Math.log(availWidth / ((east - west) * tile)) / Math.log(2));
                    if (south - north > 0) fit = Math.min(fit, Math.log(availHeight / ((south - north) * tile)) / Math.log(2));
                    zoom = AMap.clampZoom((float) fit);
                } else {
                    availWidth = 0;
                    availHeight = 0;
                }
                double world = Projection.worldSize(zoom, map.getDensity());
                // The bounds' centre lands at the padded rectangle's centre; the camera target is the
                // view's centre.
                double rectCentreX = availWidth > 0 ? paddingLeft + availWidth / 2 : width / 2.0;
                double rectCentreY = availHeight > 0 ? paddingTop + availHeight / 2 : height / 2.0;
                double x = (west + east) / 2 + (width / 2.0 - rectCentreX) / world;
                double y = (north + south) / 2 + (height / 2.0 - rectCentreY) / world;
                return new CameraPosition(new LatLng(Projection.latitudeOf(y), Projection.longitudeOf(x)), zoom);
            }
        };
    }
}
