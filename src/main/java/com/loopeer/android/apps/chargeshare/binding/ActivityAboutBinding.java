/*
 * Binds the about screen layout: it looks up the root, an icon and a version item, then on the
 * first rebind writes a formatted version string into the version item. It has no variables and
 * watches nothing, so only invalidateAll ever schedules work.
 */
package com.loopeer.android.apps.chargeshare.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.compatinset.InsetLinearLayout;
import com.loopeer.formitemview.FormTextItem;

public class ActivityAboutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the icon's view id to binding slot 2, so mapBindings can find a view that carries no
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imgAboutIcon;
    private final InsetLinearLayout root;
    private final FormTextItem versionItem;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.img_about_icon, 2);
    }

    public ActivityAboutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The three slots are 0 for the root, 1 for the version item and 2 for the icon; the casts
        // below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgAboutIcon = (ImageView) bindings[2];
        this.root = (InsetLinearLayout) bindings[0];
        this.root.setTag(null);
        this.versionItem = (FormTextItem) bindings[1];
        this.versionItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when 0x1 is set, which happens only through invalidateAll; the literal
            // version is passed into the about_version_format string resource.
            com.loopeer.formitemview.adapter.FormTextItemBindingAdapter.setText(this.versionItem, this.versionItem.getResources().getString(R.string.about_version_format, "1.2.0"));
        }
    }

    public static ActivityAboutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root view of this layout, which carries that tag; any other view
        // throws.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }
}
