/*
 * Success consumer for the create-charger request. Each emitted value is cast to ChargePoint and
 * handed to onPublishSuccess.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

import com.loopeer.android.apps.chargeshare.model.ChargePoint;

/**
 * Forwards each ChargePoint to one EditChargeOfferActivity handler. EditOfferUpdateConsumer takes
 * the same type to another, so swapping them compiles but changes behaviour.
 */
final class EditOfferPublishConsumer implements Consumer {
    private final EditChargeOfferActivity activity;

    private EditOfferPublishConsumer(EditChargeOfferActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(EditChargeOfferActivity activity) {
        return new EditOfferPublishConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        // Consumer is raw here, so a value of any other type throws ClassCastException at this
        // cast.
        activity.onPublishSuccess((ChargePoint) value);
    }
}
