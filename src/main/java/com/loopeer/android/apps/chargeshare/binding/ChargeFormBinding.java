/*
 * Binds a ChargerForm to the charger form layout in both directions. Form values are pushed into
 * the contact, address, address-detail, price and remark views, and edits in those views are
 * written back through inverse listeners. A bitmask of dirty flags records what needs refreshing:
 * 0x1 the whole form, 0x2 price, 0x4 address, 0x8 address detail, 0x10 contact, 0x20 remark and
 * 0x40 a full rebind. Setters and field-change callbacks set bits under the instance lock, and
 * executeBindings takes and clears the mask and then refreshes only the views whose bits are set.
 * The two check boxes are looked up but never bound.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatCheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.model.form.ChargerForm;
import com.loopeer.formitemview.FormEditItem;
import com.loopeer.formitemview.FormTextItem;
import com.loopeer.formitemview.adapter.FormEditItemBindingAdapter;
import com.loopeer.formitemview.adapter.FormTextItemBindingAdapter;

public class ChargeFormBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding tag to their slots in the bindings array; filled
     * once by the static block.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    private ChargerForm chargeInfo;
    public final AppCompatCheckBox cbAndroid;
    public final AppCompatCheckBox cbIphone;
    public final FormEditItem contactItem;
    public final FormTextItem addressItem;
    public final FormEditItem addressDetailItem;
    public final FormTextItem priceItem;
    public final EditText remarkEdit;
    private final LinearLayout rootLayout;
    /**
     * Each inverse listener follows the same pattern: it reads the view's current text and copies
     * it into whatever form is bound at that moment. With no form bound, the edit is dropped
     * rather than stored.
     */
    private InverseBindingListener contactListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String contact = FormEditItemBindingAdapter.getText(contactItem);
            ChargerForm chargeInfo = ChargeFormBinding.this.chargeInfo;
            if (chargeInfo != null) {
                chargeInfo.setContact(contact);
            }
        }
    };
    private InverseBindingListener addressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String address = FormTextItemBindingAdapter.getText(addressItem);
            ChargerForm chargeInfo = ChargeFormBinding.this.chargeInfo;
            if (chargeInfo != null) {
                chargeInfo.setAddress(address);
            }
        }
    };
    private InverseBindingListener addressDetailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String addressDetail = FormEditItemBindingAdapter.getText(addressDetailItem);
            ChargerForm chargeInfo = ChargeFormBinding.this.chargeInfo;
            if (chargeInfo != null) {
                chargeInfo.setAddressDetail(addressDetail);
            }
        }
    };
    /**
     * The price goes back as text through setPriceStr, so any parsing happens in the form, not
     * here.
     */
    private InverseBindingListener priceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String priceStr = FormTextItemBindingAdapter.getText(priceItem);
            ChargerForm chargeInfo = ChargeFormBinding.this.chargeInfo;
            if (chargeInfo != null) {
                chargeInfo.setPriceStr(priceStr);
            }
        }
    };
    /**
     * The remark is a plain EditText, so its text is read through the platform TextView adapter
     * rather than the form item adapters.
     */
    private InverseBindingListener remarkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String remark = TextViewBindingAdapter.getTextString(remarkEdit);
            ChargerForm chargeInfo = ChargeFormBinding.this.chargeInfo;
            if (chargeInfo != null) {
                chargeInfo.setRemark(remark);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor then replaces it through invalidateAll.
     */
    private long dirtyFlags = -1;

    /**
     * The 1 passed to super reserves one observed-field slot, which setChargeInfo uses as slot 0.
     * mapBindings resolves 8 views into an array: slot 0 is the root, slots 1 to 5 come from
     * layout tags, and slots 6 and 7 come from sViewsWithIds. Clearing each tag after lookup
     * removes the binding markers, and invalidateAll at the end schedules the first bind.
     */
    public ChargeFormBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cbAndroid = (AppCompatCheckBox) bindings[7];
        this.cbIphone = (AppCompatCheckBox) bindings[6];
        this.contactItem = (FormEditItem) bindings[4];
        this.contactItem.setTag(null);
        this.addressItem = (FormTextItem) bindings[2];
        this.addressItem.setTag(null);
        this.addressDetailItem = (FormEditItem) bindings[3];
        this.addressDetailItem.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceItem = (FormTextItem) bindings[1];
        this.priceItem.setTag(null);
        this.remarkEdit = (EditText) bindings[5];
        this.remarkEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x40 rather than adding to them. Every refresh mask in
     * executeBindings includes 0x40, so all views are rewritten and the listeners are attached.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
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
     * updateRegistration must come before the field is stored, so the old form stops reporting
     * changes and the new one is observed in slot 0. Id 22 is the same variable id that
     * setVariable accepts.
     */
    public void setChargeInfo(ChargerForm chargeInfo) {
        updateRegistration(0, chargeInfo);
        this.chargeInfo = chargeInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Only variable id 22 is recognised; any other id returns false. A value of the wrong type
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 22:
                setChargeInfo((ChargerForm) variable);
                return true;
        }
        return false;
    }

    /**
     * Slot 0 is the only observed object, so any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChargeChanged((ChargerForm) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property id reported by the form into its dirty bit, and returns true to ask for a
     * rebind. Unknown ids return false and trigger nothing. For example, field 19 (priceStr) sets
     * 0x2, and since only the price mask 0x43 contains 0x2, the next pass rewrites just the price
     * item.
     */
    private boolean onChargeChanged(ChargerForm chargeInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                // whole object
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                // address
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 4: {
                // addressDetail
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 7: {
                // contact
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 19: {
                // priceStr
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 21: {
                // remark
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The mask is copied and zeroed inside the lock, so a change arriving while views are being
     * written sets fresh bits for the next pass instead of being lost.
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
        java.lang.String address = null;
        java.lang.String contact = null;
        com.loopeer.android.apps.chargeshare.model.form.ChargerForm chargeInfo = this.chargeInfo;
        java.lang.String remark = null;
        java.lang.String addressDetail = null;

        // 0x7f covers all seven bits, so the getters are skipped entirely when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

            // When no form is bound, the values stay null and the views below are given null text.
            if (((dirtyFlags & 0x45L) != 0) && (chargeInfo != null)) {
                // read chargeInfo.address
                address = chargeInfo.getAddress();
            }
            if (((dirtyFlags & 0x49L) != 0) && (chargeInfo != null)) {
                // read chargeInfo.addressDetail
                addressDetail = chargeInfo.getAddressDetail();
            }
            if (((dirtyFlags & 0x51L) != 0) && (chargeInfo != null)) {
                // read chargeInfo.contact
                contact = chargeInfo.getContact();
            }
            if (((dirtyFlags & 0x61L) != 0) && (chargeInfo != null)) {
                // read chargeInfo.remark
                remark = chargeInfo.getRemark();
            }
            if (((dirtyFlags & 0x43L) != 0) && (chargeInfo != null)) {
                // read chargeInfo.priceStr
                priceStr = chargeInfo.getPriceStr();
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            FormEditItemBindingAdapter.setText(this.contactItem, contact);
        }
        // Listeners are attached only on a full rebind, not on every property change, so a watcher
        // is added once per invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            FormEditItemBindingAdapter.setTextAttrChanged(this.contactItem, contactListener);
            FormTextItemBindingAdapter.setTextAttrChanged(this.addressItem, addressListener);
            FormEditItemBindingAdapter.setTextAttrChanged(this.addressDetailItem, addressDetailListener);
            FormTextItemBindingAdapter.setTextAttrChanged(this.priceItem, priceListener);
            TextViewBindingAdapter.setTextWatcher(this.remarkEdit, null, null, null, remarkListener);
        }
        // 0x45 is address (0x4), whole form (0x1) and full rebind (0x40). Setting a new form
        // therefore rewrites the address too, even though only bit 0x1 was set.
        if ((dirtyFlags & 0x45L) != 0) {
            FormTextItemBindingAdapter.setText(this.addressItem, address);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            FormEditItemBindingAdapter.setText(this.addressDetailItem, addressDetail);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            FormTextItemBindingAdapter.setText(this.priceItem, priceStr);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.remarkEdit, remark);
        }
    }

    
    /**
     * The root tag is written by the layout inflater for this layout. Binding any other view
     * throws before a binding object is built.
     */
    public static ChargeFormBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_charge_form_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChargeFormBinding(bindingComponent, view);
    }

    /**
     * Only the two check boxes are listed, taking slots 6 and 7, which the constructor reads as
     * cbIphone and cbAndroid.
     */
    private static final android.util.SparseIntArray internalGetViewsWithIds() {
        android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.cb_iphone, 6);
        viewsWithIds.put(R.id.cb_android, 7);
        return viewsWithIds;
    }
    static {
        sViewsWithIds = internalGetViewsWithIds();
    }
}
