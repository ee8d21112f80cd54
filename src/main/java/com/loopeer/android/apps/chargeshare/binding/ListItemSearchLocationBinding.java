/*
 * Gives typed access to a search-result row's title and subtitle views and nothing more. There are
 * no variables: setVariable and onFieldChange always answer false, and executeBindings only clears
 * the dirty flags. Callers fill the two text views themselves.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.chargeshare.R;

public class ListItemSearchLocationBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // title and subtitle are found by id at binding indexes 1 and 2. Index 0 is the root row,
    // which makes three slots in all.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.subtitle, 2);
  }
  private final LinearLayout root;
  public final TextView subtitle;
  public final TextView title;

  private long mDirtyFlags = -1L;

  public ListItemSearchLocationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    this.subtitle = (android.widget.TextView) bindings[2];
    this.title = (android.widget.TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // The single bit 0x1 stands for a full pass. It keeps hasPendingBindings true only until the
      // first executeBindings clears it.
      mDirtyFlags = 1;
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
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
  }
  public static ListItemSearchLocationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root view must carry this layout's tag string, otherwise construction is refused with an
    // exception.
    if (!"layout/list_item_search_location_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ListItemSearchLocationBinding(bindingComponent, view);
  }
}
