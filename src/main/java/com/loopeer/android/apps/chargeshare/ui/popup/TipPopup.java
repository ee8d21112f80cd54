/*
 * Shows a tip bubble above an anchor view and reports the last shown tip type to a listener when
 * the popup closes. show stores the type and sets the text. The dismiss listener calls
 * notifyDismiss, which passes selectedType to the listener if one is set.
 */
package com.loopeer.android.apps.chargeshare.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.ui.widget.TipTextView;
import com.loopeer.android.librarys.imagegroupview.utils.DisplayUtils;

public class TipPopup {
    private Context context;
    private PopupWindow popupWindow;
    private TipTextView tipView;
    private int selectedType;

    private OnTipSelectedListener listener;

    public interface OnTipSelectedListener {
        void selected(int tipType);
    }

    public TipPopup(Context context) {
        this.context = context;
        tipView = (TipTextView) View.inflate(this.context, R.layout.view_type_tip, null);
        popupWindow = new PopupWindow(tipView,
                DisplayUtils.dpToPx(this.context, 200.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, even a transparent one, together with outside touch lets a touch
        // outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(TipPopupDismissListener.create(this));
    }

    final void notifyDismiss() {
        if (listener != null) {
            listener.selected(selectedType);
        }
    }

    public void show(View view, int tipType) {
        int drawHeight = 0;

        selectedType = tipType;
        // Types other than 0 and 1 leave the text unchanged and drawHeight at 0.
        switch (tipType) {
            case 0:
                tipView.setText(R.string.tip_ios);
                drawHeight = 48;
                break;
            case 1:
                tipView.setText(R.string.tip_android);
                drawHeight = 48;
                break;
            default:
                break;
        }
        // Half of the popup's 200 dp width is subtracted, so the popup centres on the anchor.
        // Example at density 2 with a 60 px anchor: offsetX is -200 + 30 = -170 px.
        int offsetX = -DisplayUtils.dpToPx(context, 100.0f) + (view.getWidth() / 2);
        // Moving up by the anchor height plus drawHeight puts the popup above the anchor rather
        // than below it.
        int offsetY = -DisplayUtils.dpToPx(context, drawHeight) - view.getHeight();
        popupWindow.showAsDropDown(view, offsetX, offsetY);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setListener(OnTipSelectedListener listener) {
        this.listener = listener;
    }
}
