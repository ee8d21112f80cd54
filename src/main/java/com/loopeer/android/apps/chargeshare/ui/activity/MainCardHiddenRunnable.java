/*
 * Runnable that calls onCardHidden on the MainActivity given to create, each time it runs.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

/**
 * Runnable bound to one MainActivity, which it keeps reachable while referenced; each run calls
 * onCardHidden.
 */
final class MainCardHiddenRunnable implements Runnable {
    private final MainActivity activity;

    private MainCardHiddenRunnable(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new runnable.
     */
    public static Runnable create(MainActivity activity) {
        return new MainCardHiddenRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.onCardHidden();
    }
}
