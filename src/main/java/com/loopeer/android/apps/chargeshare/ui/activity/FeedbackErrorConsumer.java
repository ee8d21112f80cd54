package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

import com.laputapp.http.BaseResponse;

/**
 * Takes the same type as FeedbackSuccessConsumer but sends it to a different FeedbackActivity
 * handler. A non-BaseResponse value throws ClassCastException.
 */
final class FeedbackErrorConsumer implements g {
    private final FeedbackActivity activity;

    private FeedbackErrorConsumer(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static g create(FeedbackActivity activity) {
        return new FeedbackErrorConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        FeedbackActivity.access$3000(activity, (BaseResponse) value);
    }
}
