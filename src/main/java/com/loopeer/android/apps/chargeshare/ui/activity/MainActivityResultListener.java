package com.loopeer.android.apps.chargeshare.ui.activity;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Bound to one MainActivity; each accepted value is cast to List and passed to
 * MainActivity.access$3900.
 */
final class MainActivityResultListener implements b.a.d.g {
    private final MainActivity activity;

    private MainActivityResultListener(MainActivity activity) {
        this.activity = activity;
    }

    public static b.a.d.g create(MainActivity activity) {
        return new MainActivityResultListener(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void accept(Object obj) {
        // A value that is not a List throws ClassCastException at this cast.
        MainActivity.access$3900(this.activity, (List) obj);
    }
}
