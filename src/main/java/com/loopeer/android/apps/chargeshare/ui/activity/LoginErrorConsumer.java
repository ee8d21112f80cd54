package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

import org.a.d_2;

/**
 * Casts each value to d_2 and hands it to LoginActivity. LoginTokenConsumer takes the same type to
 * another handler.
 */
final class LoginErrorConsumer implements g {
    private final LoginActivity activity;

    private LoginErrorConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    public static g create(LoginActivity activity) {
        return new LoginErrorConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        LoginActivity.access$3100(activity, (d_2) value);
    }
}
