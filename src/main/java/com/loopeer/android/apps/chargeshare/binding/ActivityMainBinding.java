/*
 * Holds the main screen's views and hands all binding work to the included charger-info card. It
 * has no variables of its own: setVariable rejects every id, and executeBindings only clears its
 * flags and runs the card's pending bindings. invalidateAll and hasPendingBindings both reach into
 * the card as well, so a full refresh or a pending check covers the pair.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.support.design.widget.NavigationView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.amap.api.maps.MapView;
import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.ui.widget.InsetDrawerLayout;
import com.loopeer.compatinset.InsetLinearLayout;

public class ActivityMainBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      new android.databinding.ViewDataBinding.IncludedLayouts(8);
  private static final SparseIntArray sViewsWithIds;
  static {
    // The view at binding index 2 (the map container) includes card_charger_info, whose binding is
    // placed at index 3. The map, the relocate button and the navigation view are found by id at
    // indexes 4 to 6.
    sIncludes.setIncludes(2, new String[] {"card_charger_info"},
        new int[] {3},
        new int[] {com.loopeer.android.apps.chargeshare.R.layout.card_charger_info});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.map, 4);
    sViewsWithIds.put(R.id.reLocate, 5);
    sViewsWithIds.put(R.id.nav, 6);
  }
  public final InsetDrawerLayout drawerLayout;
  private final InsetLinearLayout contentLayout;
  private final FrameLayout mapContainer;
  public final CardChargerInfoBinding cardChargerInfo;
  public final MapView map;
  public final NavigationView navigationView;
  public final ImageButton reLocateButton;
  public final View contentView;
  // bit set of bindings that still have to be executed
  private long mDirtyFlags = -1L;

  public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.drawerLayout = (com.loopeer.android.apps.chargeshare.ui.widget.InsetDrawerLayout) bindings[0];
    this.drawerLayout.setTag(null);
    // Must be assigned before the invalidateAll call at the end of the constructor, which calls
    // cardChargerInfo.invalidateAll.
    this.cardChargerInfo = (CardChargerInfoBinding) bindings[3];
    setContainedBinding(this.cardChargerInfo);
    this.map = (com.amap.api.maps.MapView) bindings[4];
    this.contentLayout = (com.loopeer.compatinset.InsetLinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.mapContainer = (FrameLayout) bindings[2];
    this.mapContainer.setTag(null);
    this.navigationView = (android.support.design.widget.NavigationView) bindings[6];
    this.reLocateButton = (android.widget.ImageButton) bindings[5];
    // contentView is the same index-1 view as contentLayout, exposed publicly while contentLayout
    // stays private.
    this.contentView = (View) bindings[1];
    this.contentView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    // The card is reset too, so a full pass here also rebuilds all of the card's texts and icons.
    cardChargerInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the card counts as pending here, because this binding's pass is what runs
    // it.
    if (cardChargerInfo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCardChargerInfo((CardChargerInfoBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCardChargerInfo(CardChargerInfoBinding cardChargerInfo, int fieldId) {
    // A whole-object notice from the card (field id 0) sets bit 0x1. That bit only makes
    // hasPendingBindings report true and prompts a rebind that runs the card's pass.
    switch (fieldId) {
      case 0:
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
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
    // Runs the card's pending bindings as part of this pass; this binding has no bound views of
    // its own to update.
    executeBindingsOn(cardChargerInfo);
  }
  public static ActivityMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/activity_main_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMainBinding(bindingComponent, view);
  }
}
