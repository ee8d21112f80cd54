package com.loopeer.formitemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's form row views, whose library is not served: a labelled value the
 * screens set from code and the user taps (click listeners are the view's own). The label is the
 * XML android:text, the value's hint the XML android:hint; both views are built in code.
 */
public class FormTextItem extends LinearLayout {

    // Must stay in ascending attribute id order for obtainStyledAttributes.
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private TextView titleText;
    protected TextView contentText;
    private TextWatcher contentWatcher;

    public FormTextItem(Context context) {
        this(context, null);
    }

    public FormTextItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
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

        contentText = createContentView(context);
        contentText.setHint(hint);
        contentText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = dp(16);
        addView(contentText, params);
    }

    /** The view that shows the value; FormEditItem makes it an edit. */
    protected TextView createContentView(Context context) {
        return new TextView(context);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public void setContentText(CharSequence text) {
        contentText.setText(text);
    }

    public String getContentText() {
        return contentText.getText().toString();
    }

    /** Replaces the watcher told of every change of the value text; null removes it. */
    public void setContentWatcher(TextWatcher watcher) {
        if (contentWatcher != null) {
            contentText.removeTextChangedListener(contentWatcher);
        }
        contentWatcher = watcher;
        if (watcher != null) {
            contentText.addTextChangedListener(watcher);
        }
    }
}
