/*
 * Binds the screen that edits a charge offer: an included form binding and a publish button,
 * driven by a ChargerForm and a publish flag. The form is observed, so its property changes mark
 * dirty bits without a new setOffer. executeBindings uses masks to decide what to refresh: the
 * button text follows publish, the button's enabled state follows the form, and the child form
 * gets the form object. The child's own bindings run last.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.model.form.ChargerForm;
import com.loopeer.compatinset.InsetLinearLayout;

public class ActivityEditChargeOfferBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    public final ChargeFormBinding formInfo;
    private final InsetLinearLayout root;
    private final Button publishButton;
    /**
     * Picks the button text: true shows the publish string, false shows the save string.
     */
    private boolean publish;
    private ChargerForm offer;
    /**
     * Bits: 0x1 child form binding changed, 0x2 offer set or all of its fields changed, 0x4
     * publish set, 0x8 offer field 11 changed, 0x10 full refresh. 0x20 and 0x40 appear only on the
     * local copy.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[]{"view_charge_form"}, new int[]{2}, new int[]{R.layout.view_charge_form});
        sViewsWithIds = null;
    }

    public ActivityEditChargeOfferBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed fields: local id 0 is the child form binding and local id 1 is the offer.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.formInfo = (ChargeFormBinding) bindings[2];
        setContainedBinding(this.formInfo);
        this.root = (InsetLinearLayout) bindings[0];
        this.root.setTag(null);
        this.publishButton = (Button) bindings[1];
        this.publishButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask used by executeBindings, so a full refresh recomputes the
            // text, the enabled state and the child's form.
            mDirtyFlags = 0x10L;
        }
        formInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (formInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setOffer(ChargerForm offer) {
        // Moves the listener from the old form to the new one, so changes to the offer reach
        // onChangeOffer as local field 1.
        updateRegistration(1, offer);
        this.offer = offer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 13:
                // safeUnbox turns a null Boolean into false, which selects the save text.
                setPublish(safeUnbox((Boolean) variable));
                return true;
            case 22:
                setOffer((ChargerForm) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormInfo((ChargeFormBinding) object, fieldId);
            case 1 :
                // Changes on the offer itself arrive here because of updateRegistration in
                // setOffer.
                return onChangeOffer((ChargerForm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormInfo(ChargeFormBinding formInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOffer(ChargerForm offer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 means every property may have changed, so it is treated like a
                    // new offer.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 11: {
                synchronized (this) {
                    // Field 11 maps to 0x8, which refreshes only the button's enabled state and
                    // does not pass the form to the child again.
                    mDirtyFlags |= 0x8L;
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
        boolean publish = this.publish;
        String publishText = null;
        boolean offerEnable = false;
        ChargerForm offer = this.offer;

        // 0x14 means publish was set or a full refresh is running.
        if ((dirtyFlags & 0x14L) != 0) {

            if((dirtyFlags & 0x14L) != 0) {
                if(publish) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read publish ? @string/btn_publish : @string/btn_save
                publishText = publish ? publishButton.getResources().getString(R.string.btn_publish) : publishButton.getResources().getString(R.string.btn_save);
        }

        // 0x1a combines 0x2, 0x8 and 0x10. A null offer leaves offerEnable false, which disables
        // the button.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (offer != null) {
                    // read offer.enable
                    offerEnable = offer.isEnable();
                }
        }
        // 0x12 passes the form to the child only when the offer was replaced or on a full refresh.
        if ((dirtyFlags & 0x12L) != 0) {

            this.formInfo.setChargeInfo(offer);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.publishButton.setEnabled(offerEnable);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.publishButton, publishText);
        }
        // Runs the child's pending bindings after setChargeInfo, so they use the current form.
        executeBindingsOn(formInfo);
    }

    public static ActivityEditChargeOfferBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_edit_charge_offer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditChargeOfferBinding(bindingComponent, view);
    }
}
