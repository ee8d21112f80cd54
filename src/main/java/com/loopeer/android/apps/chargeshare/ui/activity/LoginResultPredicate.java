package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.q;

import com.laputapp.http.BaseResponse;

/**
 * Defers the check to LoginActivity.isValidLoginResponse, so changing that rule needs no change
 * here. One stateless instance is shared.
 */
final class LoginResultPredicate implements q {
    private final static LoginResultPredicate instance = new LoginResultPredicate();

    private LoginResultPredicate() {
    }

    public static q getInstance() {
        return instance;
    }

    @Override
    public boolean a(Object value) throws Exception {
        return LoginActivity.isValidLoginResponse((BaseResponse) value);
    }
}
