/*
 * Styles the navigation header's login button from the current user. With no user, the button
 * shows a fixed label in the theme colour on the login background and is clickable. With a user,
 * it shows the user's name in white on a transparent background and does not respond to clicks.
 * The user is a plain variable, not observed, so edits inside a User object appear only after
 * setUser is called again.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.model.User;

public class NavHeaderBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds =
      null;

  // user
  private User user;
  public final Button loginButton;
  private final LinearLayout root;

  // bit set of bindings that still have to be executed
  private long mDirtyFlags = -1L;

  public NavHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.loginButton = (android.widget.Button) bindings[1];
    this.loginButton.setTag(null);
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the full pass. Together with the setUser bit 0x1 it forms the 0x3 mask that
      // gates every view write.
      mDirtyFlags = 2;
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

  public void setUser(User user)
  {
    this.user = user;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 1:
        setUser((User) variable);
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // user
    User user = this.user;
    // (user == null)
    boolean userNull;
    int loginButtonTextColor;
    Drawable loginButtonBackground;



    if ((dirtyFlags & 0x3L) != 0) {

            // read (user == null)
            userNull = (user) == (null);
        if((dirtyFlags & 0x3L) != 0) {
            // The branch bits record the null test in the local copy. Of these only 0x10, the
            // non-null branch, is checked again, to decide whether to ask the user for a name.
            if(userNull) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }

        // read (user == null) ? (@color/theme_primary) : (@android:color/white)
        loginButtonTextColor = ((userNull) ? (getColorFromResource(loginButton, R.color.theme_primary)) : (getColorFromResource(loginButton, android.R.color.white)));
        // read (user == null) ? (@drawable/bg_btn_nav_login) : (@drawable/bg_transparent)
        loginButtonBackground = ((userNull) ? (getDrawableFromResource(loginButton, R.drawable.bg_btn_nav_login)) : (getDrawableFromResource(loginButton, R.drawable.bg_transparent)));
    } else {
        userNull = false;
        loginButtonTextColor = 0;
        loginButtonBackground = null;
    }
    // read user.name
    String userName = (dirtyFlags & 0x10L) != 0 && user != null ? user.getName() : null;
    if ((dirtyFlags & 0x3L) != 0) {

            if (userNull) {
                // shown instead of the name while nobody is signed in
                userName = "登录";
            }
    } else {
            userName = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Example: setUser(null) sets 0x1, so userNull is true and 0x10 stays clear. No name is
        // read, the fixed label takes its place, and the button becomes clickable with the login
        // background. setUser with a user takes the other branch and makes the button unclickable.
        android.databinding.adapters.ViewBindingAdapter.setBackground(this.loginButton, loginButtonBackground);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.loginButton, userName);
        this.loginButton.setTextColor(loginButtonTextColor);
        this.loginButton.setClickable(userNull);
    }
  }
  public static NavHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root view must carry this layout's tag string; any other tag throws.
    if (!"layout/nav_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new NavHeaderBinding(bindingComponent, view);
  }
}
