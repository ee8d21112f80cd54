/*
 * RecyclerView adapter over PoiItem rows, built on RxListAdapter. onCreateViewHolder inflates
 * list_item_search_location into a BindingViewHolder. bindView fills that binding's title and
 * subtitle and sets a row click that reports the item and its position to the listener.
 */
package com.loopeer.android.apps.chargeshare.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.laputapp.ui.adapter.RxListAdapter;
import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.binding.ListItemSearchLocationBinding;
import com.loopeer.android.apps.chargeshare.ui.holder.BindingViewHolder;

/**
 * Rows of found places: the place's title and its address. A tap hands the place to the listener.
 */
public class PoiItemAdapter extends RxListAdapter<PoiItem> {

    public interface PoiItemClickListener {
        void onItemClick(PoiItem item, int position);
    }

    private final PoiItemClickListener listener;

    public PoiItemAdapter(Context context, PoiItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // bindView casts the holder back to this binding type, so both places must name the same
        // layout binding.
        return new BindingViewHolder<ListItemSearchLocationBinding>(LayoutInflater.from(getContext())
                .inflate(R.layout.list_item_search_location, parent, false));
    }

    @Override
    public void bindView(PoiItem item, int position, RecyclerView.ViewHolder holder) {
        ListItemSearchLocationBinding binding = ((BindingViewHolder<ListItemSearchLocationBinding>) holder).binding;
        binding.title.setText(item.getTitle());
        binding.subtitle.setText(item.getSnippet());
        // The lambda captures the item and position of this bind. A row that is recycled or
        // rebound gets a new listener with its new values.
        binding.getRoot().setOnClickListener(v -> listener.onItemClick(item, position));
        // Applies pending binding updates now, so the row shows its new content when it is reused.
        binding.executePendingBindings();
    }
}
