/*
 * Builds the concrete binding for activity_leave_report. It walks the inflated view tree once,
 * collects the root and 18 id'd views into an array, and hands them to the
 * ActivityLeaveReportBinding constructor in that constructor's order. The layout binds no
 * variables and no expressions, so the rebind cycle only tracks a dirty flag. The constructor
 * calls invalidateAll, which sets the flag and requests a rebind; executeBindings later clears it
 * without writing to any view.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class ActivityLeaveReportBindingImpl extends ActivityLeaveReportBinding  {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, with slot 0 kept for the root, so
        // slots run 1 to 18. For example, R.id.btnGo maps to 12, so bindings[12] is cast to
        // TextView and becomes btnGo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_left, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.drawer_layout, 3);
        sViewsWithIds.put(R.id.txtfromdate, 4);
        sViewsWithIds.put(R.id.txttodate, 5);
        sViewsWithIds.put(R.id.ln_select_employees, 6);
        sViewsWithIds.put(R.id.txt_emp, 7);
        sViewsWithIds.put(R.id.txt_emp_selected, 8);
        sViewsWithIds.put(R.id.ln_select_subjob, 9);
        sViewsWithIds.put(R.id.txt_sub_job, 10);
        sViewsWithIds.put(R.id.txt_sub_job_selected, 11);
        sViewsWithIds.put(R.id.btnGo, 12);
        sViewsWithIds.put(R.id.txt_right_reset, 13);
        sViewsWithIds.put(R.id.gvItems, 14);
        sViewsWithIds.put(R.id.fab, 15);
        sViewsWithIds.put(R.id.btnaddtoinvoice, 16);
        sViewsWithIds.put(R.id.btngenerateinvoice, 17);
        sViewsWithIds.put(R.id.btnresetinvoice, 18);
    }
    /**
     * The layout's root, taken from slot 0; the base class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLeaveReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot in sViewsWithIds: the root in slot 0 plus the 18
        // mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityLeaveReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in the layout. The argument order must match the
        // base constructor. 0 local fields are passed because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (com.melnykov.fab.FloatingActionButton) bindings[15]
            , (android.widget.ListView) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the inflated root carried; setRootTag then stores this binding on the
        // root, so lookups on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that one rebind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes and reads of mDirtyFlags consistent between invalidateAll,
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // Only bit 0 is used, since the layout has nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all 64 bits set and invalidateAll leaves 0x1, so this is
            // true until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and returns true in every case.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step, because there are no expressions to
            // apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
