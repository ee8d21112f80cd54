/*
 * Forwards each checked change of the iPhone device checkbox to
 * EditChargeOfferActivity.onIphoneChecked, which adds or removes device type 1 in the form.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.widget.CompoundButton;

/**
 * Passes the toggled button and its new checked state to EditChargeOfferActivity.
 * EditOfferAndroidListener routes the same event to another handler.
 */
final class EditOfferIphoneListener implements CompoundButton.OnCheckedChangeListener {
    private final EditChargeOfferActivity activity;

    private EditOfferIphoneListener(EditChargeOfferActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static CompoundButton.OnCheckedChangeListener create(EditChargeOfferActivity activity) {
        return new EditOfferIphoneListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onIphoneChecked(button, isChecked);
    }
}
