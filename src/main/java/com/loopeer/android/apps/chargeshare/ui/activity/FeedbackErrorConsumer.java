/*
 * Passes each emitted value, cast to BaseResponse, to FeedbackActivity.onSubmitFinished;
 * FeedbackSuccessConsumer sends the same type to onSubmitSuccess instead.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

import com.laputapp.http.BaseResponse;

final class FeedbackErrorConsumer implements Consumer {
    private final FeedbackActivity activity;

    private FeedbackErrorConsumer(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(FeedbackActivity activity) {
        return new FeedbackErrorConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A value that is not a BaseResponse throws ClassCastException inside accept.
        activity.onSubmitFinished((BaseResponse) value);
    }
}
