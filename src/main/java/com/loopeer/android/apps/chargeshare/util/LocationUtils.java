/*
 * Static helpers for location work: a GPS-provider check through the system LocationManager,
 * distance text, a process-wide last known Location, and conversions between the map library's
 * LatLng and the search library's LatLonPoint.
 */
package com.loopeer.android.apps.chargeshare.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.loopeer.android.apps.chargeshare.ChargeShareApp;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {

    /**
     * Held only in memory; null until setLastLocation() is first called.
     */
    private static Location lastLocation;

    public static boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager)
                ChargeShareApp.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Takes metres: below 1000 it prints whole metres, e.g. 850.4 gives "850m"; from 1000 on it
     * prints kilometres with two decimals, e.g. 1234 gives "1.23km".
     */
    public static String formatDistance(double distance) {
        if (distance < 1000) {
            return String.format("%.0fm", distance);
        } else {
            return String.format("%.2fkm", distance / 1000);
        }
    }

    public static void setLastLocation(Location location) {
        LocationUtils.lastLocation = location;
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * Builds a new list in the same order as the input.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPoints) {
        ArrayList<LatLng> list = new ArrayList<>();
        for (LatLonPoint latLonPoint : latLonPoints) {
            list.add(toLatLng(latLonPoint));
        }
        return list;
    }
}
