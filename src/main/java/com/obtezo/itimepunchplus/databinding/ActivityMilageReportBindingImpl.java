/*
 * Builds the mileage report binding from an inflated root. A static table assigns seventeen child
 * ids slots 1 to 17, and mapBindings collects them with the root into an eighteen-slot array. The
 * private constructor casts each slot and passes it in the superclass's parameter order, and keeps
 * the root LinearLayout from slot 0. No variables or observed fields exist, so the dirty flag set
 * by invalidateAll and cleared by executeBindings is the only state.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class ActivityMilageReportBindingImpl extends ActivityMilageReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this listing from img_left at 1 to btnresetinvoice at 17, and slot 0 is
        // kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_left, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_right_reset, 3);
        // drawer_layout is mapped like any other child and is later cast to LinearLayout.
        sViewsWithIds.put(R.id.drawer_layout, 4);
        sViewsWithIds.put(R.id.txtfromdate, 5);
        sViewsWithIds.put(R.id.txttodate, 6);
        sViewsWithIds.put(R.id.btnGo, 7);
        sViewsWithIds.put(R.id.ln_select_employees, 8);
        sViewsWithIds.put(R.id.txt_emp, 9);
        sViewsWithIds.put(R.id.txt_emp_selected, 10);
        sViewsWithIds.put(R.id.ln_select_subjob, 11);
        sViewsWithIds.put(R.id.txt_sub_job, 12);
        sViewsWithIds.put(R.id.txt_sub_job_selected, 13);
        sViewsWithIds.put(R.id.gvItems, 14);
        sViewsWithIds.put(R.id.btnaddtoinvoice, 15);
        sViewsWithIds.put(R.id.btngenerateinvoice, 16);
        sViewsWithIds.put(R.id.btnresetinvoice, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMilageReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots equal the highest table slot (17) plus one for the root; adding an id to
        // the table requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMilageReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameters, not slot order. btnGo's slot 7 comes first
        // as a TextView, the three invoice buttons (15 to 17) follow, img_left's slot 1 is cast to
        // RelativeLayout, and the date slots 5 and 6 are EditTexts. Each cast must match the view
        // type in the layout, or construction throws.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ListView) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only defined flag, so this marks everything dirty before
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are checked under the same lock that invalidateAll and executeBindings
            // use, so the answer reflects a complete update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored: every id is accepted, the value is ignored and true is
        // returned.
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
            // A rebind only clears the flags, because no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
