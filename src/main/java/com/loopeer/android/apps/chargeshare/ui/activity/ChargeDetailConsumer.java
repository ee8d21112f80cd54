package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

/**
 * Forwards each emitted value to ChargeDetailActivity. A value that is not a Boolean throws
 * ClassCastException.
 */
final class ChargeDetailConsumer implements g {
    private final ChargeDetailActivity activity;

    private ChargeDetailConsumer(ChargeDetailActivity activity) {
        this.activity = activity;
    }

    public static g create(ChargeDetailActivity activity) {
        return new ChargeDetailConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        ChargeDetailActivity.access$3000(activity, (Boolean) value);
    }
}
