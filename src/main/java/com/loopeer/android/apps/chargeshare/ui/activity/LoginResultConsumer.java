package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

import com.laputapp.http.BaseResponse;

/**
 * Forwards each BaseResponse to LoginActivity. A value of another type throws ClassCastException
 * before the activity sees it.
 */
final class LoginResultConsumer implements g {
    private final LoginActivity activity;

    private LoginResultConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    public static g create(LoginActivity activity) {
        return new LoginResultConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        LoginActivity.access$3000(activity, (BaseResponse) value);
    }
}
