/*
 * Shows one charge point on a card: its location, its price, a formatted distance, and two icons
 * whose visibility reflects the supported phone types. The charge point and the distance are plain
 * values passed through setters and are not observed. Changes inside a charge point therefore
 * appear only after it is set again or after invalidateAll runs. Each setter marks its own dirty
 * bit. executeBindings reads the point only when its bit or the full-pass bit is set, and formats
 * the distance only for the distance bit or the full pass.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopeer.android.apps.chargeshare.model.ChargePoint;

public class CardChargerInfoBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds =
      null;
  // chargerInfo
  private ChargePoint chargerInfo;
  // distance
  private double distance;
  public final TextView location;
  public final TextView distanceText;
  private final CardView cardView;
  public final TextView priceText;
  public final ImageView androidIcon;
  public final ImageView iphoneIcon;
  // bit set of bindings that still have to be executed
  private long mDirtyFlags = -1L;

  public CardChargerInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Zero observed slots: neither variable is watched for change notices, which is why
    // onFieldChange always answers false.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.location = (android.widget.TextView) bindings[5];
    this.location.setTag(null);
    this.distanceText = (android.widget.TextView) bindings[4];
    this.distanceText.setTag(null);
    this.cardView = (android.support.v7.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.priceText = (android.widget.TextView) bindings[1];
    this.priceText.setTag(null);
    this.androidIcon = (android.widget.ImageView) bindings[3];
    this.androidIcon.setTag(null);
    this.iphoneIcon = (android.widget.ImageView) bindings[2];
    this.iphoneIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the full pass. It belongs to both masks: 0x5 for the point's views and 0x6 for
      // the distance text.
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

  public void setChargerInfo(ChargePoint chargerInfo)
  {
    this.chargerInfo = chargerInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  public void setDistance(double distance)
  {
    this.distance = distance;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 6:
        setChargerInfo((ChargePoint) variable);
        return true;
      case 10:
        // safeUnbox turns a null Double into 0.0, so clearing the variable shows the distance for
        // zero rather than failing.
        setDistance(safeUnbox((Double) variable));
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
    String chargerInfoLocation = null;
    // chargerInfo
    ChargePoint chargerInfo = this.chargerInfo;
    // chargerInfo.price
    String chargerInfoPrice = null;
    // The distance is read even when its bit is clear; it is formatted only when 0x6 matches.
    double distance = this.distance;
    int iphoneIconVisibility;
    int androidIconVisibility;


    if ((dirtyFlags & 0x5L) != 0) {
        boolean chargerInfoHasIphoneType;
        boolean chargerInfoHasAndroidType;

            // A null point counts as supporting neither type, so both icons end up GONE while
            // location and price stay null.
            if (chargerInfo != null) {
                // read chargerInfo.hasIphoneType
                chargerInfoHasIphoneType = chargerInfo.hasIphoneType();
                // read chargerInfo.location
                chargerInfoLocation = chargerInfo.getWholeLocation();
                // read chargerInfo.price
                chargerInfoPrice = chargerInfo.getPriceStr();
                // read chargerInfo.android
                chargerInfoHasAndroidType = chargerInfo.hasAndroidType();
            } else {
                chargerInfoHasAndroidType = false;
                chargerInfoHasIphoneType = false;
            }
        if((dirtyFlags & 0x5L) != 0) {
            if(chargerInfoHasIphoneType) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(chargerInfoHasAndroidType) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

        // Example: a point that reports iPhone support but not Android yields VISIBLE for
        // iphoneIcon and GONE for androidIcon.
        iphoneIconVisibility = ((chargerInfoHasIphoneType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        androidIconVisibility = ((chargerInfoHasAndroidType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    } else {
        // These defaults never reach the views, because the writes below use the same 0x5 test.
        iphoneIconVisibility = 0;
        chargerInfoLocation = null;
        chargerInfoPrice = null;
        androidIconVisibility = 0;
    }
    // read LocationUtils.formatDistance(distance)
    String formattedDistance = (dirtyFlags & 0x6L) != 0 ? com.loopeer.android.apps.chargeshare.util.LocationUtils.formatDistance(distance) : null;
    if ((dirtyFlags & 0x5L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.location, chargerInfoLocation);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, chargerInfoPrice);
        this.androidIcon.setVisibility(androidIconVisibility);
        this.iphoneIcon.setVisibility(iphoneIconVisibility);
    }
    // Example: setDistance alone sets 0x2. Since 0x2 & 0x5 is 0, location, price and icons are
    // left alone. Since 0x2 & 0x6 is non-zero, only distanceText is rewritten with
    // LocationUtils.formatDistance.
    if ((dirtyFlags & 0x6L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, formattedDistance);
    }
  }
  public static CardChargerInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root view must carry this layout's tag string; any other tag throws.
    if (!"layout/card_charger_info_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CardChargerInfoBinding(bindingComponent, view);
  }
}
