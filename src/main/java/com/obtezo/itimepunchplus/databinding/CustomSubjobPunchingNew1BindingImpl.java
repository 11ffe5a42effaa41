/*
 * Concrete binding for R.layout.custom_subjob_punching_new1: the constructor maps eleven slots,
 * with the SwipeLayout root at 0 and ten id'd views at 1 to 10, and hands each one to the parent's
 * fields. No expressions are bound, so the dirty-flag cycle only marks and clears bit 0x1:
 * invalidateAll sets it and schedules a pass, and executeBindings clears it.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class CustomSubjobPunchingNew1BindingImpl extends CustomSubjobPunchingNew1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers differ from parent argument positions: btnEdit is slot 1 but the third
        // argument. This table and the casts below must change together.
        sViewsWithIds.put(R.id.btnEdit, 1);
        sViewsWithIds.put(R.id.btnDelete, 2);
        sViewsWithIds.put(R.id.btnSure, 3);
        sViewsWithIds.put(R.id.btnyes, 4);
        sViewsWithIds.put(R.id.btnno, 5);
        sViewsWithIds.put(R.id.tvInTime, 6);
        sViewsWithIds.put(R.id.tvOutTime, 7);
        sViewsWithIds.put(R.id.tvHours, 8);
        sViewsWithIds.put(R.id.tvEarned, 9);
        sViewsWithIds.put(R.id.arrowImage, 10);
    }
    // views

    public CustomSubjobPunchingNew1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CustomSubjobPunchingNew1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is registered, and onFieldChange returns false for
        // every id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root is the swipe field itself, so its plain tag is cleared through that field
        // before setRootTag attaches this binding.
        this.swipe.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every id as set.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
