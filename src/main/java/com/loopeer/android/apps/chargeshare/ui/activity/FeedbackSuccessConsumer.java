package com.loopeer.android.apps.chargeshare.ui.activity;

import b.a.d.g;

import com.laputapp.http.BaseResponse;

/**
 * Forwards each BaseResponse to FeedbackActivity. FeedbackErrorConsumer takes the same type to a
 * separate handler.
 */
final class FeedbackSuccessConsumer implements g {
    private final FeedbackActivity activity;

    private FeedbackSuccessConsumer(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static g create(FeedbackActivity activity) {
        return new FeedbackSuccessConsumer(activity);
    }

    @Override
    public void accept(Object value) {
        FeedbackActivity.access$2900(activity, (BaseResponse) value);
    }
}
