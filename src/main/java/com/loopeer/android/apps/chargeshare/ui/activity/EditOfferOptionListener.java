/*
 * Carries the option labels a choice dialog was built from. On a click, it hands those labels, the
 * dialog and the chosen index to EditChargeOfferActivity.onOptionSelected.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.content.DialogInterface;

final class EditOfferOptionListener implements DialogInterface.OnClickListener {
    private final EditChargeOfferActivity activity;
    /**
     * Should be the same array the dialog shows, so that which indexes into it; the reference is
     * stored as given.
     */
    private final String[] options;

    private EditOfferOptionListener(EditChargeOfferActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    public static DialogInterface.OnClickListener create(EditChargeOfferActivity activity, String[] options) {
        return new EditOfferOptionListener(activity, options);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onOptionSelected(options, dialog, which);
    }
}
