/*
 * Click listener that calls MainActivity.onRelocateClick with the clicked view.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.View;

/**
 * Routes a click, with its view, to MainActivity.onRelocateClick. It holds a strong reference to
 * the activity.
 */
final class MainRelocateClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private MainRelocateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance typed only as View.OnClickListener.
     */
    public static View.OnClickListener create(MainActivity activity) {
        return new MainRelocateClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onRelocateClick(view);
    }
}
