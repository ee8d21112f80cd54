/*
 * Drives a commit button for the feedback screen: its enabled state follows the feedback form, and
 * a click calls back into the activity. The form is observed in slot 0, so a whole-object notice
 * or a change to field 11 marks the enabled state dirty, and executeBindings then re-reads
 * isEnable. The click path is a single listener, created in the constructor and installed during a
 * full pass, that forwards to _internalCallbackOnClick. That method reads the activity at click
 * time, so replacing the activity needs no view update.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.chargeshare.model.form.FeedbackForm;
import com.loopeer.android.apps.chargeshare.ui.activity.FeedbackActivity;

public class ViewActionCommitBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds =
      null;

  private final LinearLayout root;
  private final TextView commitText;
  // activity
  private FeedbackActivity activity;
  // feedback
  private FeedbackForm feedback;
  // bit set of bindings that still have to be executed
  private long mDirtyFlags = -1L;

  public ViewActionCommitBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    this.commitText = (android.widget.TextView) bindings[1];
    this.commitText.setTag(null);
    setRootTag(root);
    // Must exist before a pass installs it on commitText; it routes clicks, tagged with id 1, to
    // _internalCallbackOnClick.
    mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 is the full pass. It installs the click listener and is in the enabled mask 0xd,
      // made of 0x1 for the form, 0x4 for field 11 and 0x8.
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

  public void setActivity(FeedbackActivity activity)
  {
    this.activity = activity;
    synchronized(this) {
      // Bit 0x2 is in no mask below; it only schedules a pass, since the click handler reads the
      // activity when clicked.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public void setFeedback(FeedbackForm feedback)
  {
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
      case 2:
        setActivity((FeedbackActivity) variable);
        return true;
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
    // Example: a field-11 notice sets 0x4; 0x4 & 0xd is non-zero, so the next pass refreshes the
    // enabled state. Any other field id returns false and changes nothing.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 11: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean feedbackEnable = false;
    // activity
    FeedbackActivity activity = this.activity;
    // feedback
    FeedbackForm feedback = this.feedback;


    if ((dirtyFlags & 0xdL) != 0) {
            // With no form, feedbackEnable stays false and the commit text is disabled.
            if (feedback != null) {
            // read feedback.enable
                    feedbackEnable = feedback.isEnable();

            }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.commitText.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.commitText.setEnabled(feedbackEnable);
    }
  }
  // forwards clicks on the commit text to this binding
  private final android.view.View.OnClickListener mCallback1;

  @Override
  public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
    FeedbackActivity activity = this.activity;
    // A click while no activity is set does nothing.
    if (activity != null) {
        activity.submitFeedback();
    }
  }
  public static ViewActionCommitBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/view_action_commit_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewActionCommitBinding(bindingComponent, view);
  }
}
