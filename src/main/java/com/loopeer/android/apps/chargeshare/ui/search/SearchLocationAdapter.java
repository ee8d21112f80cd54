/*
 * List adapter for PoiItem search results. It adds a "loopeer_empty" view type that shows a fixed
 * empty-result layout.
 */
package com.loopeer.android.apps.chargeshare.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.dynamic.ViewCreator;
import com.fastui.adapter.base.BaseListAdapter;
import com.fastui.callback.AdapterCallback;
import com.loopeer.android.apps.chargeshare.R;

public class SearchLocationAdapter extends BaseListAdapter<PoiItem> {
    public SearchLocationAdapter(Context context, AdapterCallback listener) {
        super(context, listener);
    }

    @Override
    protected void registerViewTypes() {
        // Calls the superclass first so the base class's own view types stay registered before the
        // extra type is added.
        super.registerViewTypes();
        getViewTypeRegistry().register("loopeer_empty", new ViewCreator() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup parent) {
                // The view is not attached to the parent; the list attaches it when needed.
                return inflater.inflate(R.layout.view_empty_search_location, parent, false);
            }

            @Override
            public void bindView(View contentView) {
            }
        });
    }
}
