package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

import com.loopeer.android.apps.chargeshare.model.ChargePoint;

/**
 * Forwards each value to ChargeOfferActivity as a ChargePoint. A value of another type throws
 * ClassCastException.
 */
final class ChargeOfferDetailConsumer implements g {
    private final ChargeOfferActivity activity;

    private ChargeOfferDetailConsumer(ChargeOfferActivity activity) {
        this.activity = activity;
    }

    public static g create(ChargeOfferActivity activity) {
        return new ChargeOfferDetailConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        ChargeOfferActivity.access$3100(activity, (ChargePoint) value);
    }
}
