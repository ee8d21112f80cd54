// Stand-in for the AMap map SDK's BitmapDescriptor (the SDK's renderer cannot run here): names the
// drawable resource a marker shows.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
