package com.loopeer.android.apps.chargeshare.ui.activity;

import android.content.DialogInterface;

/**
 * One instance per activity; the dialog and the clicked button or item index go to onOpenGpsClick
 * unchanged.
 */
final class MainActivityDialogClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    private MainActivityDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MainActivity activity) {
        return new MainActivityDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onOpenGpsClick(dialog, which);
    }
}
