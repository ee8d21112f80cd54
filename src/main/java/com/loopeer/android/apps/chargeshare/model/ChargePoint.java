/*
 * Models a charging point deserialised with Gson, whose SerializedName annotations map snake_case
 * JSON keys to these fields. It derives display values from the raw fields. Device type ids 1 and
 * 2 drive the iPhone and Android checks. The price is divided by 100 and formatted with the 元
 * sign. Two helpers join address and address detail with no separator.
 */
package com.loopeer.android.apps.chargeshare.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.Locale;

public class ChargePoint extends BaseModel {

    public double latitude;
    public double longitude;
    public double price;
    @SerializedName("device_type_ids")
    public Integer[] deviceTypeIds;
    public String address;
    public String contact;
    public String remark;
    @SerializedName("price_unit")
    public String priceUnit;
    @SerializedName("address_detail")
    public String addressDetail;
    public int status;

    /**
     * Scans for the first id equal to 1; a null or empty array gives false.
     */
    public boolean hasIphoneType() {
        boolean result = false;
        if (deviceTypeIds != null && deviceTypeIds.length > 0) {
            for (int i = 0; i < deviceTypeIds.length; i++) {
                if (deviceTypeIds[i] == 1) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The same scan as the iPhone check, but matching id 2.
     */
    public boolean hasAndroidType() {
        boolean result = false;
        if (deviceTypeIds != null && deviceTypeIds.length > 0) {
            for (int i = 0; i < deviceTypeIds.length; i++) {
                if (deviceTypeIds[i] == 2) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * When the detail is null or empty, returns the address alone, which may itself be null.
     */
    public String getAddressInfo() {
         return TextUtils.isEmpty(addressDetail) ? address : address + addressDetail;
    }

    public String getPriceStr() {
        return formatPrice();
    }

    /**
     * Whole amounts drop the decimals: 1500 gives "15元" and 1520 gives "15.2元". The decimal
     * separator is a point in every locale, as ChargerForm.setPriceStr parses it.
     */
    private String formatPrice() {
        // Only one decimal is kept, so a second digit is rounded away: 1234 gives "12.3元".
        if (price % 100 == 0) {
            return String.format(Locale.ROOT, "%.0f元", price / 100);
        }
        return String.format(Locale.ROOT, "%.1f元", price / 100);
    }

    /**
     * Skips null or empty parts, so the result is never null; with both parts empty it returns "".
     */
    public String getWholeLocation() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(address)) {
            sb.append(address);
        }
        if (!TextUtils.isEmpty(addressDetail)) {
            sb.append(addressDetail);
        }
        return sb.toString();
    }

}
