/*
 * Concrete binding for activity_home1_showcase that finds its two views in one pass and passes
 * lnShowView to the parent constructor. The layout has no includes, no variables and no observed
 * fields, so the dirty flag only tracks whether the initial invalidation has been executed. The
 * constructor sets that flag through invalidateAll, and executeBindings clears it.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class ActivityHome1ShowcaseBindingImpl extends ActivityHome1ShowcaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so mapBindings receives null for includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lnShowView, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHome1ShowcaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2: slot 0 is the RelativeLayout kept as mboundView0, and slot 1 is
        // lnShowView, placed there by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityHome1ShowcaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; setRootTag then records this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, and 0x1L means an invalidation is waiting to be executed.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is all that happens; after that
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
