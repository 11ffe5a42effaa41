/*
 * Builds the concrete binding for activity_manage_push_notification. mapBindings fills a 15-slot
 * array with the root and the 14 id'd views, and the private constructor casts each slot into the
 * base constructor's parameter order. No variables or expressions are bound, so the binding cycle
 * only sets and clears one dirty flag. The constructor calls invalidateAll to schedule a pass, and
 * executeBindings clears the flag without writing to any view.
 */
package com.obtezo.itimepunchplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class ActivityManagePushNotificationBindingImpl extends ActivityManagePushNotificationBinding  {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view id a fixed array slot from 1 to 14, leaving 0 for the root. For example,
        // R.id.lst_emp maps to 13, so bindings[13] becomes the ListView lstEmp, the eighth view
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_left, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.img_history, 3);
        sViewsWithIds.put(R.id.drawer_layout, 4);
        sViewsWithIds.put(R.id.ln_select_employees, 5);
        sViewsWithIds.put(R.id.txt_emp, 6);
        sViewsWithIds.put(R.id.txt_emp_selected, 7);
        sViewsWithIds.put(R.id.ln_select_subjob, 8);
        sViewsWithIds.put(R.id.txt_sub_job, 9);
        sViewsWithIds.put(R.id.txt_sub_job_selected, 10);
        sViewsWithIds.put(R.id.btnGo, 11);
        sViewsWithIds.put(R.id.txt_right_reset, 12);
        sViewsWithIds.put(R.id.lst_emp, 13);
        sViewsWithIds.put(R.id.fab, 14);
    }
    /**
     * Root RelativeLayout from slot 0, kept only here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityManagePushNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityManagePushNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout's widget types, and their order must match the base
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (com.melnykov.fab.FloatingActionButton) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ListView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the inflation tag on the root; setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is meaningful for this layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings has run, because the flags
            // start as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a binding pass does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
