/*
 * Concrete binding for the group sub-job layout. It locates the root and seventeen id-bearing
 * views in one pass, casts each to the type the parent constructor expects, and keeps a dirty flag
 * the base class checks before rebinding. No variables or observed fields exist, so each rebind
 * only clears the flag and writes nothing to the views.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class ActivityGroupSubJobBindingImpl extends ActivityGroupSubJobBinding  {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id a slot in the bindings array; slot 0 holds the root, so the ids span 1
     * to 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_left, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.img_report, 3);
        sViewsWithIds.put(R.id.drawer_layout, 4);
        sViewsWithIds.put(R.id.ln_select_employees, 5);
        sViewsWithIds.put(R.id.txt_emp, 6);
        sViewsWithIds.put(R.id.txt_emp_selected, 7);
        sViewsWithIds.put(R.id.ln_select_subjob, 8);
        sViewsWithIds.put(R.id.txt_sub_job, 9);
        sViewsWithIds.put(R.id.txt_sub_job_selected, 10);
        sViewsWithIds.put(R.id.btnGo, 11);
        sViewsWithIds.put(R.id.txt_right_reset, 12);
        sViewsWithIds.put(R.id.gvItems, 13);
        sViewsWithIds.put(R.id.fab, 14);
        sViewsWithIds.put(R.id.btnaddtoinvoice, 15);
        sViewsWithIds.put(R.id.btngenerateinvoice, 16);
        sViewsWithIds.put(R.id.btnresetinvoice, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGroupSubJobBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots reach from the root at 0 to btnresetinvoice at 17; any id added past slot
        // 17 needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityGroupSubJobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 matches onFieldChange observing nothing. Arguments follow the
        // parent's parameter order, not slot order. For example, R.id.btnaddtoinvoice is slot 15
        // and becomes the second view argument. Each cast must match the view's class in the
        // layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (com.melnykov.fab.FloatingActionButton) bindings[14]
            , (android.widget.ListView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapping read from the root; setRootTag then stores this binding on root
        // so binding the same view again returns this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 marks the binding dirty, since no variables claim other bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Remains true from construction until executeBindings resets the flag.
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
    protected void executeBindings() {
        synchronized(this) {
            // With no view updates to make, the pass just zeroes the flag: the 1 from
            // invalidateAll becomes 0, and hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change schedules a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
