package com.loopeer.android.librarys.imagegroupview.utils;

import android.content.Context;

/**
 * Stand-in for the maker's display helper, whose library is not served: converts density
 * independent pixels to pixels with the display's density.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
