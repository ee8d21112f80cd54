/*
 * Backs a phone-and-captcha login form. checkEnable() only looks at lengths, 11 phone characters
 * and 4 captcha characters, while isLoginValidated() checks in order and shows a toast for the
 * first failure: empty phone, phone rejected by PhoneValidator, empty captcha, captcha not 4 long.
 */
package com.loopeer.android.apps.chargeshare.model.form;

import android.text.TextUtils;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.util.PhoneValidator;
import com.loopeer.android.apps.chargeshare.util.ToastUtils;
import com.loopeer.databindpack.BaseForm;

public class LoginForm extends BaseForm {

    public String phone;
    public String captcha;

    public void setPhone(String phone) {
        this.phone = phone;
        notifyEnable();
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
        notifyEnable();
    }

    public boolean isPhoneValidated() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(R.string.empty_phone);
            return false;
        }
        if (!PhoneValidator.isValidPhone(phone)) {
            ToastUtils.showToast(R.string.err_phone);
            return false;
        }
        return true;
    }

    /**
     * Phone checks run first, so a bad phone together with a missing captcha reports only the
     * phone problem.
     */
    public boolean isLoginValidated() {
        if (!isPhoneValidated()) {
            return false;
        }
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showToast(R.string.empty_captcha);
            return false;
        }
        if (captcha.length() != 4) {
            ToastUtils.showToast(R.string.err_captcha);
            return false;
        }
        return true;
    }

    @Override
    public boolean checkEnable() {
        // The null checks come first so length() is never called on null.
        return phone != null && phone.length() == 11 && captcha != null && captcha.length() == 4;
    }
}
