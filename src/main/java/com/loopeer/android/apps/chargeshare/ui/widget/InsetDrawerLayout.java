/*
 * DrawerLayout that lets InsetHelper take part at three points: construction, attachment to a
 * window, and arrival of system window insets. Insets go through InsetHelper.adjustInsets before
 * the default handling.
 */
package com.loopeer.android.apps.chargeshare.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

import com.loopeer.compatinset.InsetHelper;

public class InsetDrawerLayout extends DrawerLayout {

    /**
     * The shorter constructors chain into the three-argument one, so InsetHelper.init runs once
     * whichever constructor inflation uses.
     */
    public InsetDrawerLayout(Context context) {
        this(context, null);
    }

    public InsetDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsetDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InsetHelper.init(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        InsetHelper.onAttached(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected boolean fitSystemWindows(Rect insets) {
        return super.fitSystemWindows(InsetHelper.adjustInsets(insets));
    }
}
