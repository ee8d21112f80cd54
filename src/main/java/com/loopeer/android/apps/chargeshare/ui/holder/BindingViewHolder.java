package com.loopeer.android.apps.chargeshare.ui.holder;

import android.databinding.e;
import android.databinding.m;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * binding is obtained once from itemView via e.a in the constructor and never reassigned.
 */
public class BindingViewHolder<T extends m> extends RecyclerView.ViewHolder {
    public final T binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
        this.binding = e.a(itemView);
    }
}
