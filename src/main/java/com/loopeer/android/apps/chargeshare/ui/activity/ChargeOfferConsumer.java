package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

import com.loopeer.android.apps.chargeshare.event.ChargeOfferEvent;

/**
 * Forwards each value to ChargeOfferActivity as a ChargeOfferEvent. Any other type fails the cast
 * with ClassCastException.
 */
final class ChargeOfferConsumer implements g {
    private final ChargeOfferActivity activity;

    private ChargeOfferConsumer(ChargeOfferActivity activity) {
        this.activity = activity;
    }

    public static g create(ChargeOfferActivity activity) {
        return new ChargeOfferConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        ChargeOfferActivity.access$3000(activity, (ChargeOfferEvent) value);
    }
}
