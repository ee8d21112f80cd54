package com.loopeer.formitemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Stand-in for the maker's form row views, whose library is not served: a labelled edit the user
 * types into. It is a FormTextItem whose value is an EditText.
 */
public class FormEditItem extends FormTextItem {

    public FormEditItem(Context context) {
        this(context, null);
    }

    public FormEditItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormEditItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected TextView createContentView(Context context) {
        return new EditText(context);
    }

    public EditText getEditText() {
        return (EditText) contentText;
    }
}
