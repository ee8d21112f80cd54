/*
 * Declares the account endpoints as a Retrofit interface: a GET that asks the server for a captcha
 * for a phone number, and a form-encoded POST that logs in with that phone and captcha. Both
 * answers arrive wrapped in BaseResponse inside an RxJava Flowable.
 */
package com.loopeer.android.apps.chargeshare.api;

import io.reactivex.Flowable;

import com.laputapp.http.BaseResponse;
import com.loopeer.android.apps.chargeshare.model.User;
import com.loopeer.android.apps.chargeshare.network.RetrofitClient;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountService {

    /**
     * Interface fields are implicitly static and final, so this proxy is built once, on first
     * access, and shared by all callers.
     */
    AccountService service = RetrofitClient.getRetrofit().create(AccountService.class);

    @GET("account/captcha")
    Flowable<BaseResponse<Void>> getCaptcha(@Query("phone") String phone);

    @FormUrlEncoded
    @POST("account/login")
    Flowable<BaseResponse<User>> login(@Field("phone") String phone,
                         @Field("captcha") String captcha);
}
