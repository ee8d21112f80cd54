/*
 * Forwards each checked change of the Android device checkbox to
 * EditChargeOfferActivity.onAndroidChecked, which adds or removes device type 2 in the form.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.widget.CompoundButton;

/**
 * Handles the same event as EditOfferIphoneListener but sends it to a different
 * EditChargeOfferActivity handler. Attach the one whose handler is intended.
 */
final class EditOfferAndroidListener implements CompoundButton.OnCheckedChangeListener {
    private final EditChargeOfferActivity activity;

    private EditOfferAndroidListener(EditChargeOfferActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static CompoundButton.OnCheckedChangeListener create(EditChargeOfferActivity activity) {
        return new EditOfferAndroidListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onAndroidChecked(button, isChecked);
    }
}
