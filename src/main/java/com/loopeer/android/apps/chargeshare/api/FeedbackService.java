/*
 * Declares one Retrofit endpoint that posts feedback text and contact details as form fields,
 * through the shared client, returning an RxJava Flowable of an empty BaseResponse.
 */
package com.loopeer.android.apps.chargeshare.api;

import io.reactivex.Flowable;

import com.laputapp.http.BaseResponse;
import com.loopeer.android.apps.chargeshare.network.RetrofitClient;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackService {

    FeedbackService service = RetrofitClient.getRetrofit().create(FeedbackService.class);

    @FormUrlEncoded
    @POST("system/feedback")
    Flowable<BaseResponse<Void>> submitFeedback(@Field("content") String content,
                                  @Field("contact") String contact);
}
