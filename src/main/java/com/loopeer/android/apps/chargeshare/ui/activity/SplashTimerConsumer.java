/*
 * Bridges the splash timer to SplashActivity: each emitted Long goes to onTimerTick, which opens
 * the main screen.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

final class SplashTimerConsumer implements Consumer {
    private final SplashActivity activity;

    private SplashTimerConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(SplashActivity activity) {
        return new SplashTimerConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Observable.timer emits a single value, 0L, so this runs once.
        activity.onTimerTick((Long) value);
    }
}
