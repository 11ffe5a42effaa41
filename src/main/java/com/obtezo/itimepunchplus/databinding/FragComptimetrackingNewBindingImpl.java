/*
 * Concrete binding for frag_comptimetracking_new. mapBindings walks the inflated tree into an
 * 8-slot array, with slot 0 holding the root FrameLayout and slots 1 to 7 holding the views keyed
 * in sViewsWithIds. The private constructor casts those into the parent fields before tagging the
 * root and requesting a first pass. No variables or observed fields exist, so each pass only
 * resets mDirtyFlags.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class FragComptimetrackingNewBindingImpl extends FragComptimetrackingNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example btnGo is stored at slot 6 and lvItems at slot 7, which is why the
        // constructor's first argument is bindings[6].
        sViewsWithIds.put(R.id.drawer_layout, 1);
        sViewsWithIds.put(R.id.tvfromdate, 2);
        sViewsWithIds.put(R.id.txtfromdate, 3);
        sViewsWithIds.put(R.id.tvtodate, 4);
        sViewsWithIds.put(R.id.txttodate, 5);
        sViewsWithIds.put(R.id.btnGo, 6);
        sViewsWithIds.put(R.id.lvItems, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragComptimetrackingNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 equals one root slot plus seven id-keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragComptimetrackingNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ListView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll here sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
