// Stand-in for the AMap map SDK's CameraUpdate (the SDK's renderer cannot run here): a camera change
// that the map resolves against its current camera and view size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    abstract CameraPosition resolve(AMap map);
}
