/*
 * Positive-button listener of the dialog ChargeOfferActivity opens when the charger has status 1.
 * A click calls onOfflineConfirm, which sends status 0.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.content.DialogInterface;

/**
 * Takes the same arguments as ChargeOfferOnlineListener but routes them to a different
 * ChargeOfferActivity handler, so the two must not be swapped.
 */
final class ChargeOfferOfflineListener implements DialogInterface.OnClickListener {
    private final ChargeOfferActivity activity;

    private ChargeOfferOfflineListener(ChargeOfferActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private and create returns the plain interface type, so callers hold only
     * a DialogInterface.OnClickListener.
     */
    public static DialogInterface.OnClickListener create(ChargeOfferActivity activity) {
        return new ChargeOfferOfflineListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onOfflineConfirm(dialog, which);
    }
}
