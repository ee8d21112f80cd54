package com.loopeer.compatinset;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's inset-aware LinearLayout, whose library is not served. The screens use it
 * as a plain LinearLayout root: their window's content frame already sits below the status bar.
 */
public class InsetLinearLayout extends LinearLayout {

    public InsetLinearLayout(Context context) {
        super(context);
    }

    public InsetLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
