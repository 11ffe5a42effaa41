/*
 * Concrete binding for frag_view_leave. mapBindings fills a sixteen-slot array from the inflated
 * tree: slot 0 is the root LinearLayout, and slots 1 to 15 follow the id table in the static
 * block. The private constructor reorders those slots into the superclass's parameter order. The
 * layout declares no variables, so the remaining overrides do bookkeeping only. invalidateAll sets
 * the one dirty bit and requests a rebind, executeBindings clears the bit, and hasPendingBindings
 * is true only while the bit is set.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class FragViewLeaveBindingImpl extends FragViewLeaveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_summary, 1);
        sViewsWithIds.put(R.id.tv_details, 2);
        sViewsWithIds.put(R.id.ll_summary, 3);
        sViewsWithIds.put(R.id.tv_v_available, 4);
        sViewsWithIds.put(R.id.tv_v_used, 5);
        sViewsWithIds.put(R.id.tv_v_remaining, 6);
        sViewsWithIds.put(R.id.tv_s_available, 7);
        sViewsWithIds.put(R.id.tv_s_used, 8);
        sViewsWithIds.put(R.id.tv_s_remaining, 9);
        sViewsWithIds.put(R.id.ln_hdr_view, 10);
        sViewsWithIds.put(R.id.txtfromdate, 11);
        sViewsWithIds.put(R.id.txttodate, 12);
        sViewsWithIds.put(R.id.btnGo, 13);
        sViewsWithIds.put(R.id.lvItems, 14);
        // The slot numbers here must match the indexes read in the private constructor. Adding or
        // renumbering an id means updating both places and the count passed to mapBindings.
        sViewsWithIds.put(R.id.fab, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragViewLeaveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus the fifteen ids above. A smaller count would leave too few
        // slots for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragViewLeaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's alphabetical parameter order, not slot order. For
        // example, tv_summary sits in slot 1 but is the tenth argument, and slot 13 (btnGo) comes
        // first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (com.melnykov.fab.FloatingActionButton) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ListView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so the first rebind pass runs executeBindings once
        // and clears the flag.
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
