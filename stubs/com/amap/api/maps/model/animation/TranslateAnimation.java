// Stand-in for the AMap map SDK's TranslateAnimation (the SDK's renderer cannot run here): moves a
// marker from where it is toward the target, by the interpolated fraction of its duration.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
