/*
 * Binds a login form's phone and captcha strings to two text fields in both directions, and
 * attaches a caller-supplied after-text-changed callback to the phone field. The setters for the
 * form and for the callback set dirty bits and request a rebind. executeBindings consumes those
 * bits and rewrites only the parts they cover. The inverse listeners copy each edit straight into
 * the form's public fields. The form is observed in slot 0, but only whole-object notices mark it
 * dirty; the other views are looked up by id and exposed for the screen to wire up.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.model.form.LoginForm;
import com.loopeer.compatinset.InsetRelativeLayout;

public class ActivityLoginBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      null;
  /**
   * Views with ids but no binding expressions take binding indexes 3 through 9. Indexes 0 to 2 are
   * the root and the two edit fields reached through tags, which makes the ten slots passed to
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.logo, 3);
    sViewsWithIds.put(R.id.divider1, 4);
    sViewsWithIds.put(R.id.pwd_layout, 5);
    sViewsWithIds.put(R.id.get_captcha, 6);
    sViewsWithIds.put(R.id.divider2, 7);
    sViewsWithIds.put(R.id.login, 8);
    sViewsWithIds.put(R.id.policy, 9);
  }
  public final EditText captchaEdit;
  public final View divider1;
  public final View divider2;
  public final Button captchaButton;
  public final Button loginButton;
  public final ImageView logo;
  private final InsetRelativeLayout root;
  public final EditText phoneEdit;
  public final TextView policy;
  public final LinearLayout pwdLayout;
  public final View container;
  // loginInfo
  private LoginForm loginInfo;
  // presenter
  private android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged presenter;
  /**
   * Writes directly to the form's captcha field, so no change notice is raised and the form
   * schedules no rebind of its own. An edit made while no form is set is dropped.
   */
  private android.databinding.InverseBindingListener captchaListener = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // writes the edited captcha back into the form
          String captcha = android.databinding.adapters.TextViewBindingAdapter.getTextString(captchaEdit);
          final LoginForm loginInfo = ActivityLoginBinding.this.loginInfo;
          if (loginInfo != null) {
              loginInfo.captcha = captcha;
          }
      }
  };
  private android.databinding.InverseBindingListener phoneListener = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // writes the edited phone number back into the form
          String phone = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
          final LoginForm loginInfo = ActivityLoginBinding.this.loginInfo;
          if (loginInfo != null) {
              loginInfo.phone = phone;
          }
      }
  };
  // bit set of bindings that still have to be executed
  private long mDirtyFlags = -1L;

  public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.captchaEdit = (android.widget.EditText) bindings[2];
    this.captchaEdit.setTag(null);
    this.divider1 = (View) bindings[4];
    this.divider2 = (View) bindings[7];
    this.captchaButton = (android.widget.Button) bindings[6];
    this.loginButton = (android.widget.Button) bindings[8];
    this.logo = (android.widget.ImageView) bindings[3];
    this.root = (com.loopeer.compatinset.InsetRelativeLayout) bindings[0];
    this.root.setTag(null);
    this.phoneEdit = (android.widget.EditText) bindings[1];
    this.phoneEdit.setTag(null);
    this.policy = (android.widget.TextView) bindings[9];
    this.pwdLayout = (android.widget.LinearLayout) bindings[5];
    // container is the same index-0 root view as root, exposed publicly while root stays private.
    this.container = (View) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the full pass. It is in the text mask 0x5, it alone installs the captcha
      // watcher, and it is in the phone watcher mask 0x6.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void setLoginInfo(LoginForm loginInfo)
  {
    // Registers the form in slot 0 before storing it. Bit 0x1 then makes the next pass refresh
    // both texts.
    updateRegistration(0, loginInfo);
    this.loginInfo = loginInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  /**
   * Stores the callback without observing it; bit 0x2 only makes the next pass reinstall the phone
   * watcher carrying this callback. Example: calling this alone sets 0x2, which fails the text
   * mask 0x5 and the captcha mask 0x4 but passes 0x6.
   */
  public void setPresenter(android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged presenter) {
    this.presenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 17:
        setPresenter((android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) variable);
        return true;
      case 22:
        setLoginInfo((LoginForm) variable);
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoginInfo((LoginForm) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoginInfo(LoginForm loginInfo, int fieldId) {
    // Only field id 0 is handled. Notices for individual properties return false and leave the
    // texts unchanged until a whole-object notice or a new form arrives.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taken and cleared together under the lock; bits set after this point wait for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String loginInfoCaptcha = null;
    String loginInfoPhone = null;
    // presenter
    android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged presenter = this.presenter;
    // loginInfo
    LoginForm loginInfo = this.loginInfo;


    if ((dirtyFlags & 0x7L) != 0) {



        if ((dirtyFlags & 0x5L) != 0) {

                // Both strings are read in one step because the same bits gate both. A null form
                // leaves both null, so both fields are cleared.
                if (loginInfo != null) {
                    // read loginInfo.phone
                    loginInfoPhone = loginInfo.phone;
                    // read loginInfo.captcha
                    loginInfoCaptcha = loginInfo.captcha;
                }
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.captchaEdit, loginInfoCaptcha);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, loginInfoPhone);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // The captcha watcher carries no callback and is installed only in a full pass.
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.captchaEdit, null, null, null, captchaListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // The phone watcher combines the caller's callback with the inverse listener, so both run
        // after each phone edit. A null presenter leaves only the listener.
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, presenter, phoneListener);
    }
  }
  public static ActivityLoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root view must carry this layout's tag string, otherwise construction is refused with an
    // exception.
    if (!"layout/activity_login_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityLoginBinding(bindingComponent, view);
  }
}
