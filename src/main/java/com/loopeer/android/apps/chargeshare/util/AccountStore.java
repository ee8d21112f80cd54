/*
 * Keeps the logged-in User in a static cache backed by JSON in the private "account" preferences.
 * init() must run first: it opens the preferences, takes the shared Gson and loads any stored
 * account. Every write goes through saveAccount(), which updates cache and storage together and
 * then sends ACCOUNT_CHANGED on the RxBus, so reads never touch storage.
 */
package com.loopeer.android.apps.chargeshare.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.laputapp.rx.RxBus;
import com.loopeer.android.apps.chargeshare.event.Events;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.android.apps.chargeshare.model.User;
import com.loopeer.android.apps.chargeshare.util.gson.GsonFactory;

public class AccountStore {

    private static SharedPreferences prefs;
    private static Gson gson;
    private static User accountCache;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        gson = GsonFactory.getGson();
        loadAccount();
    }

    /**
     * Throws IllegalStateException before init(); returns null when no account is stored.
     */
    public static User getAccount() {
        checkInit();
        return accountCache;
    }

    public static boolean hasAccount() {
        checkInit();
        return accountCache != null;
    }

    public static void setAccount(User account) {
        saveAccount(account);
    }

    /** Stores the charger of the logged-in account, as the charger screens change it. */
    public static void setCharger(ChargePoint charger) {
        // Reads the cached account, replaces its charger and saves the whole account again, which
        // also sends the change event.
        User account = getAccount();
        account.charger = charger;
        saveAccount(account);
    }

    public static void clearAccount() {
        saveAccount(null);
    }

    private static void loadAccount() {
        String json = prefs.getString("key_account_json", null);
        if (json != null) {
            accountCache = gson.fromJson(json, User.class);
        }
    }

    public static void saveAccount(User account) {
        checkInit();
        accountCache = account;
        // Clearing writes a null string under the same key instead of JSON.
        String json = account != null ? gson.toJson(account) : null;
        prefs.edit().putString("key_account_json", json).apply();
        // notify subscribers that the stored account changed
        RxBus.getInstance().send(Events.ACCOUNT_CHANGED);
    }

    private static void checkInit() {
        if (prefs == null) {
            throw new IllegalStateException("call init() first");
        }
    }
}
