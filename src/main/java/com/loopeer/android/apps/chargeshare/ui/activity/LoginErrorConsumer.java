package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

/**
 * Casts to Subscription and hands it to LoginActivity. LoginTokenConsumer takes the same type to
 * another handler.
 */
final class LoginErrorConsumer implements Consumer {
    private final LoginActivity activity;

    private LoginErrorConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(LoginActivity activity) {
        return new LoginErrorConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        activity.onCaptchaSubscribe((Subscription) value);
    }
}
