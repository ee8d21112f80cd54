package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Bound to one MainActivity; each accepted value is cast to List and passed to
 * MainActivity.showSupplies.
 */
final class MainActivityResultListener implements Consumer {
    private final MainActivity activity;

    private MainActivityResultListener(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityResultListener(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A value that is not a List throws ClassCastException at this cast.
        this.activity.showSupplies((List) value);
    }
}
