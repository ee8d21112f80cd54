// Stand-in for the AMap map SDK's BitmapDescriptorFactory (the SDK's renderer cannot run here).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Keeps only the resource id and decodes nothing; the SDK loads the drawable into a bitmap.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
