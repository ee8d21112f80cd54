package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.q;

import com.laputapp.http.BaseResponse;

/**
 * Lets through only responses whose isSuccessed() is true. It is stateless, so one shared instance
 * is reused.
 */
final class SuccessResultPredicate implements q {
    private final static SuccessResultPredicate instance = new SuccessResultPredicate();

    private SuccessResultPredicate() {
    }

    public static q getInstance() {
        return instance;
    }

    @Override
    public boolean a(Object value) {
        return ((BaseResponse) value).isSuccessed();
    }
}
