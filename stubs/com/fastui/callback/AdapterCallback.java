package com.fastui.callback;

/**
 * Stand-in for the maker's list library (not served): the callback a list adapter is given by its
 * screen. What the adapter asks of it comes with the sub-interfaces (see ListDataProvider).
 */
public interface AdapterCallback {
}
