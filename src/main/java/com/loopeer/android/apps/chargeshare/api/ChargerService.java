/*
 * Declares the charger endpoints as a Retrofit interface: listing charge points near a coordinate,
 * creating one, and updating one by id. Each call returns a BaseResponse inside an RxJava
 * Flowable.
 */
package com.loopeer.android.apps.chargeshare.api;

import io.reactivex.Flowable;

import com.laputapp.http.BaseResponse;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.android.apps.chargeshare.network.RetrofitClient;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChargerService {

    ChargerService service = RetrofitClient.getRetrofit().create(ChargerService.class);

    @GET("charger/nearby")
    Flowable<BaseResponse<List<ChargePoint>>> getNearby(@Query("latitude") double latitude,
                                          @Query("longitude") double longitude);

    @POST("charger")
    Flowable<BaseResponse<ChargePoint>> createCharger(@Body ChargePoint offer);

    @PUT("charger/{id}")
    Flowable<BaseResponse<ChargePoint>> updateCharger(@Path("id") String id,
                                        @Body ChargePoint offer);
}
