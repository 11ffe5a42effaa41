/*
 * Connects the frag_push_noti layout, with its LinearLayout root, to twelve views by ID. The
 * constructor collects them into a slot array in one hierarchy walk, casts each slot to its widget
 * type for the parent class, tags the root and schedules a first pass. With no variables or
 * observed fields, that pass only clears the dirty flag.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class FragPushNotiBindingImpl extends FragPushNotiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 follow these puts. The private constructor's casts must use the same
        // numbers, or a view lands in the wrong field or fails its cast.
        sViewsWithIds.put(R.id.img_left, 1);
        sViewsWithIds.put(R.id.txtemp, 2);
        sViewsWithIds.put(R.id.edt_msg, 3);
        sViewsWithIds.put(R.id.rb_one_time, 4);
        sViewsWithIds.put(R.id.rb_hourly, 5);
        sViewsWithIds.put(R.id.rb_daily, 6);
        sViewsWithIds.put(R.id.rb_weekly, 7);
        sViewsWithIds.put(R.id.rb_monthly, 8);
        sViewsWithIds.put(R.id.rb_yearly, 9);
        sViewsWithIds.put(R.id.txtdate, 10);
        sViewsWithIds.put(R.id.txttime, 11);
        sViewsWithIds.put(R.id.btnsetnoti, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragPushNotiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 is the root in slot 0 plus twelve views with IDs, and it must be larger than the
        // highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragPushNotiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so the slots jump around. For
        // example, rbDaily is bindings[6] because rb_daily maps to 6, and rbOneTime is bindings[4]
        // because rb_one_time maps to 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Frees the root's tag once mapBindings has matched it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first bind is requested only after every field and the root tag are in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single used bit replaces the all-ones starting value of mDirtyFlags.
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
        // No variables exist, so nothing is kept, and the method reports true for any id.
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
            // A pass has no expressions to apply, so it only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
