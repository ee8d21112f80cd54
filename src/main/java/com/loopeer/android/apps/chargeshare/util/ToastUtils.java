/*
 * Shows short, centred toasts through a static application context. init() must be called first;
 * otherwise both showToast() overloads throw IllegalStateException. init() keeps the application
 * context of whatever context it gets, so an activity passed in is not itself kept.
 */
package com.loopeer.android.apps.chargeshare.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(@StringRes int resId) {
        checkInit();
        Toast toast = Toast.makeText(appContext, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(CharSequence text) {
        checkInit();
        Toast toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static void checkInit() {
        if (appContext == null) {
            throw new IllegalStateException("call init() first");
        }
    }
}
