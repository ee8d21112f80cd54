/*
 * Holds the single Application instance in a static field for code without a Context. The field is
 * assigned in onCreate, so both accessors may be used only after that has run. onCreate then
 * initialises AccountStore and ToastUtils once per process.
 */
package com.loopeer.android.apps.chargeshare;

import android.app.Application;
import android.content.Context;

import com.loopeer.android.apps.chargeshare.util.AccountStore;
import com.loopeer.android.apps.chargeshare.util.ToastUtils;

/**
 * The application: keeps the one instance for static access and sets up the account store and the
 * toasts before any screen runs.
 */
public class ChargeShareApp extends Application {

    private static ChargeShareApp instance;

    public static ChargeShareApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AccountStore.init(this);
        ToastUtils.init(this);
    }
}
