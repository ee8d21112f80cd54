package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

import com.loopeer.android.apps.chargeshare.model.ChargePoint;

/**
 * Counterpart of EditOfferSaveConsumer: it also takes a ChargePoint but reaches a different
 * handler. A non-ChargePoint value throws ClassCastException.
 */
final class EditOfferUpdateConsumer implements g {
    private final EditChargeOfferActivity activity;

    private EditOfferUpdateConsumer(EditChargeOfferActivity activity) {
        this.activity = activity;
    }

    public static g create(EditChargeOfferActivity activity) {
        return new EditOfferUpdateConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        EditChargeOfferActivity.access$3300(activity, (ChargePoint) value);
    }
}
