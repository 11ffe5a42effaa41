/*
 * Concrete binding for activity_addleave. The static table assigns slot numbers to view ids,
 * mapBindings fills a 20-slot array from the inflated tree, and the private constructor casts each
 * slot to its field in the parent. Slot 0 holds the root LinearLayout. The layout has no variables
 * or observed fields, so the dirty flag only records whether a rebind is pending, and
 * executeBindings clears it.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class ActivityAddleaveBindingImpl extends ActivityAddleaveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must agree with the casts in the private constructor; for example,
        // R.id.edEnddate takes slot 10, which is passed first and becomes edEnddate, and
        // R.id.txt_title takes slot 2, which is passed last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_left, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_save, 3);
        sViewsWithIds.put(R.id.layout_emp, 4);
        sViewsWithIds.put(R.id.edtemp, 5);
        sViewsWithIds.put(R.id.radType, 6);
        sViewsWithIds.put(R.id.tvStartdate, 7);
        sViewsWithIds.put(R.id.edStartdate, 8);
        sViewsWithIds.put(R.id.tvEnddate, 9);
        sViewsWithIds.put(R.id.edEnddate, 10);
        sViewsWithIds.put(R.id.tvTime, 11);
        sViewsWithIds.put(R.id.edTime, 12);
        sViewsWithIds.put(R.id.lay_textviews, 13);
        sViewsWithIds.put(R.id.tvTotal, 14);
        sViewsWithIds.put(R.id.tvTotalVal, 15);
        sViewsWithIds.put(R.id.tvUsed, 16);
        sViewsWithIds.put(R.id.tvUsedVal, 17);
        sViewsWithIds.put(R.id.tvRemaining, 18);
        sViewsWithIds.put(R.id.tvRemainingVal, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddleaveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at index 0 plus the 19 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAddleaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means the base class watches nothing, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so it can be
        // found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set all bits of mDirtyFlags; this call narrows it to
        // 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All access to mDirtyFlags holds this object's lock, so a flag set here and one cleared
        // in executeBindings never interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true for any nonzero flags, including the initial all-ones, and stays
            // true until executeBindings sets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored because the class keeps no variable fields; the method reports true
        // for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind has no expressions to run, so it only zeroes the flags, and hasPendingBindings
        // then returns false.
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
