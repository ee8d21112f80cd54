/*
 * Holds the editable fields of a charge point for a data-bound form, either blank or copied from
 * an existing ChargePoint. Each setter stores its value and notifies bound views, and setters
 * whose fields feed checkEnable() also call notifyEnable(). The form is complete once address and
 * contact are non-empty, both coordinates differ from -1 and at least one device type is chosen.
 * The price is kept both as display text with a unit and as a number scaled by 100, and
 * composeChargerBody() copies everything back into a new ChargePoint.
 */
package com.loopeer.android.apps.chargeshare.model.form;

import android.text.TextUtils;

import com.loopeer.android.apps.chargeshare.ChargeShareApp;
import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.databindpack.BaseForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChargerForm extends BaseForm {

    public String id;
    public int status;
    public double price;
    public String priceStr;
    public String priceUnit;
    public double latitude;
    public double longitude;
    public String address;
    public String addressDetail;
    public String contact;
    public String remark;
    public List<Integer> deviceTypeIds;

    /**
     * Coordinates start at -1, the value checkEnable() treats as not yet chosen, so a new form
     * stays incomplete until both are set. The unit text is read from string resources through
     * ChargeShareApp.
     */
    public ChargerForm() {
        super();
        this.latitude = -1D;
        this.longitude = -1D;
        this.priceUnit = ChargeShareApp.getInstance().getString(R.string.price_unit_cny);
        deviceTypeIds = new ArrayList<>();
    }

    /**
     * priceUnit and the empty device list are set before any setter runs, because setPriceStr()
     * searches the text for the unit and setDeviceTypeIds() fills the existing list in place.
     */
    public ChargerForm(ChargePoint point) {
        super();
        this.id = point.id;
        this.priceUnit = ChargeShareApp.getInstance().getString(R.string.price_unit_cny);
        deviceTypeIds = new ArrayList<>();
        this.status = point.status;
        // setPrice() runs after this, so the exact price replaces the one parsed from the shown,
        // rounded string.
        setPriceStr(point.getPriceStr());
        setPrice(point.price);
        setLatitude(point.latitude);
        setLongitude(point.longitude);
        setAddress(point.address);
        setAddressDetail(point.addressDetail);
        setContact(point.contact);
        setRemark(point.remark);
        // A null array leaves the list empty; otherwise its elements are copied into the form's
        // own list.
        setDeviceTypeIds(point.deviceTypeIds == null ? null : Arrays.asList(point.deviceTypeIds));
    }

    public void setPrice(double price) {
        this.price = price;
        notifyEnable();
        notifyPropertyChanged(18);
    }

    public double getPrice() {
        return price;
    }

    public void setPriceStr(String priceStr) {
        // the number before the unit is stored multiplied by 100
        if (priceStr != null && priceStr.contains(priceUnit) && !priceStr.equals(this.priceStr)) {
            // For example, "1.5" followed by the unit gives 150.0. Without the unit, or with the
            // text already shown, price keeps its earlier value.
            this.price = Double.valueOf(priceStr.substring(0, priceStr.indexOf(priceUnit))) * 100;
        }
        // The text is stored even when nothing was parsed, so the field always follows what was
        // typed.
        this.priceStr = priceStr;
        notifyPropertyChanged(19);
        notifyEnable();
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }


    public void setLatitude(double latitude) {
        this.latitude = latitude;
        notifyEnable();

    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        notifyEnable();
    }

    public void setAddress(String address) {
        this.address = address;
        notifyEnable();
        notifyPropertyChanged(3);
    }

    public String getAddress() {
        return address;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
        notifyPropertyChanged(4);
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setContact(String contact) {
        this.contact = contact;
        notifyEnable();
        notifyPropertyChanged(7);
    }

    public String getContact() {
        return contact;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(21);
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Null is ignored and keeps the current ids. The list object is cleared and refilled, never
     * replaced, so later changes to the caller's list don't reach the form.
     */
    public void setDeviceTypeIds(List<Integer> deviceTypeIds) {
        if (deviceTypeIds != null) {
            this.deviceTypeIds.clear();
            this.deviceTypeIds.addAll(deviceTypeIds);
            notifyEnable();
        }
    }

    @Override
    public boolean checkEnable() {
        // For example, address and contact filled, latitude 30.2, longitude 120.1 and ids [3] give
        // true; the same values with an empty id list give false.
        return !isEmpty(address, contact)
                && this.deviceTypeIds != null
                && latitude != -1
                && longitude != -1
                && this.deviceTypeIds.size() > 0;
    }

    /**
     * True as soon as one argument is null or empty.
     */
    private boolean isEmpty(String... strs) {
        for (String s : strs) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    public ChargePoint composeChargerBody() {
        ChargePoint chargePoint = new ChargePoint();
        chargePoint.id = this.id;
        chargePoint.status = this.status;
        chargePoint.price = this.price;
        chargePoint.priceUnit = this.priceUnit;
        chargePoint.latitude = this.latitude;
        chargePoint.longitude = this.longitude;
        chargePoint.address = this.address;
        chargePoint.addressDetail = this.addressDetail;
        chargePoint.contact = this.contact;
        chargePoint.remark = this.remark;
        // The ids are copied into a new array, so the body doesn't share the form's list.
        chargePoint.deviceTypeIds = this.deviceTypeIds.toArray(new Integer[0]);
        return chargePoint;
    }

}
