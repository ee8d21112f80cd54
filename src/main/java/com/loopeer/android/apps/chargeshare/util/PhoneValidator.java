/*
 * Accepts, after trimming, exactly 11 digits starting with 1; null is rejected.
 */
package com.loopeer.android.apps.chargeshare.util;

public final class PhoneValidator {

    public static boolean isValidPhone(String phone) {
        if (phone == null) {
            return false;
        }
        return phone.trim().matches("^1[0-9]{10}$");
    }

}
