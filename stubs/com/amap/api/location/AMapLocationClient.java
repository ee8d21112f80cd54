// Stand-in for the AMap location SDK's client, which wraps the device and AMap's servers (not present
// here): each start takes one fix from Android's LocationManager (the last known GPS, then network
// location; else the first update either provider sends) and hands it to the listener on the main
// thread. Without a location permission the listener gets an AMapLocation with an error code.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.List;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private Runnable pendingDelivery;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        // The option is stored but never read here. The SDK's client acts on it: it keeps sending
        // fixes at an interval unless once-location is set, and looks up an address when one is
        // asked for.
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        if (!hasPermission()) {
            post(failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission"));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> available = manager.getAllProviders();
        for (String provider : PROVIDERS) {
            if (!available.contains(provider)) continue;
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                post(new AMapLocation(last));
                return;
            }
        }
        boolean requested = false;
        for (String provider : PROVIDERS) {
            if (!available.contains(provider)) continue;
            manager.requestLocationUpdates(provider, 0, 0, updateListener, Looper.getMainLooper());
            requested = true;
        }
        if (!requested) post(failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no location provider"));
    }

    public void stopLocation() {
        started = false;
        if (pendingDelivery != null) handler.removeCallbacks(pendingDelivery);
        pendingDelivery = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(updateListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean hasPermission() {
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private void post(final AMapLocation location) {
        pendingDelivery = new Runnable() {
            @Override
            public void run() {
                pendingDelivery = null;
                deliver(location);
            }
        };
        handler.post(pendingDelivery);
    }

    // One fix per start: the client stops before the listener hears the fix.
    private void deliver(AMapLocation location) {
        if (!started) return;
        stopLocation();
        if (listener != null) listener.onLocationChanged(location);
    }
}
