/*
 * Forwards a dialog button click to ChargeDetailActivity.onCallConfirm, passing the dialog and the
 * clicked button index unchanged, so the confirm logic stays in the activity.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.content.DialogInterface;

final class ChargeDetailDialogListener implements DialogInterface.OnClickListener {
    private final ChargeDetailActivity activity;

    private ChargeDetailDialogListener(ChargeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static DialogInterface.OnClickListener create(ChargeDetailActivity activity) {
        return new ChargeDetailDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onCallConfirm(dialog, which);
    }
}
