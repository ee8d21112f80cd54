package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.View;

/**
 * Routes a click, with its view, to MainActivity. It holds a strong reference to the activity
 * while attached.
 */
final class MainSearchClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private MainSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new MainSearchClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSecondTipClick(view);
    }
}
