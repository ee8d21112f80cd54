package com.loopeer.android.apps.chargeshare.ui.activity;

import android.view.View;

import b.a.d.g;

import com.loopeer.android.apps.chargeshare.model.User;

/**
 * Binds one View at creation and passes it with each emitted User to LoginActivity. A non-User
 * value throws ClassCastException.
 */
final class LoginViewConsumer implements g {
    private final View view;
    private final LoginActivity activity;

    private LoginViewConsumer(LoginActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public static g create(LoginActivity activity, View view) {
        return new LoginViewConsumer(activity, view);
    }

    @Override
    public void accept(Object value) {
        LoginActivity.access$2900(activity, view, (User) value);
    }
}
