/*
 * Success consumer for a login request. It pairs each emitted User with the View captured in
 * create and calls LoginActivity.onLoginSuccess.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.View;

import io.reactivex.functions.Consumer;

import com.loopeer.android.apps.chargeshare.model.User;

/**
 * Binds one View at creation and passes it with each emitted User to LoginActivity. A non-User
 * value throws ClassCastException.
 */
final class LoginSuccessConsumer implements Consumer {
    private final View view;
    private final LoginActivity activity;

    private LoginSuccessConsumer(LoginActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The View is fixed per instance. A request tied to another view needs its own consumer.
     */
    public static Consumer create(LoginActivity activity, View view) {
        return new LoginSuccessConsumer(activity, view);
    }

    @Override
    public void accept(Object value) throws Exception {
        activity.onLoginSuccess(view, (User) value);
    }
}
