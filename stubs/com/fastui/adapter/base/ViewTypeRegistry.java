package com.fastui.adapter.base;

import com.dynamic.ViewCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's list library (not served): the named extra view types of a
 * BaseListAdapter. Each name gets a RecyclerView view type of its own, below any the row adapter
 * uses; registering a name again replaces its creator.
 */
public class ViewTypeRegistry {

    private static final int FIRST_VIEW_TYPE = -1000;

    private final List<String> types = new ArrayList<>();
    private final List<ViewCreator> creators = new ArrayList<>();

    public void register(String type, ViewCreator creator) {
        int index = types.indexOf(type);
        if (index >= 0) {
            creators.set(index, creator);
        } else {
            types.add(type);
            creators.add(creator);
        }
    }

    /** The view type of a registered name, or null when the name is not registered. */
    Integer getViewType(String type) {
        int index = types.indexOf(type);
        return index >= 0 ? FIRST_VIEW_TYPE - index : null;
    }

    /** The creator of a view type given out by getViewType, or null for any other type. */
    ViewCreator getCreator(int viewType) {
        int index = FIRST_VIEW_TYPE - viewType;
        return index >= 0 && index < creators.size() ? creators.get(index) : null;
    }
}
