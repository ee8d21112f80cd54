package com.fastui.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fastui.adapter.base.BaseListAdapter;

import java.util.List;

/**
 * Stand-in for the maker's list library (not served): ties a screen's RecyclerView to its list
 * adapter, laid out as a vertical list, and passes the rows and the empty type on to the adapter.
 */
public class ListHelper<T> {

    private final RecyclerView recyclerView;
    private final BaseListAdapter<T> adapter;

    public ListHelper(RecyclerView recyclerView, BaseListAdapter<T> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setEmptyType(String type) {
        adapter.setEmptyType(type);
    }

    public void setData(List<T> data) {
        adapter.setData(data);
    }
}
