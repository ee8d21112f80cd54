package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

/**
 * Passes each timer value to SplashActivity.onTimerTick. Exceptions it throws propagate to the
 * caller.
 */
final class SplashTimerConsumer implements g {
    private final SplashActivity activity;

    private SplashTimerConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    public static g create(SplashActivity activity) {
        return new SplashTimerConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        activity.onTimerTick((Long) value);
    }
}
