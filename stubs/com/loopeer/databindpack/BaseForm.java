package com.loopeer.databindpack;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * Stand-in for the maker's observable form base, whose library is not served. A form recomputes
 * its enabled state with notifyEnable(); a change of that state is fired as property 11
 * ("enable"), which the bindings observe to enable their submit views.
 */
public class BaseForm extends BaseObservable {

    private boolean enable;

    public void notifyEnable() {
        boolean enable = checkEnable();
        if (enable != this.enable) {
            this.enable = enable;
            notifyPropertyChanged(11);
        }
    }

    @Bindable
    public boolean isEnable() {
        return enable;
    }

    /** Whether the form may be submitted; forms override it with their own rule. */
    public boolean checkEnable() {
        return true;
    }

    /** Full check before a submit; by default the same rule as checkEnable(). */
    public boolean isValidated() {
        return checkEnable();
    }

    /** Whether the user has entered anything; a plain form has nothing to edit. */
    public boolean isEdited() {
        return false;
    }

    /** The form's main text, for forms that have one. */
    public String getContent() {
        return null;
    }
}
