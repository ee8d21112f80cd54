/*
 * Click listener that calls MainActivity.onAndroidTipClick with the clicked view.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.View;

/**
 * Routes a click, with its view, to MainActivity. It holds a strong reference to the activity
 * while attached.
 */
final class MainAndroidTipListener implements View.OnClickListener {
    private final MainActivity activity;

    private MainAndroidTipListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance typed only as View.OnClickListener.
     */
    public static View.OnClickListener create(MainActivity activity) {
        return new MainAndroidTipListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAndroidTipClick(view);
    }
}
