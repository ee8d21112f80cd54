package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

import org.a.d_2;

/**
 * Takes the same input type as LoginErrorConsumer but routes it to a different LoginActivity
 * handler, so the two are not interchangeable.
 */
final class LoginTokenConsumer implements g {
    private final LoginActivity activity;

    private LoginTokenConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    public static g create(LoginActivity activity) {
        return new LoginTokenConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        LoginActivity.access$3300(activity, (d_2) value);
    }
}
