package com.loopeer.formitemview.adapter;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.TextWatcher;

import com.loopeer.formitemview.FormEditItem;

/**
 * Stand-in for the maker's binding adapters of FormEditItem, whose library is not served: the
 * two-way "text" attribute of the item's value (setText, getText, and textAttrChanged).
 */
public class FormEditItemBindingAdapter {

    /** Sets the value unless it already shows that text, so a two-way binding does not loop. */
    @BindingAdapter("text")
    public static void setText(FormEditItem item, CharSequence text) {
        String old = item.getContentText();
        if (text == null ? old.isEmpty() : text.toString().equals(old)) {
            return;
        }
        item.setContentText(text);
    }

    @InverseBindingAdapter(attribute = "text", event = "textAttrChanged")
    public static String getText(FormEditItem item) {
        return item.getContentText();
    }

    /** The listener is told of every change of the value text; it replaces the previous one. */
    @BindingAdapter("textAttrChanged")
    public static void setTextAttrChanged(FormEditItem item, final InverseBindingListener listener) {
        if (listener == null) {
            item.setContentWatcher(null);
            return;
        }
        item.setContentWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
