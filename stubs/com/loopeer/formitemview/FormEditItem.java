package com.loopeer.formitemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's form row views, whose library is not served: a labelled edit the user
 * types into. The label is the XML android:text, the edit's hint the XML android:hint; both views
 * are built in code.
 */
public class FormEditItem extends LinearLayout {

    private TextView titleText;
    private EditText editText;
    private TextWatcher contentWatcher;

    public FormEditItem(Context context) {
        this(context, null);
    }

    public FormEditItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormEditItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, FormTextItem.ATTRS, defStyleAttr, 0);
        CharSequence title = a.getText(0);
        CharSequence hint = a.getText(1);
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(16), getPaddingTop(), dp(16), getPaddingBottom());
        }

        titleText = new TextView(context);
        titleText.setText(title);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setHint(hint);
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = dp(16);
        addView(editText, params);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setContentText(CharSequence text) {
        editText.setText(text);
    }

    public String getContentText() {
        return editText.getText().toString();
    }

    /** Replaces the watcher told of every change of the edit's text; null removes it. */
    public void setContentWatcher(TextWatcher watcher) {
        if (contentWatcher != null) {
            editText.removeTextChangedListener(contentWatcher);
        }
        contentWatcher = watcher;
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }
}
