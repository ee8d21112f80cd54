/*
 * Hands each emitted value, cast to BaseResponse, to LoginActivity.focusCaptchaInput, so the
 * activity reacts to that response.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

import com.laputapp.http.BaseResponse;

final class LoginResultConsumer implements Consumer {
    private final LoginActivity activity;

    private LoginResultConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(LoginActivity activity) {
        return new LoginResultConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Any other type throws ClassCastException.
        activity.focusCaptchaInput((BaseResponse) value);
    }
}
