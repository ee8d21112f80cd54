/*
 * Turns a Flowable of server envelopes into a Flowable of their data, dropping failures after a
 * toast.
 */
package com.loopeer.android.apps.chargeshare.network;

import com.laputapp.http.BaseResponse;
import com.loopeer.android.apps.chargeshare.util.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Requests on io, results on the main thread. A failed response toasts its message and emits
     * nothing; a successful one emits its data, which must not be null (not for Void responses).
     */
    public static <T> Flowable<T> applySchedulers(Flowable<BaseResponse<T>> flowable) {
        return flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    // observeOn comes before filter, so the toast is shown on the main thread.
                    if (!response.isSuccessed()) {
                        ToastUtils.showToast(response.mMsg);
                    }
                    return response.isSuccessed();
                })
                .map(response -> response.mData);
    }
}
