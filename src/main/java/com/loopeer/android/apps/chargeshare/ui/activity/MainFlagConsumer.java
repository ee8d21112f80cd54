package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

/**
 * Forwards each value to MainActivity as a Boolean. Other types throw ClassCastException.
 */
final class MainFlagConsumer implements g {
    private final MainActivity activity;

    private MainFlagConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static g create(MainActivity activity) {
        return new MainFlagConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        MainActivity.access$3800(activity, (Boolean) value);
    }
}
