/*
 * Stores a first-launch flag in the default shared preferences; isFirstLaunch() returns true until
 * setFirstLaunch() writes false, because true is the default when the key is absent.
 */
package com.loopeer.android.apps.chargeshare.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class FirstLaunchPrefs {

    public static boolean isFirstLaunch(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_first_in_app", true);
    }

    public static void setFirstLaunch(Context context, boolean isFirstLaunch) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("pref_first_in_app", isFirstLaunch)
                .apply();
    }

}
