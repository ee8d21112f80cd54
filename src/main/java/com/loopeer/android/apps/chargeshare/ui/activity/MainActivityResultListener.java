package com.loopeer.android.apps.chargeshare.ui.activity;

import java.util.List;

/**
 * Bound to one MainActivity; each accepted value is cast to List and passed to
 * MainActivity.showSupplies.
 */
final class MainActivityResultListener implements io.reactivex.functions.Consumer {
    private final MainActivity activity;

    private MainActivityResultListener(MainActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.functions.Consumer create(MainActivity activity) {
        return new MainActivityResultListener(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A value that is not a List throws ClassCastException at this cast.
        this.activity.showSupplies((List) obj);
    }
}
