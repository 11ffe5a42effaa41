/*
 * Concrete binding for the sub-job report row. At construction it walks the inflated tree once,
 * using sViewsWithIds to place each view in a slot of the bindings array, and passes those views
 * to the parent constructor. The layout binds no variables or observable fields, so setVariable
 * stores nothing, onFieldChange reports no change and executeBindings only clears the dirty flags.
 * mDirtyFlags, read and written under synchronized(this), records only whether a rebind is
 * pending.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class RowSubJobreportBindingImpl extends RowSubJobreportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root LinearLayout, so
        // the ten ids plus the root make the 11 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_header_date, 1);
        sViewsWithIds.put(R.id.ch_sub_job, 2);
        sViewsWithIds.put(R.id.img_plus_blue, 3);
        sViewsWithIds.put(R.id.img_minus_red, 4);
        sViewsWithIds.put(R.id.txt_emp_name, 5);
        sViewsWithIds.put(R.id.txt_sub_job, 6);
        sViewsWithIds.put(R.id.txt_punch_in, 7);
        sViewsWithIds.put(R.id.txt_punch_out, 8);
        sViewsWithIds.put(R.id.txt_hour, 9);
        sViewsWithIds.put(R.id.txtEarning, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowSubJobreportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowSubJobreportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: imgMinusRed comes from
        // slot 4 and imgPlusBlue from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it
        // instead of mapping again.
        setRootTag(root);
        // Marks bit 0 dirty and schedules a pass; with no expressions, that pass only resets the
        // flags.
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
        boolean variableSet = true;
            // Returns true for any variable id without storing anything, since the layout declares
            // no variables.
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
