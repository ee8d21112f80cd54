package com.loopeer.formitemview.adapter;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;

import com.loopeer.formitemview.FormEditItem;

/**
 * Stand-in for the maker's binding adapters of FormEditItem, whose library is not served: the
 * two-way "text" attribute of the item's edit, kept as FormTextItemBindingAdapter keeps it.
 */
public class FormEditItemBindingAdapter {

    @BindingAdapter("text")
    public static void setText(FormEditItem item, CharSequence text) {
        FormTextItemBindingAdapter.setText(item, text);
    }

    @InverseBindingAdapter(attribute = "text", event = "textAttrChanged")
    public static String getText(FormEditItem item) {
        return FormTextItemBindingAdapter.getText(item);
    }

    @BindingAdapter("textAttrChanged")
    public static void setTextAttrChanged(FormEditItem item, InverseBindingListener listener) {
        FormTextItemBindingAdapter.setTextAttrChanged(item, listener);
    }
}
