/*
 * Passes each emitted value, cast to BaseResponse, to FeedbackActivity.onSubmitSuccess, so the
 * submit result is handled in the activity.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import io.reactivex.functions.Consumer;

import com.laputapp.http.BaseResponse;

final class FeedbackSuccessConsumer implements Consumer {
    private final FeedbackActivity activity;

    private FeedbackSuccessConsumer(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(FeedbackActivity activity) {
        return new FeedbackSuccessConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Exceptions from the handler propagate out of accept, as its throws clause allows.
        activity.onSubmitSuccess((BaseResponse) value);
    }
}
