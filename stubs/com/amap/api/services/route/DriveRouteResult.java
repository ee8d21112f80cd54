// Stand-in for the AMap search SDK's drive route result (route searches run on AMap's servers, which are
// not reachable here); the stand-in RouteSearch plans walks only, so this type only fills the callback.
package com.amap.api.services.route;

public class DriveRouteResult {
}
