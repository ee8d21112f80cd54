/*
 * Backs a feedback form with free-text content and a contact field, cutting each to a length limit
 * with a toast, and treating the form as enabled, edited and valid only when the content is
 * non-empty.
 */
package com.loopeer.android.apps.chargeshare.model.form;

import android.text.TextUtils;

import com.loopeer.android.apps.chargeshare.util.ToastUtils;
import com.loopeer.databindpack.BaseForm;

public class FeedbackForm extends BaseForm {

    private String content;

    private String contact;

    @Override
    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }

    /**
     * Text over 200 characters is cut to its first 200 and bound views are notified so they show
     * the cut text; shorter text raises no property change.
     */
    public void setContent(String content) {
        this.content = content;
        if (content.length() > 200) {
            ToastUtils.showToast("最多200字哦");
            this.content = content.substring(0, 200);
            notifyPropertyChanged(8);
        }
        notifyEnable();
    }

    /**
     * Same cap at 30 characters. Contact plays no part in checkEnable(), so notifyEnable() is not
     * called here.
     */
    public void setContact(String contact) {
        this.contact = contact;
        if (contact.length() > 30) {
            ToastUtils.showToast("最多30字哦");
            this.contact = contact.substring(0, 30);
            notifyPropertyChanged(7);
        }
    }

    @Override
    public boolean checkEnable() {
        return !TextUtils.isEmpty(this.content);
    }

    @Override
    public boolean isEdited() {
        return !TextUtils.isEmpty(this.content);
    }

    @Override
    public boolean isValidated() {
        if (TextUtils.isEmpty(this.content)) {
            ToastUtils.showToast("请输入您的意见或建议");
            return false;
        } else {
            return true;
        }
    }
}
