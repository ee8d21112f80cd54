/*
 * Adapts ChargeDetailActivity to an RxJava Consumer: each emitted value is cast to Boolean and
 * passed to onCallPermissionResult.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

final class ChargeDetailConsumer implements Consumer {
    /**
     * Strong reference, kept for as long as this consumer is held.
     */
    private final ChargeDetailActivity activity;

    private ChargeDetailConsumer(ChargeDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ChargeDetailActivity activity) {
        return new ChargeDetailConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        // A non-Boolean value throws ClassCastException.
        activity.onCallPermissionResult((Boolean) value);
    }
}
