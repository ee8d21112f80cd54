package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

import com.loopeer.android.apps.chargeshare.event.MainEvent;

/**
 * Forwards each value to MainActivity as a MainEvent. Any other type throws ClassCastException.
 */
final class MainDataConsumer implements g {
    private final MainActivity activity;

    private MainDataConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static g create(MainActivity activity) {
        return new MainDataConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        MainActivity.access$3700(activity, (MainEvent) value);
    }
}
