package com.loopeer.android.apps.chargeshare.ui.activity;

import android.widget.CompoundButton;

/**
 * Passes the toggled button and its new checked state to EditChargeOfferActivity.
 * EditOfferToggleListener routes the same event to another handler.
 */
final class EditOfferCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final EditChargeOfferActivity activity;

    private EditOfferCheckedListener(EditChargeOfferActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(EditChargeOfferActivity activity) {
        return new EditOfferCheckedListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onIphoneChecked(button, isChecked);
    }
}
