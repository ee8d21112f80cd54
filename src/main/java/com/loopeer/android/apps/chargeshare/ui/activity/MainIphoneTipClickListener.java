package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.View;

/**
 * Routes a click, with its view, to MainActivity.onMenuClick. It holds a strong reference to the
 * activity.
 */
final class MainMenuClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new MainMenuClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onFirstTipClick(view);
    }
}
