package com.fastui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dynamic.ViewCreator;
import com.fastui.callback.AdapterCallback;
import com.fastui.list.ListDataProvider;
import com.laputapp.ui.adapter.RxListAdapter;

import java.util.List;

/**
 * Stand-in for the maker's list library (not served): the adapter a list screen binds. The rows
 * are drawn by the adapter its ListDataProvider creates; while there are no rows, one view of the
 * empty type is shown when that type is registered (subclasses register types in
 * registerViewTypes()).
 */
public class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String EMPTY_TYPE = "loopeer_empty";

    private final RxListAdapter<T> rowAdapter;
    private final ViewTypeRegistry viewTypeRegistry = new ViewTypeRegistry();
    private String emptyType = EMPTY_TYPE;

    @SuppressWarnings("unchecked")
    public BaseListAdapter(Context context, AdapterCallback callback) {
        this.rowAdapter = callback instanceof ListDataProvider
                ? ((ListDataProvider<T>) callback).createAdapter() : null;
        if (rowAdapter != null) {
            // Any change the row adapter announces redraws this list.
            rowAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }
        registerViewTypes();
    }

    /** The base has no extra view types; subclasses register theirs after calling this. */
    protected void registerViewTypes() {
    }

    public ViewTypeRegistry getViewTypeRegistry() {
        return viewTypeRegistry;
    }

    public void setData(List<T> data) {
        if (rowAdapter != null) {
            // The row adapter announces the change, which redraws this list.
            rowAdapter.updateData(data);
        }
    }

    public void setEmptyType(String type) {
        emptyType = type;
        notifyDataSetChanged();
    }

    private int getRowCount() {
        return rowAdapter != null ? rowAdapter.getItemCount() : 0;
    }

    /** The view type of the empty view, or null when no empty view is to be shown. */
    private Integer getEmptyViewType() {
        return getRowCount() == 0 && emptyType != null ? viewTypeRegistry.getViewType(emptyType) : null;
    }

    @Override
    public int getItemCount() {
        int rows = getRowCount();
        if (rows > 0) {
            return rows;
        }
        return getEmptyViewType() != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Integer emptyViewType = getEmptyViewType();
        if (emptyViewType != null) {
            return emptyViewType;
        }
        return rowAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewCreator creator = viewTypeRegistry.getCreator(viewType);
        if (creator != null) {
            return new CreatedViewHolder(creator.createView(LayoutInflater.from(parent.getContext()), parent), creator);
        }
        return rowAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CreatedViewHolder) {
            CreatedViewHolder created = (CreatedViewHolder) holder;
            created.creator.bindView(created.itemView);
        } else {
            rowAdapter.onBindViewHolder(holder, position);
        }
    }

    private static class CreatedViewHolder extends RecyclerView.ViewHolder {

        final ViewCreator creator;

        CreatedViewHolder(View itemView, ViewCreator creator) {
            super(itemView);
            this.creator = creator;
        }
    }
}
