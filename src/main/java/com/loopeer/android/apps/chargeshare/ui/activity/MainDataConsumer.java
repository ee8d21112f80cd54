/*
 * Lets an RxJava stream of account changes drive MainActivity through onUserChanged; the private
 * constructor forces use of the factory.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

import com.loopeer.android.apps.chargeshare.event.AccountChangedEvent;

/**
 * Forwards each value to MainActivity as an AccountChangedEvent; others throw ClassCastException.
 */
final class MainDataConsumer implements Consumer {
    /**
     * Strong reference, so MainActivity stays reachable for as long as the stream holds this
     * consumer.
     */
    private final MainActivity activity;

    private MainDataConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainDataConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        activity.onUserChanged((AccountChangedEvent) value);
    }
}
