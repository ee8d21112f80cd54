/*
 * Logs events at info level under the tag "Analytics". trackWithParams appends each pair as a
 * space, its first value, "=" and its second. For example, event "share" with pairs ("id","7") and
 * ("from","map") logs "share id=7 from=map".
 */
package com.loopeer.android.apps.chargeshare.analytics;

import android.util.Log;
import android.util.Pair;

/**
 * Stand-in for the analytics service, which would send each event to the vendor's servers: here an
 * event and its parameters are only written to the log.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void track(String event) {
        Log.i(TAG, event);
    }

    @SafeVarargs
    public static void trackWithParams(String event, Pair<String, String>... params) {
        StringBuilder sb = new StringBuilder(event);
        for (Pair<String, String> param : params) {
            sb.append(' ').append(param.first).append('=').append(param.second);
        }
        Log.i(TAG, sb.toString());
    }
}
