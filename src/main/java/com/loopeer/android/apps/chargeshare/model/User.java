/*
 * Models a user with a token, avatar, phone and charge point, and builds a masked display name
 * from the phone.
 */
package com.loopeer.android.apps.chargeshare.model;

import com.laputapp.model.BaseModel;
import com.loopeer.android.apps.chargeshare.util.PhoneValidator;

public class User extends BaseModel {

    public String token;
    public String avatar;
    public String phone;
    public ChargePoint charger;

    /**
     * Returns "" unless PhoneValidator accepts the phone. Otherwise it keeps characters 0 to 2 and
     * 9 to 10 around six stars, so an 11-digit number shows its first three and last two digits.
     */
    public String getName() {
        StringBuilder sb = new StringBuilder();
        if (PhoneValidator.isValidPhone(phone)) {
            sb.append(phone.substring(0, 3));
            sb.append("******");
            sb.append(phone.substring(9, 11));
        }
        return sb.toString();
    }
}
