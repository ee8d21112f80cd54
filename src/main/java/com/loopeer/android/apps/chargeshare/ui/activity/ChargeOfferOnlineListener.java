package com.loopeer.android.apps.chargeshare.ui.activity;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the clicked button index to ChargeOfferActivity.
 * ChargeOfferCancelListener sends the same arguments to a different handler.
 */
final class ChargeOfferDialogListener implements DialogInterface.OnClickListener {
    private final ChargeOfferActivity activity;

    private ChargeOfferDialogListener(ChargeOfferActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(ChargeOfferActivity activity) {
        return new ChargeOfferDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onOnlineConfirm(dialog, which);
    }
}
