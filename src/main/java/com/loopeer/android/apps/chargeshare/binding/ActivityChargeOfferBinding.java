/*
 * Binds the charge offer screen: an included charge-info view and a status button, both fed by one
 * ChargePoint variable. A new charger or a full refresh passes the charger to the child and sets
 * the button text from the charger's status. The child's pending bindings run last. Dirty bits are
 * read and cleared under the object's lock.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.compatinset.InsetLinearLayout;

public class ActivityChargeOfferBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    public final ChargeInfosBinding chargeInfos;
    /**
     * Public, unlike the other views, so code outside this binding can reach the status button
     * directly.
     */
    public final Button statusButton;
    private final InsetLinearLayout root;
    private ChargePoint charger;
    /**
     * Bits: 0x1 included infos changed, 0x2 charger set, 0x4 full refresh. 0x8 and 0x10 are only
     * set locally in executeBindings().
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[]{"view_charge_infos"}, new int[]{2}, new int[]{R.layout.view_charge_infos});
        sViewsWithIds = null;
    }

    public ActivityChargeOfferBinding(DataBindingComponent bindingComponent, View root) {
        // A single observed field, local id 0, which is the included charge-info binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.chargeInfos = (ChargeInfosBinding) bindings[2];
        setContainedBinding(this.chargeInfos);
        this.root = (InsetLinearLayout) bindings[0];
        this.root.setTag(null);
        this.statusButton = (Button) bindings[1];
        this.statusButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // A full refresh cascades to the child binding.
        chargeInfos.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chargeInfos.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setCharger(ChargePoint charger) {
        this.charger = charger;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 6 is the charger variable id, matching the case in setVariable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 6:
                setCharger((ChargePoint) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChargeInfos((ChargeInfosBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChargeInfos(ChargeInfosBinding chargeInfos, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // This bit alone changes none of this binding's own views; the child updates
                    // itself through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String statusButtonText = null;
        ChargePoint charger = this.charger;
        int chargerStatus = 0;
        boolean showOfflineText = false;

        // Mask 0x6 means a new charger or a full refresh. A null charger leaves status at 0, which
        // shows the online text; only status 1 shows the offline text, and any other value, for
        // example 2, shows online.
        if ((dirtyFlags & 0x6L) != 0) {

                if (charger != null) {
                    // read charger.status
                    chargerStatus = charger.status;
                }

            // read charger.status == 1
            showOfflineText = chargerStatus == 1;
            if((dirtyFlags & 0x6L) != 0) {
                if(showOfflineText) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read charger.status == 1 ? @string/text_offline : @string/text_online
                statusButtonText = showOfflineText ? statusButton.getResources().getString(R.string.text_offline) : statusButton.getResources().getString(R.string.text_online);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The charger may be null, and the child receives it as is.
            this.chargeInfos.setChargePoint(charger);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusButton, statusButtonText);
        }
        // Called after the child was given its charge point, so that point is applied in this
        // pass.
        executeBindingsOn(chargeInfos);
    }

    public static ActivityChargeOfferBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_charge_offer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChargeOfferBinding(bindingComponent, view);
    }
}
