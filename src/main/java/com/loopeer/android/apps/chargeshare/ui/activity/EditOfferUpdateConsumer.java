package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

import com.loopeer.android.apps.chargeshare.model.ChargePoint;

/**
 * Counterpart of EditOfferPublishConsumer: it also takes a ChargePoint but reaches a different
 * handler. A non-ChargePoint value throws ClassCastException.
 */
final class EditOfferUpdateConsumer implements Consumer {
    private final EditChargeOfferActivity activity;

    private EditOfferUpdateConsumer(EditChargeOfferActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(EditChargeOfferActivity activity) {
        return new EditOfferUpdateConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        activity.onSaveSuccess((ChargePoint) value);
    }
}
