/*
 * Shows a ChargePoint read-only: the contact, address, address detail, price and remark texts,
 * plus iPhone and Android icon and label pairs that appear only when the point lists that device
 * type. Bit 0x1 marks a new point and 0x2 a full rebind, and either bit refreshes every view at
 * once. No fields of the point are observed, so the views change only through setChargePoint or
 * invalidateAll.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.formitemview.FormTextItem;
import com.loopeer.formitemview.adapter.FormTextItemBindingAdapter;

public class ChargeInfosBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private ChargePoint chargePoint;
    public final FormTextItem contactItem;
    public final FormTextItem addressDetailItem;
    public final FormTextItem addressItem;
    public final FormTextItem priceItem;
    private final LinearLayout rootLayout;
    private final ImageView iphoneIcon;
    private final TextView iphoneLabel;
    private final ImageView androidIcon;
    private final TextView androidLabel;
    private final TextView remarkView;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x2.
     */
    private long dirtyFlags = -1;

    public ChargeInfosBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // Observes no fields. A change inside an existing ChargePoint is not shown until
        // setChargePoint or invalidateAll is called again.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.contactItem = (FormTextItem) bindings[8];
        this.contactItem.setTag(null);
        this.addressDetailItem = (FormTextItem) bindings[7];
        this.addressDetailItem.setTag(null);
        this.addressItem = (FormTextItem) bindings[6];
        this.addressItem.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iphoneIcon = (ImageView) bindings[1];
        this.iphoneIcon.setTag(null);
        this.iphoneLabel = (TextView) bindings[2];
        this.iphoneLabel.setTag(null);
        this.androidIcon = (ImageView) bindings[3];
        this.androidIcon.setTag(null);
        this.androidLabel = (TextView) bindings[4];
        this.androidLabel.setTag(null);
        this.remarkView = (TextView) bindings[9];
        this.remarkView.setTag(null);
        this.priceItem = (FormTextItem) bindings[5];
        this.priceItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit; the refresh mask 0x3 includes it, so every view is rewritten.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * No updateRegistration here, because the constructor reserved no observed slots. Id 6 is the
     * same variable id that setVariable accepts.
     */
    public void setChargePoint(ChargePoint chargePoint) {
        this.chargePoint = chargePoint;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Only variable id 6 is recognised; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 6:
                setChargePoint((ChargePoint) variable);
                return true;
        }
        return false;
    }

    /**
     * With no observed slots, no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The mask is copied and zeroed under the lock, just as in the form binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        java.lang.String priceStr = null;
        boolean hasIphoneType = false;
        java.lang.String contact = null;
        int iphoneVisibility = 0;
        java.lang.String address = null;
        boolean hasAndroidType = false;
        com.loopeer.android.apps.chargeshare.model.ChargePoint chargePoint = this.chargePoint;
        java.lang.String remark = null;
        java.lang.String addressDetail = null;
        int androidVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null point leaves every string null and both device flags false, so the texts are
            // cleared and both icon and label pairs become GONE.
            if (chargePoint != null) {
                // read chargePoint.hasIphoneType()
                hasIphoneType = chargePoint.hasIphoneType();
                // read chargePoint.addressDetail
                addressDetail = chargePoint.addressDetail;
                // read chargePoint.contact
                contact = chargePoint.contact;
                // read chargePoint.remark
                remark = chargePoint.remark;
                // read chargePoint.priceStr
                priceStr = chargePoint.getPriceStr();
                // read chargePoint.address
                address = chargePoint.address;
                // read chargePoint.hasAndroidType()
                hasAndroidType = chargePoint.hasAndroidType();
            }
            // Records the chosen iPhone branch in the local copy of the mask only; the field was
            // already zeroed.
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasIphoneType) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasAndroidType) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read hasIphoneType() ? View.VISIBLE : View.GONE
            iphoneVisibility = ((hasIphoneType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read hasAndroidType() ? View.VISIBLE : View.GONE
            androidVisibility = ((hasAndroidType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            FormTextItemBindingAdapter.setText(this.contactItem, contact);
            FormTextItemBindingAdapter.setText(this.addressDetailItem, addressDetail);
            FormTextItemBindingAdapter.setText(this.addressItem, address);
            this.iphoneIcon.setVisibility(iphoneVisibility);
            this.iphoneLabel.setVisibility(iphoneVisibility);
            this.androidIcon.setVisibility(androidVisibility);
            this.androidLabel.setVisibility(androidVisibility);
            TextViewBindingAdapter.setText(this.remarkView, remark);
            FormTextItemBindingAdapter.setText(this.priceItem, priceStr);
        }
    }

    
    /**
     * The root must carry this layout's tag; any other view throws.
     */
    public static ChargeInfosBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_charge_infos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChargeInfosBinding(bindingComponent, view);
    }
    static {
        // No views need id lookup; every bound view is found through its layout tag.
        sViewsWithIds = null;
    }
}
