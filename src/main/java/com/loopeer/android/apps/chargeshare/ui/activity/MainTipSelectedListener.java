/*
 * Passes the position chosen in a TipPopup to MainActivity.restoreTipIcon.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import com.loopeer.android.apps.chargeshare.ui.popup.TipPopup;

/**
 * Forwards the position chosen in a TipPopup to MainActivity unchanged. No range check is done
 * here.
 */
final class MainTipSelectedListener implements TipPopup.OnTipSelectedListener {
    private final MainActivity activity;

    private MainTipSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static TipPopup.OnTipSelectedListener create(MainActivity activity) {
        return new MainTipSelectedListener(activity);
    }

    @Override
    public void selected(int position) {
        activity.restoreTipIcon(position);
    }
}
