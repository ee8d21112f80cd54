/*
 * Wraps LoginActivity in an RxJava Action, so a stream hook that takes no value can run activity
 * code.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Action;

/**
 * Takes no value and only calls LoginActivity.hideLoading.
 */
final class LoginCompleteAction implements Action {
    /**
     * Held strongly until this action is dropped.
     */
    private final LoginActivity activity;

    private LoginCompleteAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action create(LoginActivity activity) {
        return new LoginCompleteAction(activity);
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
