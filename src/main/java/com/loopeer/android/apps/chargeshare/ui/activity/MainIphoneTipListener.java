/*
 * Click listener that calls MainActivity.onIphoneTipClick with the clicked view.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.View;

/**
 * Routes a click and its view to MainActivity.onIphoneTipClick. It holds a strong reference to the
 * activity.
 */
final class MainIphoneTipListener implements View.OnClickListener {
    private final MainActivity activity;

    private MainIphoneTipListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance typed only as View.OnClickListener.
     */
    public static View.OnClickListener create(MainActivity activity) {
        return new MainIphoneTipListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onIphoneTipClick(view);
    }
}
