/*
 * Dialog button listener for the logout confirmation. It forwards to the static
 * MainActivity.onLogoutConfirm.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.content.DialogInterface;

/**
 * Stateless, so one shared instance serves every dialog. The dialog and the clicked button go to
 * MainActivity without an activity reference.
 */
final class MainLogoutConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Built when the class loads. getInstance always returns this one object.
     */
    private final static MainLogoutConfirmListener instance = new MainLogoutConfirmListener();

    private MainLogoutConfirmListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.onLogoutConfirm(dialog, which);
    }
}
