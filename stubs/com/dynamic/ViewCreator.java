package com.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's view factory interface, whose library is not served: creates the view
 * of one registered view type and binds it when it is shown.
 */
public interface ViewCreator {

    View createView(LayoutInflater inflater, ViewGroup parent);

    void bindView(View contentView);
}
