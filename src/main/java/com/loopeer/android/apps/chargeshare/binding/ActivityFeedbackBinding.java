/*
 * Binds a feedback form to two text fields in both directions. Setting a form, or the form
 * reporting a change, records bits in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits and copies only the affected strings into contactEdit and
 * contentEdit. In the other direction, the two inverse listeners copy each edit back into the
 * current form. The form is observed through slot 0, so its change notices arrive in
 * onFieldChange, which maps them to dirty bits; callers get an instance through bind, which
 * rejects a view whose tag is not this layout's.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.loopeer.android.apps.chargeshare.model.form.FeedbackForm;
import com.loopeer.compatinset.InsetLinearLayout;

public class ActivityFeedbackBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds =
      null;
  public final EditText contactEdit;
  public final EditText contentEdit;
  private final InsetLinearLayout root;
  // feedback
  private FeedbackForm feedback;
  /**
   * Installed on contactEdit only during a full pass. Each text change pushes the current text
   * into whichever form is bound at that moment, and does nothing while no form is set.
   */
  private android.databinding.InverseBindingListener contactListener = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // writes the edited contact back into the form
          String contact = android.databinding.adapters.TextViewBindingAdapter.getTextString(contactEdit);
          final FeedbackForm feedback = ActivityFeedbackBinding.this.feedback;
          if (feedback != null) {
              feedback.setContact(contact);
          }
      }
  };
  private android.databinding.InverseBindingListener contentListener = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // writes the edited content back into the form
          String content = android.databinding.adapters.TextViewBindingAdapter.getTextString(contentEdit);
          final FeedbackForm feedback = ActivityFeedbackBinding.this.feedback;
          if (feedback != null) {
              feedback.setContent(content);
          }
      }
  };
  // bit set of bindings that still have to be executed
  private long mDirtyFlags = -1L;

  /**
   * Maps three views (indexes 0 to 2) reached through the layout's tags and clears those tags,
   * then forces a full first pass. The superclass is given one observed-object slot, the one
   * setFeedback registers in.
   */
  public ActivityFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.contactEdit = (android.widget.EditText) bindings[2];
    this.contactEdit.setTag(null);
    this.contentEdit = (android.widget.EditText) bindings[1];
    this.contentEdit.setTag(null);
    this.root = (com.loopeer.compatinset.InsetLinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Replaces the -1 initial flags with the single full-pass bit before any binding has run.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 means everything: it is in both text masks (0xd and 0xb) and alone triggers
      // installing the text watchers. Assigning rather than OR-ing loses nothing, because 0x8
      // already covers the other bits.
      mDirtyFlags = 8;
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

  public void setFeedback(FeedbackForm feedback)
  {
    // Registers the new form in slot 0 before storing it, so its change notices reach
    // onFieldChange. With null, the next pass sets both fields to null text.
    updateRegistration(0, feedback);
    this.feedback = feedback;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 12:
        setFeedback((FeedbackForm) variable);
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFeedback((FeedbackForm) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFeedback(FeedbackForm feedback, int fieldId) {
    // Field id 0 (the whole object) sets 0x1 and refreshes both fields. Id 7 sets 0x4, which only
    // the contact mask 0xd contains, and id 8 sets 0x2, which only the content mask 0xb contains.
    // Returning true asks for a rebind; other ids are ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 7: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      case 8: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh bits
    // for a later pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String contact = null;
    String content = null;
    // feedback
    FeedbackForm feedback = this.feedback;


    if ((dirtyFlags & 0xfL) != 0) {



        // Example: after setFeedback only 0x1 is set, so both 0xd and 0xb match and both strings
        // are read. After a field-7 notice only 0x4 is set, so the content getter is skipped and
        // contentEdit is left alone.
        if (((dirtyFlags & 0xdL) != 0)) {

            if (feedback != null) {
                // read feedback.contact
                contact = feedback.getContact();
            }
        }
        if (((dirtyFlags & 0xbL) != 0)) {

            if (feedback != null) {
                // read feedback.content
                content = feedback.getContent();
            }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.contactEdit, contact);
    }
    // Watchers are attached only in a full pass; the listeners read this.feedback at edit time, so
    // they follow later form changes without being reinstalled.
    if ((dirtyFlags & 0x8L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactEdit, null, null, null, contactListener);
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, null, contentListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, content);
    }
  }
  public static ActivityFeedbackBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root view must carry this layout's tag string; any other tag, including none, throws.
    if (!"layout/activity_feedback_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityFeedbackBinding(bindingComponent, view);
  }
}
