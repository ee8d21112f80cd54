/*
 * Keeps only BaseResponse values whose isSuccessed returns true; one stateless shared instance
 * serves every caller.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Predicate;

import com.laputapp.http.BaseResponse;

final class SuccessResultPredicate implements Predicate {
    private final static SuccessResultPredicate instance = new SuccessResultPredicate();

    private SuccessResultPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object value) {
        // A null value throws NullPointerException, and a value that is not a BaseResponse throws
        // ClassCastException.
        return ((BaseResponse) value).isSuccessed();
    }
}
