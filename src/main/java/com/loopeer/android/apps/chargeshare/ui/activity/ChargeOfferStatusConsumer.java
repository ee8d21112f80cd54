/*
 * ChargeOfferActivity passes it as the result handler of its status update request, so each value
 * is the charger the server sent back. onStatusChanged then redraws and stores it.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

import com.loopeer.android.apps.chargeshare.model.ChargePoint;

/**
 * Forwards each value to ChargeOfferActivity as a ChargePoint. A value of another type throws
 * ClassCastException.
 */
final class ChargeOfferStatusConsumer implements Consumer {
    private final ChargeOfferActivity activity;

    private ChargeOfferStatusConsumer(ChargeOfferActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ChargeOfferActivity activity) {
        return new ChargeOfferStatusConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        activity.onStatusChanged((ChargePoint) value);
    }
}
