package com.loopeer.android.apps.chargeshare.ui.activity;

/**
 * Runnable bound to one MainActivity, which it keeps reachable; each run calls runTask.
 */
final class MainActivityTaskRunnable implements Runnable {
    private final MainActivity activity;

    private MainActivityTaskRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new MainActivityTaskRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.suppressCard();
    }
}
