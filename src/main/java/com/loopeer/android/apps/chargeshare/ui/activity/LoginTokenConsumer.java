/*
 * Passes each value, cast to Subscription, to LoginActivity.onLoginSubscribe; LoginErrorConsumer
 * sends the same type to onCaptchaSubscribe.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

final class LoginTokenConsumer implements Consumer {
    private final LoginActivity activity;

    private LoginTokenConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(LoginActivity activity) {
        return new LoginTokenConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A value that is not a Subscription throws ClassCastException.
        activity.onLoginSubscribe((Subscription) value);
    }
}
