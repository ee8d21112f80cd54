/*
 * Runnable that calls onCardShown on the MainActivity given to create, each time it runs.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

/**
 * Runnable bound to one MainActivity, which it keeps reachable; each run calls onCardShown.
 */
final class MainCardShownRunnable implements Runnable {
    private final MainActivity activity;

    private MainCardShownRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        // Each call returns a new runnable.
        return new MainCardShownRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.onCardShown();
    }
}
