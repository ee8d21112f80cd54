package com.loopeer.compatinset;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Stand-in for the maker's window-inset helper, whose library is not served. A view set up with it
 * takes the system window insets as its padding, so its content stays below the status bar (and
 * clear of the other system bars) also when the window draws behind them.
 */
public class InsetHelper {

    /** Called from the view's constructor: the view fits the system windows from then on. */
    public static void init(View view) {
        view.setFitsSystemWindows(true);
    }

    /** Called once the view is attached: asks for the insets to be dispatched to it again. */
    public static void onAttached(View view) {
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Gives the insets the view pads itself by. All sides are kept, so the top inset keeps the
     * content below the status bar; missing insets count as none.
     */
    public static Rect adjustInsets(Rect insets) {
        return insets != null ? insets : new Rect();
    }
}
