/*
 * Fills the row_company_emp_report binding. A static table gives each id a slot in the array built
 * by mapBindings, the constructor passes those slots to the parent's fields, then marks a rebind
 * pending. No variable or observable drives any view, so the dirty flag only records whether
 * executeBindings has run since the last invalidateAll, which is what hasPendingBindings reports.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class RowCompanyEmpReportBindingImpl extends RowCompanyEmpReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the eleven ids use slots 1 to 11 and the array
        // passed to mapBindings needs 12 entries; adding an id means growing that size too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ln_item_click, 1);
        sViewsWithIds.put(R.id.tv_fullname_user, 2);
        sViewsWithIds.put(R.id.tvEmail, 3);
        sViewsWithIds.put(R.id.tv_hours_data, 4);
        sViewsWithIds.put(R.id.tv_earnings, 5);
        sViewsWithIds.put(R.id.tvTips, 6);
        sViewsWithIds.put(R.id.tv_overtime_type, 7);
        sViewsWithIds.put(R.id.tv_overtime_after, 8);
        sViewsWithIds.put(R.id.tv_overtime_hours, 9);
        sViewsWithIds.put(R.id.tv_auto_lunch_punch_after, 10);
        sViewsWithIds.put(R.id.tv_auto_lunch_punch_hours, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowCompanyEmpReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowCompanyEmpReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameter list: for example tv_earnings sits
        // in slot 5 and is passed fourth as tvEarnings, while ln_item_click in slot 1 goes first.
        // A wrong index would hand a view to the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; assigning it replaces the all-ones start value, and
                // requestRebind then schedules executeBindings to clear it.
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
