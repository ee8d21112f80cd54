package com.loopeer.android.apps.chargeshare.ui.activity;

import com.amap.api.maps.AMap;

/**
 * Calls MainActivity.updateMeMarker once AMap reports the map loaded. It holds a strong reference
 * to the activity.
 */
final class MainMapLoadedListener implements AMap.OnMapLoadedListener {
    private final MainActivity activity;

    private MainMapLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    public static AMap.OnMapLoadedListener create(MainActivity activity) {
        return new MainMapLoadedListener(activity);
    }

    @Override
    public void onMapLoaded() {
        activity.updateMeMarker();
    }
}
