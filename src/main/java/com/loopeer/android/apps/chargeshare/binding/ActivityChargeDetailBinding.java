/*
 * Binds the charge detail screen: an included charge-info view and a contact button, both driven
 * by one ChargePoint variable. setCharger marks the binding dirty and asks for a rebind.
 * executeBindings then passes the charger to the included binding, shows the button only when the
 * charger has a contact, and finally runs the child's own pending bindings. Dirty state is a bit
 * mask read and cleared under the object's lock.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.compatinset.InsetLinearLayout;

public class ActivityChargeDetailBinding extends ViewDataBinding {

    /**
     * One include slot, for the view_charge_infos layout, placed at binding index 2 by the static
     * block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    public final ChargeInfosBinding chargeInfos;
    private final InsetLinearLayout root;
    private final Button contactButton;
    private ChargePoint charger;
    /**
     * Bits: 0x1 included charge infos changed, 0x2 charger set, 0x4 full refresh. 0x8 and 0x10 are
     * set only on the local copy inside executeBindings().
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[]{"view_charge_infos"}, new int[]{2}, new int[]{R.layout.view_charge_infos});
        sViewsWithIds = null;
    }

    public ActivityChargeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observed field, local id 0, which is the included charge-info
        // binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.chargeInfos = (ChargeInfosBinding) bindings[2];
        // Registers the child so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.chargeInfos);
        this.root = (InsetLinearLayout) bindings[0];
        this.root.setTag(null);
        this.contactButton = (Button) bindings[1];
        this.contactButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Also invalidates the child, so one full refresh redraws both levels.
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
        // A child with pending work counts as pending for this binding too.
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
        // 6 is the data-binding id of the charger variable, and setVariable uses the same id.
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
                    // Bit 0x1 by itself updates none of this binding's own views; the child still
                    // refreshes itself through executeBindingsOn.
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
        int buttonVisibility = 0;
        ChargePoint charger = this.charger;
        String chargerContact = null;
        boolean contactEmpty = false;

        // Mask 0x6 covers a new charger or a full refresh. A null charger leaves contact null, and
        // TextUtils.isEmpty treats null and "" alike, so in both cases the button becomes GONE; a
        // contact such as "123" makes it VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

                if (charger != null) {
                    // read charger.contact
                    chargerContact = charger.contact;
                }


            // read TextUtils.isEmpty(charger.contact)
            contactEmpty = TextUtils.isEmpty(chargerContact);
            if((dirtyFlags & 0x6L) != 0) {
                if(contactEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(charger.contact) ? View.GONE : View.VISIBLE
                buttonVisibility = contactEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The charger may be null here, and it is handed to the child unchanged.
            this.chargeInfos.setChargePoint(charger);
            this.contactButton.setVisibility(buttonVisibility);
        }
        // Run after setChargePoint so that the child applies the new charger during this same
        // pass.
        executeBindingsOn(chargeInfos);
    }

    public static ActivityChargeDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_charge_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChargeDetailBinding(bindingComponent, view);
    }
}
