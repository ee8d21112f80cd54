/*
 * Forwards the popup window's dismiss event to its owning TipPopup, which then reports the last
 * shown tip type to its listener, if one is set.
 */
package com.loopeer.android.apps.chargeshare.ui.popup;

import android.widget.PopupWindow;

final class TipPopupDismissListener implements PopupWindow.OnDismissListener {
    private final TipPopup outer;

    private TipPopupDismissListener(TipPopup outer) {
        this.outer = outer;
    }

    public static PopupWindow.OnDismissListener create(TipPopup outer) {
        return new TipPopupDismissListener(outer);
    }

    @Override
    public void onDismiss() {
        this.outer.notifyDismiss();
    }
}
