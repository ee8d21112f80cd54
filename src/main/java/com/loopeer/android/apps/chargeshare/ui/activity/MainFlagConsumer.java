/*
 * Forwards each emitted value, cast to Boolean, to MainActivity.onPermissionResult; a non-Boolean
 * value throws ClassCastException.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

final class MainFlagConsumer implements Consumer {
    private final MainActivity activity;

    private MainFlagConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainFlagConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        activity.onPermissionResult((Boolean) value);
    }
}
