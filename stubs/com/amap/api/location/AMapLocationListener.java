// Stand-in for the AMap location SDK's listener (the SDK wraps the device and AMap's servers, which do
// not exist here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
