package com.loopeer.android.apps.chargeshare.ui.activity;

/**
 * Runnable bound to one MainActivity, which it keeps reachable while referenced; each run calls
 * runUpdate.
 */
final class MainActivityUpdateRunnable implements Runnable {
    private final MainActivity activity;

    private MainActivityUpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new MainActivityUpdateRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.showSupplyCard();
    }
}
