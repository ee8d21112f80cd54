package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.a_2;

/**
 * Takes no value and only calls LoginActivity.onLoginComplete.
 */
final class LoginCompleteAction implements a_2 {
    private final LoginActivity activity;

    private LoginCompleteAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static a_2 create(LoginActivity activity) {
        return new LoginCompleteAction(activity);
    }

    @Override
    public void a() {
        activity.onLoginComplete();
    }
}
