package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Predicate;

import com.laputapp.http.BaseResponse;

/**
 * Defers the check to LoginActivity.checkResponse, so changing that rule needs no change
 * here. One stateless instance is shared.
 */
final class LoginResultPredicate implements Predicate {
    private final static LoginResultPredicate instance = new LoginResultPredicate();

    private LoginResultPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object value) throws Exception {
        return LoginActivity.checkResponse((BaseResponse) value);
    }
}
