/*
 * Positive-button listener of the dialog ChargeOfferActivity opens when the charger's status is
 * not 1. A click calls onOnlineConfirm, which sends status 1.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the clicked button index to ChargeOfferActivity.
 * ChargeOfferOfflineListener sends the same arguments to a different handler.
 */
final class ChargeOfferOnlineListener implements DialogInterface.OnClickListener {
    private final ChargeOfferActivity activity;

    private ChargeOfferOnlineListener(ChargeOfferActivity activity) {
        this.activity = activity;
    }

    /**
     * create is the only way to build one, as the constructor is private; each dialog gets a fresh
     * instance.
     */
    public static DialogInterface.OnClickListener create(ChargeOfferActivity activity) {
        return new ChargeOfferOnlineListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onOnlineConfirm(dialog, which);
    }
}
