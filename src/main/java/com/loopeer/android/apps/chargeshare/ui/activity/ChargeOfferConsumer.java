/*
 * Routes each emitted value to ChargeOfferActivity.onChargeOfferEvent as a ChargeOfferEvent, so
 * the activity can handle offer events from an RxJava stream.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

import com.loopeer.android.apps.chargeshare.event.ChargeOfferEvent;

final class ChargeOfferConsumer implements Consumer {
    private final ChargeOfferActivity activity;

    private ChargeOfferConsumer(ChargeOfferActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ChargeOfferActivity activity) {
        return new ChargeOfferConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        // Any other type throws ClassCastException.
        activity.onChargeOfferEvent((ChargeOfferEvent) value);
    }
}
