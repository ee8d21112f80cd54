/*
 * Holds one Gson built when the class loads. getGson always returns it.
 */
package com.loopeer.android.apps.chargeshare.util.gson;

import com.google.gson.Gson;

/**
 * One Gson shared by the API client and the account store.
 */
public class GsonFactory {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
