/*
 * Concrete binding for activity_add_client. The static table maps each view id to a slot,
 * mapBindings walks the inflated tree to fill an 18-slot array, and the private constructor hands
 * those slots to the parent's fields. Slot 0 is the root LinearLayout and slots 1 to 17 are the
 * views with ids. There are no variables or expressions, so the dirty-flag methods only track
 * whether a rebind is pending, and executeBindings just clears that.
 */
package com.obtezo.itimepunchplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtezo.itimepunchplus.R;

public class ActivityAddClientBindingImpl extends ActivityAddClientBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put ties a view id to a slot index that must match a cast in the private
        // constructor; for example, R.id.edt_city goes to slot 11, which is passed first and
        // becomes edtCity.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_left, 1);
        sViewsWithIds.put(R.id.txt_done, 2);
        sViewsWithIds.put(R.id.img_logo, 3);
        sViewsWithIds.put(R.id.tvCompanyname, 4);
        sViewsWithIds.put(R.id.edt_company_name, 5);
        sViewsWithIds.put(R.id.tvemail, 6);
        sViewsWithIds.put(R.id.edt_email, 7);
        sViewsWithIds.put(R.id.tv_comapny_address, 8);
        sViewsWithIds.put(R.id.edt_comapny_address, 9);
        sViewsWithIds.put(R.id.tv_city, 10);
        sViewsWithIds.put(R.id.edt_city, 11);
        sViewsWithIds.put(R.id.tv_state, 12);
        sViewsWithIds.put(R.id.edt_state, 13);
        sViewsWithIds.put(R.id.tv_zipcode, 14);
        sViewsWithIds.put(R.id.edt_zipcode, 15);
        sViewsWithIds.put(R.id.tvCountry, 16);
        sViewsWithIds.put(R.id.edt_country, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddClientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the root at index 0 plus the 17 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAddClientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is tracked, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so later
        // lookups on that view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones; invalidateAll
        // replaces that with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this object's lock, so invalidateAll,
        // hasPendingBindings and executeBindings see one consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones, reports a pending rebind until
            // executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class has no variable fields, so nothing is stored, and the returned flag is true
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
        // With no expressions to evaluate, a rebind only resets the flags, after which
        // hasPendingBindings returns false.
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
