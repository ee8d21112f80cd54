package com.fastui.list;

import com.fastui.callback.AdapterCallback;
import com.laputapp.http.BaseResponse;
import com.laputapp.ui.adapter.RxListAdapter;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Stand-in for the maker's list library (not served): a screen that provides a list's rows. It
 * creates the adapter that draws the rows and may load pages of them from the API.
 */
public interface ListDataProvider<T> extends AdapterCallback {

    int getPageSize();

    RxListAdapter<T> createAdapter();

    Flowable<BaseResponse<List<T>>> requestData(String lastId, String prevId);
}
